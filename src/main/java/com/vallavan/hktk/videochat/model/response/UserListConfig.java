/*
 * Pairs a numeric id with a title; both are public, and unset values stay 0 and null.
 */
package com.vallavan.hktk.videochat.model.response;

public class UserListConfig {
    public int id;
    public String title;
}
