/*
 * Plain set of public strings: head, uid, rid, name and whatsapp.
 */
package com.vallavan.hktk.videochat.model.response;

public class CustomIdResponse {
    public String head;
    public String uid;
    public String rid;
    public String name;
    public String whatsapp;
}
