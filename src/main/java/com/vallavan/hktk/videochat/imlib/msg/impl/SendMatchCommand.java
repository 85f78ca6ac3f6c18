/*
 * Outgoing real-time matching signal. The constructor sets the match id, aid, action and reason,
 * writeBody encodes them with the timestamp into a RealTimeMatchCommand protobuf, and getType
 * reports SEND_REAL_MATCH_COMMAND.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 实时匹配信令通知
 */
public class SendMatchCommand extends SendMessage {
    /**
     * The constructor does not set this field, so writeBody encodes whatever the public field
     * holds when it runs, 0 unless assigned.
     */
    public int timestamp;
    public String matchId;
    public String aid;//主播id
    public int action;
    public int reason;

    public SendMatchCommand(String matchId, String aid, int action, int reason) {
        this.matchId = matchId;
        this.aid = aid;
        this.action = action;
        this.reason = reason;
    }

    @Override
    public byte[] writeBody() {
        // matchId and aid reach the builder unchanged, so both must be non-null, because protobuf
        // string setters reject null.
        return MessageProtobuf.RealTimeMatchCommand.newBuilder().
                setAction(action).setAid(aid).setMatchId(matchId).setReason(reason).
                setTimestamp(timestamp)
                .build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.SEND_REAL_MATCH_COMMAND.getMsgType();
    }

    @Override
    public String toString() {
        return "发送匹配信令 " + "{" +
                "header=" + header +
                ", timestamp=" + timestamp +
                ", matchId='" + matchId + '\'' +
                ", aid='" + aid + '\'' +
                ", action=" + action +
                ", reason=" + reason +
                '}';
    }
}
