/*
 * Holds a text, a url and an int type, all set by the constructor and changeable through setters.
 */
package com.vallavan.hktk.videochat.model.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserStatusInfo {
    private String text;
    private int type;
    private String url;

    public UserStatusInfo(String text, String url, int type) {
        this.text = text;
        this.url = url;
        this.type = type;
    }

    public final String getText() {
        return this.text;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    // Uses the default type 2 when bit 4 of the mask is set.
    public UserStatusInfo(String text, String url, int type, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only the bit worth 4 matters: a mask of 4 or 5 replaces the given type with 2, while a
        // mask of 0 or 3 keeps it; text and url always pass through unchanged.
        this(text, url, (defaultsMask & 4) != 0 ? 2 : type);
    }
}
