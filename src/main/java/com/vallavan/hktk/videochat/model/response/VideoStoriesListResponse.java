/*
 * Holds one video story entry: a URL, an image, an identifier string and an integer time, each
 * reached only through plain getters and setters that do no checking.
 */
package com.vallavan.hktk.videochat.model.response;

public final class VideoStoriesListResponse {
    private int mtime;
    /**
     * The three strings start as empty strings, so getters return "" until a setter runs; the
     * setters store whatever they are given, null included.
     */
    private String url = "";
    private String image = "";
    private String vid = "";

    public VideoStoriesListResponse() {

    }

    public final String getImage() {
        return this.image;
    }

    public final int getMtime() {
        return this.mtime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVid() {
        return this.vid;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVid(String vid) {
        this.vid = vid;
    }
}
