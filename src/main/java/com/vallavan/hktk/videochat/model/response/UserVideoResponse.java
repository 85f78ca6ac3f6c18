/*
 * Describes one video entry, with public fields filled either by Gson or by the four-argument
 * constructor.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public class UserVideoResponse {
    @SerializedName("vid")
    public String vid;

    public int id;

    public String url;

    public String image;

    public int type = 1;

    public int status;

    public int price;

    public boolean paid;

    //是否正在上传状态
    public boolean isUploading;

    public long bytesTotal;

    public long bytesCurrent;

    /**
     * Leaves id, image, status, paid, isUploading and both byte counts at their defaults; type
     * comes from the argument rather than the default 1.
     */
    public UserVideoResponse(String url, String vid, int type, int price) {
        this.url = url;
        this.vid = vid;
        this.type = type;
        this.price = price;
    }

    public UserVideoResponse() {

    }
}
