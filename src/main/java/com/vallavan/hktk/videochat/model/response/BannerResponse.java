/*
 * Describes one banner entry: a name, an id, a sort order, a status, an image URL and a target
 * URL.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public class BannerResponse {
    public String name;
    /**
     * Taken from the JSON key activity_id; imgUrl and targetUrl come from img_url and jump_url.
     */
    @SerializedName(value = "activity_id")
    public int id;
    public int sort;
    public int status;
    @SerializedName(value = "img_url")
    public String imgUrl;
    @SerializedName(value = "jump_url")
    public String targetUrl;
}
