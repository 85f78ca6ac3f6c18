/*
 * Contact details: an email and a phone string.
 */
package com.vallavan.hktk.videochat.model.response;

public class ContactResponse {
    public String email;
    public String phone;
}
