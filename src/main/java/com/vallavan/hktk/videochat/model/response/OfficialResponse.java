/*
 * An official notice held as five strings: body, mtime, picture, title and url. mtime is kept as
 * text and never parsed. Gson fills the private fields by reflection, and these accessors pass
 * values through untouched, null included, unlike the String setters elsewhere that call
 * checkNotNullParameter.
 */
package com.vallavan.hktk.videochat.model.response;

public final class OfficialResponse {
    private String body;
    private String mtime;
    private String picture;
    private String title;
    private String url;

    public final String getBody() {
        return this.body;
    }

    public final String getMtime() {
        return this.mtime;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
