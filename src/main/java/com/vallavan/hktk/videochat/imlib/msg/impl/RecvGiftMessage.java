/*
 * Incoming gift notice. readBody decodes a GiftMsg protobuf and copies the gift id, name, display
 * name, icon and price, the count, the sender and receiver details, the device, the broadcast flag
 * and the timestamp into public fields for callers to read. getType reports RECV_GIFT and toString
 * formats the values for logging.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 收到礼物消息
 */
public class RecvGiftMessage extends RecvMessage {

    public int type; //类型
    public int price;//价格
    public int gid;//礼物id
    public String gicon;//礼物图标
    public String gname;//礼物名称
    public String sendName;//赠送人昵称
    public String receiveName;//接收人昵称
    public String receiveId;//接收人用户id
    public boolean toAll;//是否发给全部
    public int gnum;//赠送礼物数量
    public int device;//设备
    public String head;//图像
    public String aid;//主播id
    /**
     * Unlike RecvChatRequest and RecvTextChatMessage, this timestamp stays an int and is stored as
     * received, without multiplying by 1000.
     */
    public int timestamp;//时间戳
    public String giftShowName;//礼物显示名字

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.GiftMsg msg;
        try {
            // A malformed body is only printed and not rethrown, so every field keeps its previous
            // value: null strings, 0 and false on a new object.
            msg = MessageProtobuf.GiftMsg.parseFrom(bytes);
            if (msg != null) {
                type = msg.getType();
                gicon = msg.getGicon();
                aid = msg.getAid();
                gid = msg.getGid();
                price = msg.getPrice();
                head = msg.getHead();
                gname = msg.getGname();
                sendName = msg.getSendName();
                receiveName = msg.getReceiveName();
                timestamp = msg.getTimestamp();
                receiveId = msg.getReceiveId();
                // giftShowName is filled from the protobuf name field; gname is filled separately
                // from gname.
                giftShowName = msg.getName();
                gnum = msg.getGnum();
                device = msg.getDevice();
                toAll = msg.getToAll();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.RECV_GIFT.getMsgType();
    }


    @Override
    public String toString() {
        // giftShowName and device do not appear in this text, so a log line from toString does not
        // show them.
        return "收到礼物消息" + "{" +
                "header=" + header +
                ", type=" + type +
                ", price=" + price +
                ", gid=" + gid +
                ", gicon='" + gicon + '\'' +
                ", gname='" + gname + '\'' +
                ", sendName='" + sendName + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receiveId" + "'" + receiveId + "\'" +
                ", toAll='" + toAll + "\'" +
                ", gnum='" + gnum + "\'" +
                ", head='" + head + "\'" +
                ", aid='" + aid + "\'" +
                ", timestamp=" + timestamp +
                '}';
    }
}
