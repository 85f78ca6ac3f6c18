/*
 * number has no setter, so it stays 0 unless it is filled reflectively, as a JSON parser does.
 */
package com.vallavan.hktk.videochat.model.response;

/**
 * One gift won on the VIP lucky wheel (VipLuckyWheelResponse's gift_list).
 */
public class GiftResponse {
    private int number;

    /**
     * How many of this gift were won.
     */
    public final int getNumber() {
        return this.number;
    }
}
