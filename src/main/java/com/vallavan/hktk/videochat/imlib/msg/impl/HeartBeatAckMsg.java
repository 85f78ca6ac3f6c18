/*
 * Incoming heartbeat acknowledgement with no body fields. getType reports HEARTBEAT_ACK and
 * toString shows only the header.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;

/**
 * 心跳消息确认
 */
public class HeartBeatAckMsg extends RecvMessage {

    @Override
    public int getType() {
        return MessageType.HEARTBEAT_ACK.getMsgType();
    }


    /**
     * The acknowledgement has nothing to decode, so the body bytes are ignored.
     */
    @Override
    public void readBody(byte[] bytes) {

    }

    @Override
    public String toString() {
        return "收到心跳消息响应" + "{" +
                "header=" + header +
                '}';
    }
}
