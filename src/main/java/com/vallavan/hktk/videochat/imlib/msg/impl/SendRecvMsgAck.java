/*
 * Builds the acknowledgement sent back after a message is received: the constructor stores the
 * received message's id and type, writeBody packs both into a ClientRecvAck protobuf, and getType
 * tags the frame as CLIENT_RECEIVED_ACK.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

public class SendRecvMsgAck extends SendMessage {

    public int msgId;
    public int msgType;

    public SendRecvMsgAck(int msgId, int msgType) {
        this.msgId = msgId;
        this.msgType = msgType;
    }

    @Override
    public byte[] writeBody() {

        // Both values are ints, so no null fallback is needed before the protobuf setters.
        return MessageProtobuf.ClientRecvAck.newBuilder().
                setMsgId(msgId)
                .setMsgType(msgType).build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.CLIENT_RECEIVED_ACK.getMsgType();
    }

    @Override
    public String toString() {
        return "发送收到消息确认" +
                "{header=" + header +
                ", msgId=" + msgId +
                ", msgType=" + msgType + '}';
    }
}
