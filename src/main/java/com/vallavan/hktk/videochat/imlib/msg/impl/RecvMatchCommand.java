/*
 * Incoming real-time matching signal. readBody decodes a RealTimeMatchCommand protobuf into the
 * match id, aid, action, reason and timestamp fields, and getType reports RECV_REAL_MATCH_COMMAND.
 * SendMatchCommand encodes the same protobuf type in the outgoing direction.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 实时匹配信令
 */
public class RecvMatchCommand extends RecvMessage {
    /**
     * An int copied from the wire unchanged, with no unit conversion.
     */
    public int timestamp;
    public String matchId;
    public String aid;//主播id
    public int action;
    public int reason;

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.RealTimeMatchCommand msg;
        try {
            // A malformed body is only printed. All five fields then keep their previous values,
            // which on a new object are null strings and 0.
            msg = MessageProtobuf.RealTimeMatchCommand.parseFrom(bytes);
            if (msg != null) {
                aid = msg.getAid();
                matchId = msg.getMatchId();
                reason = msg.getReason();
                action = msg.getAction();
                timestamp = msg.getTimestamp();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.RECV_REAL_MATCH_COMMAND.getMsgType();
    }

    @Override
    public String toString() {
        return "收到匹配信令 " + "{" +
                "header=" + header +
                ", timestamp=" + timestamp +
                ", matchId='" + matchId + '\'' +
                ", aid='" + aid + '\'' +
                ", action=" + action +
                ", reason=" + reason +
                '}';
    }
}
