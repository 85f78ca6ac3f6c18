/*
 * Counts of good and bad reviews, read from good_count and bad_count into camel-case fields. Gson
 * writes the fields directly, so the setters matter only for hand-built objects; missing keys give
 * 0.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public final class ReviewResponse {
    @SerializedName("bad_count")
    private int badCount;
    @SerializedName("good_count")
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
