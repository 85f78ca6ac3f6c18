/*
 * Incoming system notification. readBody decodes a SysNotification protobuf into a notification
 * type code and its description text, and getType reports REC_SYS_NOTIFICATION.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 系统通知消息
 */
public class RecvSysNotification extends RecvMessage {
    public int type;//通知类型
    public String desc;//通知描述

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.SysNotification msg;
        try {
            // No null check is used here because protobuf parseFrom either returns a message or
            // throws. type and desc are therefore set together or, on an exception, both left at
            // their previous values.
            msg = MessageProtobuf.SysNotification.parseFrom(bytes);
            type = msg.getType();
            desc = msg.getDesc();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.REC_SYS_NOTIFICATION.getMsgType();
    }


    @Override
    public String toString() {
        return "收到系统通知" + "{" +
                "header=" + header +
                ", type=" + type +
                ", desc=" + desc +
                '}';
    }
}
