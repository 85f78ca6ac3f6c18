/*
 * One chat message row, read from JSON, that also tells a multi-type list adapter which layout to
 * use. getItemType maps the server msgType onto the MSG_* view-type constants and calls isSend for
 * the sender or receiver variant. isSend reads the global UserInfo and AppConfig state, so the
 * same row can change view type if that state changes. The string fields start as "" and their
 * setters throw on null. info may be null.
 */
package com.vallavan.hktk.videochat.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.MessageType.MessageContentType;
import com.vallavan.hktk.videochat.model.VoiceMsgInfo;

import unnamed.AppConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ChatHistoryData implements MultiItemEntity {

    /**
     * Server message type, read from msg_type; getItemType compares it with the MessageContentType
     * codes.
     */
    @SerializedName(value = "msg_type")
    private int msgType;
    private String fromUid = "";
    private String fromHead = "";
    /**
     * fromName is read from the key name, msg from msg_body and info from msg_info.
     */
    @SerializedName(value = "name")
    private String fromName = "";
    private String mid = "";
    @SerializedName(value = "msg_body")
    private String msg = "";
    private long timestamp;
    private long stime;

    @SerializedName(value = "msg_info")
    private VoiceMsgInfo info;

    /**
     * Holds one of the MSG_STATUS_* values; its default of 0 is MSG_STATUS_SUCCESS.
     */
    private int msgStatus; // item的状态

    private String tempMsg = "";

    private boolean isPlaying;

    private boolean isCustomerSend; //管理员消息是否客服发送
    /**
     * View types for getItemType; most come as a sender and receiver pair, such as text 1 and 2,
     * video 5 and 6, gift 13 and 14, reward 16 and 12, thanks 17 and 11.
     */
    public static final int MSG_RECEIVER_TEXT_TYPE = 2;
    public static final int MSG_RECEIVER_IMAGE_TYPE = 4;
    public static final int MSG_RECEIVER_VIDEO_TYPE = 6;
    public static final int MSG_RECEIVER_VOICE_TYPE = 8;
    public static final int MSG_RECEIVER_SYSTEM_THANKS_TYPE = 11;
    public static final int MSG_RECEIVER_SYSTEM_REWARD_TYPE = 12;
    public static final int MSG_SENDER_TEXT_TYPE = 1;
    public static final int MSG_SENDER_IMAGE_TYPE = 3;
    public static final int MSG_SENDER_VIDEO_TYPE = 5;
    public static final int MSG_SENDER_VOICE_TYPE = 7;
    public static final int MSG_SYSTEM_NOTIFY_TYPE = 9;
    public static final int MSG_RECEIVER_GIFT_TYPE = 14;
    public static final int MSG_SENDER_GIFT_TYPE = 13;
    public static final int MSG_SYSTEM_WARNING_TYPE = 15;
    public static final int MSG_SENDER_SYSTEM_REWARD_TYPE = 16;
    public static final int MSG_SENDER_SYSTEM_THANKS_TYPE = 17;
    /**
     * Values for msgStatus.
     */
    public static final int MSG_STATUS_SUCCESS = 0;
    public static final int MSG_STATUS_FAILED = 1;
    public static final int MSG_STATUS_SENDING = 2;

    /**
     * Companion has no members and only delegates its marker constructor to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Walks an if-else chain against the MessageContentType codes, and the first matching branch
     * wins. Any type that matches no branch falls back to MSG_RECEIVER_TEXT_TYPE (2), even when
     * this user sent it.
     */
    @Override
    public int getItemType() {
        int itemType = MSG_RECEIVER_TEXT_TYPE;
        if (msgType == MessageContentType.THANKS_MSG.getMsgContentType()) {
            // Thanks messages: 17 when sent by this user, 11 otherwise.
            itemType = isSend() ? MSG_SENDER_SYSTEM_THANKS_TYPE : MSG_RECEIVER_SYSTEM_THANKS_TYPE;
        } else if (msgType == MessageContentType.CALL.getMsgContentType()) {
            // Call records use the notify layout (9) whatever the direction.
            itemType = MSG_SYSTEM_NOTIFY_TYPE;
        } else if (msgType == MessageContentType.TEXT.getMsgContentType()
                || msgType == MessageContentType.FRIENDS.getMsgContentType()
                || msgType == MessageContentType.SYSTEM.getMsgContentType()) {
            // Text, friends and system messages share the text layouts: a TEXT message from this
            // user's uid gives 1, and one from another uid gives 2.
            itemType = isSend() ? MSG_SENDER_TEXT_TYPE : MSG_RECEIVER_TEXT_TYPE;
        } else if (msgType == MessageContentType.RANK.getMsgContentType() ||
                msgType == MessageContentType.VIP.getMsgContentType()) {
            // Rank and VIP messages use the reward layouts, 16 when sent and 12 when received.
            itemType = isSend() ? MSG_SENDER_SYSTEM_REWARD_TYPE : MSG_RECEIVER_SYSTEM_REWARD_TYPE;
        } else if (MessageContentType.RECHARGE.getMsgContentType() == msgType) {
            // Recharge messages use the same reward layouts as rank and VIP.
            itemType = isSend() ? MSG_SENDER_SYSTEM_REWARD_TYPE : MSG_RECEIVER_SYSTEM_REWARD_TYPE;
        } else if (msgType == MessageContentType.VIDEO.getMsgContentType()) {
            itemType = isSend() ? MSG_SENDER_VIDEO_TYPE : MSG_RECEIVER_VIDEO_TYPE;
        } else if (msgType == MessageContentType.IMAGE.getMsgContentType()
                || msgType == MessageContentType.AUTO_REPLY_IMAGE.getMsgContentType()) {
            itemType = isSend() ? MSG_SENDER_IMAGE_TYPE : MSG_RECEIVER_IMAGE_TYPE;
        } else if (msgType == MessageContentType.VOICE.getMsgContentType()) {
            itemType = isSend() ? MSG_SENDER_VOICE_TYPE : MSG_RECEIVER_VOICE_TYPE;
        } else if (msgType == MessageContentType.GIFT.getMsgContentType()) {
            itemType = isSend() ? MSG_SENDER_GIFT_TYPE : MSG_RECEIVER_GIFT_TYPE;
        } else if (msgType == 15) {
            // A raw msgType of 15 is compared directly, with no enum lookup, and gives the warning
            // layout whatever the direction.
            itemType = MSG_SYSTEM_WARNING_TYPE;
        }
        return itemType;
    }

    public final String getFromHead() {
        return fromHead;
    }

    public final String getFromName() {
        return fromName;
    }

    public final String getFromUid() {
        return fromUid;
    }

    public final VoiceMsgInfo getInfo() {
        return info;
    }

    public final String getMid() {
        return mid;
    }

    public final String getMsg() {
        return msg;
    }

    public final int getMsgStatus() {
        return msgStatus;
    }

    public final int getMsgType() {
        return msgType;
    }

    public final boolean isPlaying() {
        return isPlaying;
    }

    public final long getStime() {
        return stime;
    }


    public final String getTempMsg() {
        return tempMsg;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Each String setter in this class throws on null, which keeps the "" defaults from being
     * replaced by null.
     */
    public final void setFromHead(String fromHead) {
        Intrinsics.checkNotNullParameter(fromHead, "<set-?>");
        this.fromHead = fromHead;
    }

    public final void setFromName(String fromName) {
        Intrinsics.checkNotNullParameter(fromName, "<set-?>");
        this.fromName = fromName;
    }

    public final void setFromUid(String fromUid) {
        Intrinsics.checkNotNullParameter(fromUid, "<set-?>");
        this.fromUid = fromUid;
    }

    /**
     * Not checked, so info can be set to null.
     */
    public final void setInfo(VoiceMsgInfo info) {
        this.info = info;
    }

    public final void setMid(String mid) {
        Intrinsics.checkNotNullParameter(mid, "<set-?>");
        this.mid = mid;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public final void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public final void setStime(long stime) {
        this.stime = stime;
    }

    public final void setTempMsg(String tempMsg) {
        Intrinsics.checkNotNullParameter(tempMsg, "<set-?>");
        this.tempMsg = tempMsg;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * True when the current user is customer care (getCustomerCare() returns 1) and the row is
     * marked isCustomerSend, or when fromUid is this user's own uid. If neither holds, the row is
     * treated as received.
     */
    public final boolean isSend() {
        boolean isCustomerCare = UserInfo.INSTANCE.getCustomerCare() == 1;
        return (isCustomerCare && isCustomerSend) || AppConfig.Companion.isSelfUid(fromUid);
    }

    public final boolean isCustomerSend() {
        return isCustomerSend;
    }

    public final void setCustomerSend(boolean customerSend) {
        isCustomerSend = customerSend;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
