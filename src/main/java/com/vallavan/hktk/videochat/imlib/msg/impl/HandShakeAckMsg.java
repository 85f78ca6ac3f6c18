/*
 * Incoming reply to the handshake. readBody decodes a HandShakeAck protobuf into a result code and
 * a text message, and getCode and getMessage then expose them. getType reports the HANDSHAKE_ACK
 * code.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 握手消息确认
 */
public class HandShakeAckMsg extends RecvMessage {
    private int mCode;
    private String mMessage;

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.HandShakeAck msg;
        try {
            // If the bytes are not a valid HandShakeAck, the exception is only printed and not
            // rethrown. On a fresh object getCode then stays 0 and getMessage stays null, so the
            // caller gets no error signal.
            msg = MessageProtobuf.HandShakeAck.parseFrom(bytes);
            if (msg != null) {
                mCode = msg.getCode();
                mMessage = msg.getMsg();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }


    @Override
    public int getType() {
        return MessageType.HANDSHAKE_ACK.getMsgType();
    }


    @Override
    public String toString() {
        return "收到握手消息响应" + "{" +
                "header=" + header +
                ", mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
