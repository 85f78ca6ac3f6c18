/*
 * Incoming result of a random match that describes the matched anchor. readBody decodes a
 * MatchResult protobuf into public fields for the anchor's id, avatar and nickname, an attached
 * rid, the match id, the timestamp and the caller role. getType reports
 * RECV_MATCH_VIDEO_CHAT_REQUEST.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 匹配结果消息
 */
public class RecvMatchResult extends RecvMessage {
    public String aid;//主播id
    public String head;//主播头像url
    public String name;//主播昵称
    public int rid;//附属id
    /**
     * Copied without conversion, unlike RecvChatRequest, which multiplies its wire timestamp by
     * 1000.
     */
    public long timestamp;//发起时间戳
    public String matchId;//随机匹配的id
    /**
     * Filled from the protobuf isCaller value and kept as an int, not a boolean. It tells whether
     * this side is the matching or the matched party.
     */
    public int matchCaller;//是匹配方还是被匹配方

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.MatchResult msg;
        try {
            // On InvalidProtocolBufferException only the stack trace is printed, and the fields
            // keep their earlier values.
            msg = MessageProtobuf.MatchResult.parseFrom(bytes);
            if (msg != null) {
                aid = msg.getAid();
                head = msg.getHead();
                rid = msg.getRid();
                name = msg.getName();
                matchId = msg.getMatchId();
                timestamp = msg.getTimestamp();
                matchCaller = msg.getIsCaller();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType();
    }

    @Override
    public String toString() {
        return "收到匹配消息" + "{" +
                "header=" + header +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                ", aid='" + aid + '\'' +
                ", rid=" + rid +
                ", timestamp=" + timestamp +
                ", matchId=" + matchId +
                ", matchCaller=" + matchCaller +
                '}';
    }
}
