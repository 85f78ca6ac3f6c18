/*
 * Holds a gold amount and a mid; gold is private and read through getGold, while mid is also
 * public.
 */
package com.vallavan.hktk.videochat.model;

public final class ReceivedRewardResponse {
    private int gold;
    public String mid;

    public final int getGold() {
        return this.gold;
    }

    public final String getMid() {
        return this.mid;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }
}
