/*
 * Pairs an aid with a video id, both set by the constructor.
 */
package com.vallavan.hktk.videochat.model;

public class UnlockVideoModel {
    public String aid;
    public String vid;//视频id

    public UnlockVideoModel(String aid, String vid) {
        this.aid = aid;
        this.vid = vid;
    }
}
