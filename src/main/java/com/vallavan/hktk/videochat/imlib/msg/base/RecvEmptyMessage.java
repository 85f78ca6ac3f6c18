/*
 * Received message with no body, mapped to the server heartbeat code 1018; its body is ignored on
 * read and empty on write.
 */
package com.vallavan.hktk.videochat.imlib.msg.base;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;

public class RecvEmptyMessage extends RecvMessage {
    @Override
    public int getType() {
        return MessageType.RECV_SERVER_HEARTBEAT.getMsgType();
    }


    @Override
    public void readBody(byte[] bytes) {
        // 空实现
    }

    @Override
    public String toString() {
        return "收到服务端心跳消息{header=" + header + '}';
    }
}
