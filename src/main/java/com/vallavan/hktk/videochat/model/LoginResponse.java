/*
 * Serializable login result carrying uid, profile fields, gold, call acceptance flags, session,
 * VIP level and type; need_info maps onto needInfo, and toString prints all twelve fields,
 * including the session.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoginResponse implements Serializable {
    public String uid;
    public String name;
    public String head;
    public int gender;
    public int gold;
    public int accept_talk;//是否接听视频
    public int accept_voice;//是否接听语音
    public String session;
    public int vipLevel;
    public int type;
    @SerializedName(value = "need_info")
    public int needInfo = 0;
    public int is_first;

    @Override
    public String toString() {
        return "LoginResponse{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", head='" + head + '\'' +
                ", gender=" + gender +
                ", gold=" + gold +
                ", accept_talk=" + accept_talk +
                ", accept_voice=" + accept_voice +
                ", session='" + session + '\'' +
                ", vipLevel=" + vipLevel +
                ", needInfo=" + needInfo +
                ", type=" + type +
                ", is_first=" + is_first +
                '}';
    }
}
