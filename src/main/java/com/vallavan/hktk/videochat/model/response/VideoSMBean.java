/*
 * Holds four string settings and a nested VideoSMData with room, stream and detection settings.
 * VideoSMData in turn holds an AgoraParam with an app id and channel. Getters and setters pass
 * values through unchanged, and toString renders the top-level fields on one line.
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;

public class VideoSMBean implements Serializable {
    public String accessKey;
    public String imgType;
    public String audioType;
    public String imgCallback;
    public VideoSMData data;

    public String getAccessKey() {
        return accessKey;
    }

    public String getImgType() {
        return imgType;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getImgCallback() {
        return imgCallback;
    }

    public VideoSMData getData() {
        return data;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setImgCallback(String imgCallback) {
        this.imgCallback = imgCallback;
    }

    public void setData(VideoSMData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds a line of the form VideoSMBean{accessKey='…', imgType='…', …, data=…}, in which
        // null fields print as null. data prints through VideoSMData's toString, which is
        // Object's, so it shows the class name and hash rather than its values.
        return new StringBuilder().append( "VideoSMBean{").append( "accessKey='").append(accessKey).append( '\'').append( ", imgType='").append(imgType).append( '\'').append( ", audioType='").append(audioType).append( '\'').append( ", imgCallback='").append(imgCallback).append( '\'').append( ", data=").append(data).append( '}').toString();
    }

    public static class VideoSMData {
        public AgoraParam agoraParam;
        public String anchorName;
        /**
         * detectFrequency is the only float here; every other setting in VideoSMData is a String,
         * an int or the nested AgoraParam.
         */
        public float detectFrequency;
        public String room;
        public int returnAllImg;
        public String streamName;
        public String streamType;
        public String tokenId;

        public static class AgoraParam {
            public String appId;
            public String channel;
        }
    }
}
