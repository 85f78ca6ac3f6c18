package com.vallavan.hktk.videochat.model;

/**
 * 发礼物请求包
 */

public class SendGiftRequest {

    public int giftid;//礼物信息的id
    public int number;//数量
    public String aid;//接受方uid
    /**
     * Set from the fromType argument of RequestFactory.createSendGiftRequest.
     */
    public int fromType;
}
