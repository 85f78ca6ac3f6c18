/*
 * Incoming text chat message. readBody decodes a ChatMsg protobuf into public fields for the text
 * and its content type, the sending anchor's id, nickname, avatar, rank and VIP level, and flags
 * for follow state, customer-service and system messages. getType reports RECV_SINGLE_CHAT and
 * toString lists the decoded values for logging.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 收到文字聊天消息
 */
public class RecvTextChatMessage extends RecvMessage {
    public int msgContentType;
    public String msg;
    public int type;
    public String aid;//主播id
    public String head;//主播头像url
    public String name;//主播昵称
    public String duration;//时间长度
    public long timestamp;//发起时间戳(毫秒)
    public boolean isFollowed;//是否关注
    public int vipLevel;//VIP等级
    public boolean isCustomerMsg;//是否客服消息
    public boolean isSystemMsg;//是否是系统通知
    public String mid;//客服消息的msgid
    public int giftFlag;
    public int rank;//主播排名
    public int reward;

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.ChatMsg msg;
        try {
            // On a parse error only the stack trace is printed, and every field keeps its previous
            // value: null, 0 or false on a new object.
            msg = MessageProtobuf.ChatMsg.parseFrom(bytes);
            if (msg != null) {
                msgContentType = msg.getMsgContentType();
                // this.msg is required because the local protobuf variable is also named msg;
                // without the qualifier, the assignment would target the local and the text field
                // would stay null.
                this.msg = msg.getMsg();
                type = msg.getType();
                aid = msg.getAid();
                head = msg.getHead();
                name = msg.getName();
                duration = msg.getDuration();
                isFollowed = msg.getIsFollowed();
                mid = msg.getMid();
                rank = msg.getRank();
                isCustomerMsg = msg.getIsCustomerMsg();
                isSystemMsg = msg.getIsSystem();
                reward = msg.getReward();
                // Converts wire seconds to milliseconds as a long, for example 1,700,000,000
                // becomes 1,700,000,000,000, so the int range cannot overflow.
                timestamp = msg.getTimestamp() * 1000L;
                // giftFlag is filled from the protobuf device field; there is no separate gift
                // flag on the wire.
                giftFlag = msg.getDevice();
                vipLevel = msg.getVipLevel();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.RECV_SINGLE_CHAT.getMsgType();
    }

    @Override
    public String toString() {
        return "收到文字聊天消息" + "{" +
                "header=" + header +
                ", msgContentType=" + msgContentType +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", aid='" + aid + '\'' +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                ", rank='" + rank + '\'' +
                ", reward='" + reward + '\'' +
                ", duration='" + duration + '\'' +
                ", timestamp=" + timestamp +
                ", isFollowed=" + isFollowed +
                ",isCustomerMsg=" + isCustomerMsg +
                ",isSystemMsg=" + isSystemMsg +
                ", mid='" + mid + '\'' +
                ", giftFlag='" + giftFlag + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                '}';
    }
}
