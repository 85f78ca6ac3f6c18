/*
 * Incoming notice that the user has been kicked offline. readBody decodes a Kickout protobuf into
 * the public code and message fields, where code holds the reason, and getType reports KICK_OUT.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 被踢下线
 * 被踢原因在code
 */
public class KickoutMessage extends RecvMessage {
    public int code;
    public String message;

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.Kickout msg;
        try {
            // On a parse failure the exception is only printed, and code and message keep their
            // previous values: 0 and null on a new object.
            msg = MessageProtobuf.Kickout.parseFrom(bytes);
            if (msg != null) {
                code = msg.getCode();
                message = msg.getMsg();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.KICK_OUT.getMsgType();
    }
}
