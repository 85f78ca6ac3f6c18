/*
 * Two int fields, good and receive_status, with plain getters and setters; both stay 0 when the
 * reply omits them.
 */
package com.vallavan.hktk.videochat.model.response;

public final class RechargeRewardsResponse {
    private int good;
    private int receive_status;

    public final int getGood() {
        return this.good;
    }

    public final int getReceive_status() {
        return this.receive_status;
    }

    public final void setGood(int good) {
        this.good = good;
    }

    public final void setReceive_status(int receiveStatus) {
        this.receive_status = receiveStatus;
    }
}
