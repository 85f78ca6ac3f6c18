/*
 * Holds the state of a video upload as an id, a status code, a progress value, a timestamp and a
 * URL, with getters and setters on each. Each constructor fills a different subset of fields, and
 * the others keep their Java defaults (0 for the numbers). The constructors and setUrl keep url
 * non-null: they set it to "" or pass it through a Kotlin null check that throws on null.
 */
package com.vallavan.hktk.videochat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadVideoResponse {
    /**
     * Id and status only: url becomes "", and percent and timestamp stay 0.
     */
    public UploadVideoResponse(int id, int status) {
        url = "";
        this.id = id;
        this.status = status;
    }

    /**
     * Chains to the (id, status) constructor first, so url is already "" when percent is set.
     */
    public UploadVideoResponse(int id, int status, long percent) {
        this(id, status);
        this.percent = percent;
    }

    /**
     * Rejects a null url before storing anything; id and percent stay 0.
     */
    public UploadVideoResponse(long timestamp, String url, int status) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.timestamp = timestamp;
        this.status = status;
        this.url = url;
    }

    /**
     * Only the timestamp is set, so status stays 0, which matches none of STATUS_START (1),
     * STATUS_PROGRESS (2) or STATUS_SUCCESS (3).
     */
    public UploadVideoResponse(long timestamp) {
        url = "";
        this.timestamp = timestamp;
    }

    private int id;

    private long percent;

    private int status;

    private long timestamp;

    private String url;
    /**
     * Values that the status field is compared against; nothing in this class checks status
     * against them.
     */
    public static final int STATUS_PROGRESS = 2;

    public static final int STATUS_START = 1;

    public static final int STATUS_SUCCESS = 3;

    /**
     * Companion has no members; its public constructor takes a marker argument and only delegates
     * to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public final int getId() {
        return id;
    }

    public final long getPercent() {
        return percent;
    }

    public final int getStatus() {
        return status;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getUrl() {
        return url;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPercent(long percent) {
        this.percent = percent;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
