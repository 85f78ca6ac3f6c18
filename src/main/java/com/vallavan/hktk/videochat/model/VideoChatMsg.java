/*
 * Mutable, Serializable record of a video chat message: its type, the sender's identity, a
 * timestamp, the remaining call minutes and gold, and flags for fake, recommended and
 * self-initiated calls.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VideoChatMsg implements Serializable {

    /**
     * A fixed serialVersionUID keeps old serialized instances readable when the class changes.
     */
    private static final long serialVersionUID = 2665275869755293738L;
    public int type;
    //消息的发送者的信息
    public String aid;
    public String name;
    public int gender;
    public int rid;
    public String cid;
    public long timestamp;

    /**
     * Starts at 62 unless set otherwise.
     */
    public int speed = 62;

    public boolean is_new = false;

    public int leftMinutes; // 可通话剩余分钟数

    public int leftGold; // 可通话剩余金币数

    public boolean fakeCall;

    public boolean fromRecommend;

    /**
     * Defaults to true, so a new message counts as self-initiated until this is cleared.
     */
    public boolean isSelfCaller = true;

    //消息来源类型
    @SerializedName(value = "from_type")
    public int fromType = 1;

    /**
     * Gives the same result as Object.toString, the class name and hash code, and no field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
