/*
 * Conversation list row parsed from JSON: peer identity and display fields, unread count, top and
 * highlight flags, and the last message as a nested Message whose msg_info holds a nested MsgInfo
 * with call_type and high_light_str.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public class MessageListBean {
    public int unread;
    public String head;
    public String aid;
    public String name;
    @SerializedName(value = "last_msg")
    public Message msg; // 最后一条消息内容
    public int gender;
    @SerializedName(value = "is_customer")
    public boolean isCustomer;
    public int status;
    public boolean isPremium;
    @SerializedName(value = "high_light")
    public int propertyType;
    @SerializedName(value = "is_top")
    public int isTop; //是否置顶
    @SerializedName(value = "vip_level")
    public int vipLevel;
    public String headbox;
    /**
     * isChecked starts false and keeps that value unless the JSON carries an isChecked key.
     */
    public   boolean isChecked=false;
    public String country;
    @SerializedName(value ="apple_premium" )
    public int isApplePremium;
    public int gift_flag;
    public int virtual_online;

    public static class MsgInfo {
        public int call_type;
        @SerializedName(value = "high_light_str")
        public String highLightStr;
    }

    public static class Message {
        @SerializedName(value = "msg_type")
        public int msgType; // 消息类型
        public long timestamp;
        public String fromUid;
        public String toUid;
        @SerializedName(value = "msg_info")
        public MsgInfo msgInfo;
        @SerializedName(value = "msg_body")
        public String msg; // 消息内容
    }
}
