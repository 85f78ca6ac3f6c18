/*
 * Holds a single int, show_daily, read and written unchanged through its getter and setter, and
 * zero until set.
 */
package com.vallavan.hktk.videochat.model.response;

public final class UploadPrivateVideoResponse {
    private int show_daily;

    public final int getShow_daily() {
        return this.show_daily;
    }

    public final void setShow_daily(int show_daily) {
        this.show_daily = show_daily;
    }
}
