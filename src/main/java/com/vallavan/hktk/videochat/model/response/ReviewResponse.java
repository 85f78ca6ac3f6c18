package com.vallavan.hktk.videochat.model.response;

import unnamed.JsonName;

/**
 * bad_count and good_count fill the camelCase fields, which are 0 until set.
 */
public final class ReviewResponse {
    @JsonName("bad_count")
    private int badCount;
    @JsonName("good_count")
    private int goodCount;

    public final int getBadCount() {
        return this.badCount;
    }

    public final int getGoodCount() {
        return this.goodCount;
    }

    public final void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public final void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }
}
