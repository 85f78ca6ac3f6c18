/*
 * Holds the redirect_url value in url, defaulting to an empty string; the setter rejects null
 * through checkNotNullParameter, but Gson bypasses the setter.
 */
package com.vallavan.hktk.videochat.model.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PayssionResponse {
    @SerializedName("redirect_url")
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
