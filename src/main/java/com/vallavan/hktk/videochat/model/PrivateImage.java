/*
 * Holds an image URL, read from the img_url key, and its caption text.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public final class PrivateImage {
    /**
     * Both fields start as empty strings, so the getters give "" rather than null before any value
     * is set.
     */
    private String text = "";
    @SerializedName("img_url")
    private String imgUrl = "";

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getText() {
        return this.text;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
