/*
 * Wraps a list of video story entries with a next-page flag and an integer timestamp, all held as
 * plain fields behind getters and setters.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

public final class VideoStroviesResponse {
    /**
     * Starts true, so getNext_page reports true until setNext_page(false) is called.
     */
    private boolean next_page = true;
    public List<VideoStoriesListResponse> list;
    private int timestamp;

    public VideoStroviesResponse() {
    }

    /**
     * Both branches return the field's value, so a list that was never set comes back as null
     * rather than an empty list.
     */
    public final List<VideoStoriesListResponse> getList() {
        List<VideoStoriesListResponse> list = this.list;
        if (list!=null) {
            return list;
        }
        return null;
    }

    public final boolean getNext_page() {
        return this.next_page;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    public final void setList(List<VideoStoriesListResponse> list) {
        this.list = list;
    }

    public final void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
