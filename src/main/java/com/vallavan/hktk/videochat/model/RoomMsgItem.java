/*
 * Holds one room chat message for a multi-type list adapter, together with gift hint data and
 * per-message translation state. getItemType returns the itemType field, which is separate from
 * msgType, and nothing here ties either field to the SEND and RECV constants.
 */
package com.vallavan.hktk.videochat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomMsgItem implements MultiItemEntity {
    //消息类型
    public static final int SEND = 1;//发送方消息
    public static final int RECV = 2;//接受方消息

    private String content; //内容
    private String head;//头像
    private long timestamp; //时间

    private int msgType;
    private String gicon;//提示图标
    private String gname; //提示内容，礼物名

    /**
     * itemType starts at 0 until setItemType is called, and the adapter reads it to pick the row
     * layout.
     */
    private int itemType;

    /**
     * All three translation fields start false or null; isTranslating is public with no accessors,
     * while the fail flag and text go through getters and setters.
     */
    public boolean isTranslating;//是否正在翻译
    private boolean isTranslateFail;//是否翻译失败,显示再试一次
    private String translateStr;//翻译的内容

    public String getTranslateStr() {
        return translateStr;
    }

    public void setTranslateStr(String translateStr) {
        this.translateStr = translateStr;
    }

    public boolean isTranslateFail() {
        return isTranslateFail;
    }

    public void setTranslateFail(boolean translateFail) {
        isTranslateFail = translateFail;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getGicon() {
        return gicon;
    }

    public void setGicon(String gicon) {
        this.gicon = gicon;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
