/*
 * Holds one mid string from the reply; it is null if absent.
 */
package com.vallavan.hktk.videochat.model.response;

public class SendMsgResponse {
    public String mid;
}
