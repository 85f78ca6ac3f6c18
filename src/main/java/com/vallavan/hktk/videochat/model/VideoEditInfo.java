/*
 * Serializable holder for a clip's file path and a long duration, each with a getter and a setter.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    //小视频的地址
    private String path;
    private long time; //截取视频时长

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Prints the path in quotes and the time value in quotes under the label ic_countdown.
     */
    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", ic_countdown='" + time + '\'' +
                '}';
    }
}
