/*
 * Holds one link string from the reply; it is null when the key is missing.
 */
package com.vallavan.hktk.videochat.model.response;

public class PaypalResponse {
    public String link;
}
