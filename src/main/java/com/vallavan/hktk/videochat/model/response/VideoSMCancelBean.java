/*
 * Holds an accessKey and a requestId with pass-through getters and setters.
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;

public class VideoSMCancelBean implements Serializable {
    public String accessKey;
    public String requestId;

    public String getAccessKey() {
        return accessKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        // Joins both fields into VideoSMCancelBean{accessKey='…', requestId='…'}; a null field
        // appears as null, since string concatenation converts null that way.
        return "VideoSMCancelBean{" +
                "accessKey='" + accessKey + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
