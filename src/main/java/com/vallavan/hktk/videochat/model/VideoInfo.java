/*
 * Wraps one video URL, read from the JSON key video_url; it starts as "" and its setter throws on
 * null, so the class keeps it non-null.
 */
package com.vallavan.hktk.videochat.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class VideoInfo {
    @SerializedName("video_url")
    private String videoUrl = "";

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        Intrinsics.checkNotNullParameter(videoUrl, "<set-?>");
        this.videoUrl = videoUrl;
    }
}
