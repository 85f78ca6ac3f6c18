/*
 * Lists the numeric message type codes carried in every message header and maps incoming codes to
 * the Java class that models each message. Each constant stores its code; get(int) tests the code
 * against the constants one by one and returns the first matching class, or null. A nested enum
 * lists separate numeric codes for the kind of content a chat message carries. The two code sets
 * are independent: a type code sits in the header, while a content type code is not read anywhere
 * in this enum.
 */
package com.vallavan.hktk.videochat.imlib.msg;

import com.vallavan.hktk.videochat.imlib.msg.base.RecvEmptyMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.HandShakeAckMsg;
import com.vallavan.hktk.videochat.imlib.msg.impl.HandShakeMsg;
import com.vallavan.hktk.videochat.imlib.msg.impl.HeartBeatAckMsg;
import com.vallavan.hktk.videochat.imlib.msg.impl.KickoutMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvChatRequest;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvGiftMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvMatchCommand;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvMatchResult;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvSendMsgAck;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvSysNotification;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvUpdateMoney;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvVideoChatCommand;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendChangeScene;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendMatchCommand;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendRecvMsgAck;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendVideoChatCommand;

public enum MessageType {

    HANDSHAKE(1001),
    HANDSHAKE_ACK(1002),
    HEARTBEAT(1003),
    HEARTBEAT_ACK(1004),
    CLIENT_RECEIVED_ACK(1005), //客户端向服务器发送消息ACK
    SERVER_RECEIVED_ACK(1006), //服务器向客户端发送消息ACK
    SEND_SINGLE_CHAT(1007),//发送单聊消息
    RECV_SINGLE_CHAT(1008),//接收单聊消息
    SEND_VIDEO_CHAT_COMMAND(1009), //发送视频中指令
    RECV_VIDEO_CHAT_COMMAND(1010), //接收视频中指令
    SEND_GIFT(1011),//发送礼物
    RECV_GIFT(1012),//接收礼物
    SEND_VIDEO_CHAT_REQUEST(1013),//发送视频通话请求
    RECV_VIDEO_CHAT_REQUEST(1014),//接收视频通话请求
    /**
     * The codes are not contiguous: 1015 and 1017 have no constant, so a header carrying them
     * matches nothing in get.
     */
    KICK_OUT(1016), //互踢。
    RECV_SERVER_HEARTBEAT(1018),
    CHANGE_SCENE(1019),
    RECV_MATCH_VIDEO_CHAT_REQUEST(1022),
    SEND_FUNC_SCENE(1023),
    REC_UPDATE_MONEY(1026),
    REC_SYS_NOTIFICATION(1030),
    SEND_REAL_MATCH_COMMAND(1045),
    RECV_REAL_MATCH_COMMAND(1046);

    /**
     * Wire value of this type, written into MsgHeader.msgType for outgoing messages and compared
     * against incoming headers.
     */
    private int msgType;

    MessageType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Returns the message class for a header type code by checking each mapped code in turn;
     * several constants share no class, so callers must handle a null result.
     */
    public static Class<?> get(int type) {
        if (type == HANDSHAKE_ACK.getMsgType()) {
            return HandShakeAckMsg.class;
        }
        if (type == HEARTBEAT_ACK.getMsgType()) {
            return HeartBeatAckMsg.class;
        }
        if (type == HANDSHAKE.getMsgType()) {
            return HandShakeMsg.class;
        }
        if (type == CLIENT_RECEIVED_ACK.getMsgType()) {
            return SendRecvMsgAck.class;
        }
        if (type == SERVER_RECEIVED_ACK.getMsgType()) {
            return RecvSendMsgAck.class;
        }
        if (type == RECV_SINGLE_CHAT.getMsgType()) {
            return RecvTextChatMessage.class;
        }
        if (type == SEND_VIDEO_CHAT_COMMAND.getMsgType()) {
            return SendVideoChatCommand.class;
        }
        if (type == RECV_VIDEO_CHAT_COMMAND.getMsgType()) {
            return RecvVideoChatCommand.class;
        }
        if (type == RECV_GIFT.getMsgType()) {
            return RecvGiftMessage.class;
        }
        if (type == RECV_VIDEO_CHAT_REQUEST.getMsgType()) {
            return RecvChatRequest.class;
        }
        if (type == KICK_OUT.getMsgType()) {
            return KickoutMessage.class;
        }
        // Reading msgType directly gives the same value as getMsgType, since the enclosing enum
        // can access its own private field.
        if (type == RECV_SERVER_HEARTBEAT.msgType) {
            return RecvEmptyMessage.class;
        }
        if (type == RECV_MATCH_VIDEO_CHAT_REQUEST.msgType) {
            return RecvMatchResult.class;
        }
        if (type == CHANGE_SCENE.msgType) {
            return SendChangeScene.class;
        }
        if (type == REC_UPDATE_MONEY.msgType) {
            return RecvUpdateMoney.class;
        }
        if (type == REC_SYS_NOTIFICATION.msgType) {
            return RecvSysNotification.class;
        }
        if (type == RECV_REAL_MATCH_COMMAND.msgType) {
            return RecvMatchCommand.class;
        }
        if (type == SEND_REAL_MATCH_COMMAND.msgType) {
            return SendMatchCommand.class;
        }
        // Reached for any unmapped code, for example HEARTBEAT 1003, SEND_SINGLE_CHAT 1007,
        // SEND_GIFT 1011, SEND_VIDEO_CHAT_REQUEST 1013, SEND_FUNC_SCENE 1023, or any number
        // outside the enum.
        return null;
    }


    /**
     * 消息内容类型
     */
    public enum MessageContentType {

        /**
         * Content codes skip 7–9 and 11–20, and the enum offers no lookup from a number back to a
         * constant.
         */
        TEXT(1),        // 文本消息
        VOICE(2),       // 语音消息
        IMAGE(3),       // 图片消息
        VIDEO(4),       // 视频消息
        FRIENDS(5),     // 好友请求
        AUTO_REPLY_IMAGE(6), // 自动回复图片消息
        THANKS_MSG(10), // 答谢消息
        GIFT(21),       // 礼物
        CALL(22),       // 视频呼叫
        RANK(23),       // 排行
        VIP(24),        // 用户vip
        RECHARGE(25),   // 用户充值
        SYSTEM(26),     // 系统消息
        DAILY_LEVEL_BONUS(27),//日常等级礼物
        THREE(28)
        ;

        /**
         * Numeric content code returned by getMsgContentType.
         */
        private int msgContentType;

        MessageContentType(int msgContentType) {
            this.msgContentType = msgContentType;
        }

        public int getMsgContentType() {
            return msgContentType;
        }
    }
}
