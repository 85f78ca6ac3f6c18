/*
 * Login request data with profile fields, channel, login type, email, token and upi; type, head,
 * name, birthday and channel have accessors, while email, token and upi are reached only as public
 * fields.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    public String head;
    public String name;
    public String birthday;
    public String channel;
    /**
     * The Java field type is renamed so Gson reads and writes it under the key login_type.
     */
    @SerializedName("login_type")
    public int type;
    public String email;
    public String token;
    public String upi;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
