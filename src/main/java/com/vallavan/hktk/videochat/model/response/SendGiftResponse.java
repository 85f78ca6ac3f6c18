/*
 * Holds one long timestamp from the reply; it is 0 if absent.
 */
package com.vallavan.hktk.videochat.model.response;

public class SendGiftResponse {
    public long timestamp;
}
