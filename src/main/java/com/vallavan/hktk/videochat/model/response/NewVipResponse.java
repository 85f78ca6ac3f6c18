/*
 * Three int fields, gap, now_vip_level and receive_status, that Gson fills through the private
 * fields. All three default to 0 when a key is missing, and the accessors do no checking.
 */
package com.vallavan.hktk.videochat.model.response;

public final class NewVipResponse {
    private int gap;
    private int now_vip_level;
    private int receive_status;

    public final int getGap() {
        return this.gap;
    }

    public final int getNow_vip_level() {
        return this.now_vip_level;
    }

    public final int getReceive_status() {
        return this.receive_status;
    }

    public final void setGap(int gap) {
        this.gap = gap;
    }

    public final void setNow_vip_level(int nowVipLevel) {
        this.now_vip_level = nowVipLevel;
    }

    public final void setReceive_status(int receiveStatus) {
        this.receive_status = receiveStatus;
    }
}
