/*
 * Holds unread counts parsed from JSON, mapping the sys_notify and custom_unread keys to renamed
 * fields.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public class MessageUnread {
    public int unread;
    public int calls;

    @SerializedName("sys_notify")
    public int sysNotifyUnread;

    @SerializedName("custom_unread")
    public int customerCareUnread;
}
