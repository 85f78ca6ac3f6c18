/*
 * Holds a pushed gift event with sender, receiver and gift fields; the JSON name key lands in
 * giftShowName. Being Serializable, it can be written by Java serialization.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReceiveGiftPushModel implements Serializable {
    public long timestamp;
    public String gicon; //礼物的图标
    public String gname; //礼物的名字
    public String head; // 头像
    public int beans;
    public String receiveId;
    @SerializedName("name")
    public String giftShowName;
    public String sendName;
    public String receiveName;
    public String sendId;

    public int number;
    public int device;
    public boolean toAll;
    public int giftid; //礼物的id
}
