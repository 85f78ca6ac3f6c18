package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * The JSON keys img_id and has_paid fill id and isPaid.
 */
public class BannerListBean implements Serializable {
    public String image;
    public String url;
    @JsonField("img_id")
    public String id;

    @JsonField("is_private")
    public int isPrivate;

    @JsonField("has_paid")
    public  int isPaid;
    public int type;

    @JsonField("price")
    public int price;

}
