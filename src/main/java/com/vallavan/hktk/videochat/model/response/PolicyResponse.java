/*
 * A title and a url, read from JSON keys with the same names.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public class PolicyResponse {
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
