/*
 * Serializable banner entry parsed by Gson; img_id, is_private, has_paid and price come from those
 * JSON keys, the other fields match by name.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BannerListBean implements Serializable {
    public String image;
    public String url;
    @SerializedName("img_id")
    public String id;

    @SerializedName("is_private")
    public int isPrivate;

    @SerializedName("has_paid")
    public  int isPaid;
    public int type;

    @SerializedName("price")
    public int price;

}
