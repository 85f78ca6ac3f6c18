/*
 * One user row in the chat list, with profile, status and flag fields. It serves as a multi-type
 * list item by returning its own itemType field.
 */
package com.vallavan.hktk.videochat.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

public class ChatListUserResponse implements MultiItemEntity {

    public String aid;

    public int virtual_online;

    public String head;

    public String name;

    public String tag;

    public int gender;

    public int status;

    public int m_left;

    public boolean is_top;

    public boolean is_new;

    /**
     * getItemType returns this value as is, so it must be set to a layout the adapter knows; it
     * defaults to 0.
     */
    public int itemType;

    public int callType;

    /**
     * Read from the JSON key host_level.
     */
    @SerializedName(value = "host_level")
    public int anchorLevel;

    //是否是高级会员
    public boolean isPremium;

    @Override
    public int getItemType() {
        return itemType;
    }
}
