/*
 * Incoming server acknowledgement of a sent message. readBody decodes a ServerRecvAck protobuf and
 * keeps only its message id, and getType reports SERVER_RECEIVED_ACK.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 消息发送确认
 */
public class RecvSendMsgAck extends RecvMessage {
    /**
     * Id of the message the server acknowledged. It stays 0 when the body cannot be parsed,
     * because the parse exception is only printed.
     */
    public int msgId;

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.ServerRecvAck msg;
        try {
            msg = MessageProtobuf.ServerRecvAck.parseFrom(bytes);
            if (msg != null) {
                msgId = msg.getMsgId();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.SERVER_RECEIVED_ACK.getMsgType();
    }

    @Override
    public String toString() {
        return "收到消息发送确认" + "{" +
                "header=" + header +
                ", msgId=" + msgId +
                '}';
    }
}
