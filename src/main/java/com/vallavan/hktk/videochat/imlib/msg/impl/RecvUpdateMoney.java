/*
 * Incoming gold balance update. readBody decodes an UpdateGold protobuf into the amount changed,
 * the resulting balance and a reason code, and getType reports REC_UPDATE_MONEY.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.RecvMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 收到金币更新消息
 */
public class RecvUpdateMoney extends RecvMessage {

    public int changeGold;//改变金币数量
    /**
     * The balance after the change, as sent by the server; readBody does not derive it from
     * changeGold.
     */
    public int gold;//变化后，金币数量
    public int reason;//变化原因

    @Override
    public void readBody(byte[] bytes) {
        MessageProtobuf.UpdateGold msg;
        try {
            msg = MessageProtobuf.UpdateGold.parseFrom(bytes);
            // parseFrom returns a message or throws, so either all three fields are set here or,
            // on an exception, none of them change.
            changeGold = msg.getChangeGold();
            gold = msg.getGold();
            reason = msg.getReason();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return MessageType.REC_UPDATE_MONEY.getMsgType();
    }

    @Override
    public String toString() {
        return "收到金币更新通知" + "{" +
                "header=" + header +
                ", gold=" + gold +
                ", changeGold=" + changeGold +
                ", reason=" + reason +
                '}';
    }
}
