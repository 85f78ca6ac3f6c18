/*
 * Carries one system notification and tells a multi-type list adapter which row layout to draw for
 * it. Gson maps the keys msg_info, msg_body and msg_type onto info, msg and msgType. getItemType
 * compares msgType with the codes of MessageType.MessageContentType and folds it into one of five
 * view-type numbers. The Companion holder has no members.
 */
package com.vallavan.hktk.videochat.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.VoiceMsgInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class SystemNotificationData implements MultiItemEntity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The five MSG_* constants name the values getItemType returns, but that method returns
     * literals, so changing a constant does not change what it returns; both must be edited
     * together.
     */
    public static final int MSG_DAILY_BONUS_TYPE = 4;
    public static final int MSG_RECEIVER_TEXT_TYPE = 1;
    public static final int MSG_SYSTEM_REWARD_TYPE = 3;
    public static final int MSG_SYSTEM_THANKS_TYPE = 2;
    public static final int MSG_THREE = 5;
    private long ctime;
    @SerializedName("msg_info")
    private VoiceMsgInfo info;
    private String mid = "";
    @SerializedName("msg_body")
    private String msg = "";
    @SerializedName("msg_type")

    private int msgType;
    private long timestamp;

    /**
     * Tests msgType in a fixed order and returns on the first match: thanks gives 2, text or
     * friends 1, rank, vip or recharge 3, daily level bonus 4, THREE 5, and anything else 1.
     * Example: a msgType equal to RECHARGE's code fails the first two tests and returns 3. If two
     * content types shared a code, the earlier test would win.
     */
    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        int i = this.msgType;
        if (i == MessageType.MessageContentType.THANKS_MSG.getMsgContentType()) {
            return 2;
        }
        if (i == MessageType.MessageContentType.TEXT.getMsgContentType() || i == MessageType.MessageContentType.FRIENDS.getMsgContentType()) {
            return 1;
        }
        if (i == MessageType.MessageContentType.RANK.getMsgContentType() || i == MessageType.MessageContentType.VIP.getMsgContentType() || MessageType.MessageContentType.RECHARGE.getMsgContentType() == i) {
            return 3;
        }
        if (i == MessageType.MessageContentType.DAILY_LEVEL_BONUS.getMsgContentType()) {
            return 4;
        }
        return i == MessageType.MessageContentType.THREE.getMsgContentType() ? 5 : 1;
    }

    public final long getCtime() {
        return this.ctime;
    }

    public final VoiceMsgInfo getInfo() {
        return this.info;
    }

    public final String getMid() {
        return this.mid;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getMsgType() {
        return this.msgType;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public final void setInfo(VoiceMsgInfo voiceMsgInfo) {
        this.info = voiceMsgInfo;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
