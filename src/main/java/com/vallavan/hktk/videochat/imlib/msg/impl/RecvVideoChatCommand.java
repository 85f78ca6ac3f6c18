/*
 * Incoming call control command. readBody decodes a ChatCommand protobuf into an action code, the
 * call id, the anchor id, a reason code and the event time, and getType reports
 * RECV_VIDEO_CHAT_COMMAND.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 通话命令消息
 */
public class RecvVideoChatCommand extends RecvMessage {

    public int action;
    public String cid;//通话id
    public String aid;//主播id
    public int reason;
    /**
     * Copied unchanged as a long; unlike RecvChatRequest, no seconds-to-milliseconds conversion is
     * applied here.
     */
    public long timestamp;//事件时刻

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.ChatCommand msg;
        try {
            // If decoding fails, the exception is only printed and the five fields keep their
            // previous values.
            msg = MessageProtobuf.ChatCommand.parseFrom(bytes);
            if (msg != null) {
                action = msg.getAction();
                cid = msg.getCid();
                reason = msg.getReason();
                timestamp = msg.getTimestamp();
                aid = msg.getAid();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.RECV_VIDEO_CHAT_COMMAND.getMsgType();
    }

    @Override
    public String toString() {
        return "收到通话命令" + "{" +
                "header=" + header +
                ", action=" + action +
                ", cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", reason=" + reason +
                ", timestamp=" + timestamp +
                '}';
    }
}
