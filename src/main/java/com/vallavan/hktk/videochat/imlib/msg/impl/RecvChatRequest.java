/*
 * Incoming call request. readBody decodes a ChatRequest protobuf into public fields for the
 * anchor's id, nickname and avatar, the channel, call id, price, source type, call type, timestamp
 * and fake-call flag. Callers read these fields directly after decoding. getType reports
 * RECV_VIDEO_CHAT_REQUEST.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 收到通话请求消息
 */
public class RecvChatRequest extends RecvMessage {
    public String aid;//主播id
    public int channel;//agora通道
    public String name;//主播昵称
    public String cid;//通话id
    public int price;//金币价格
    public int fromType;//来源类型
    public String head;//主播头像url
    public int callType;//通话类型
    public long timestamp;//发起时间戳(毫秒)
    /**
     * readBody does not set this field, so after decoding it holds 0 unless code outside this
     * class assigns it; toString prints it either way.
     */
    public int svipFreeTime;//赠送的svip秒数
    public boolean fakeCall;

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.ChatRequest msg;
        try {
            // If the body is malformed, the exception is only printed and the fields keep their
            // defaults: null strings, 0 and false.
            msg = MessageProtobuf.ChatRequest.parseFrom(bytes);
            if (msg != null) {
                aid = msg.getAid();
                channel = msg.getChannel();
                name = msg.getName();
                cid = msg.getCid();
                head = msg.getHead();
                callType = msg.getCallType();
                // The wire timestamp is in seconds and is converted to milliseconds here. The
                // 1000L literal makes the product a long, so 1,700,000,000 s becomes
                // 1,700,000,000,000 ms without int overflow.
                timestamp = msg.getTimestamp() * 1000L;
                fromType = msg.getFromType();
                price = msg.getPrice();
                fakeCall = msg.getFakeCall();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.RECV_VIDEO_CHAT_REQUEST.getMsgType();
    }

    @Override
    public String toString() {
        return "收到通话请求" + "{" +
                "header=" + header +
                ", aid='" + aid + '\'' +
                ", channel=" + channel +
                ", name='" + name + '\'' +
                ", cid='" + cid + '\'' +
                ", price=" + price +
                ", fromType=" + fromType +
                ", head='" + head + '\'' +
                ", callType=" + callType +
                ", timestamp=" + timestamp +
                ", svipFreeTime=" + svipFreeTime +
                '}';
    }
}
