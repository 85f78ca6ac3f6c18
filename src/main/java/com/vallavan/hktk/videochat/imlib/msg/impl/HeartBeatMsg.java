/*
 * Outgoing heartbeat that reports the call id, user status, heartbeat interval and scene. The
 * constructor copies the four values, writeBody packs them into a HeartBeat protobuf, and getType
 * supplies the HEARTBEAT code.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 心跳
 * 告诉服务端当前客户端的状态。
 */
public class HeartBeatMsg extends SendMessage {
    private String mCid;
    private int mStatus;
    private int mInterval;
    private int mScene;

    /**
     * 构造方法
     *
     * @param cid      通话id
     * @param status   用户状态
     * @param interval 心跳间隔
     * @param scene    场景
     */
    public HeartBeatMsg(String cid, int status, int interval, int scene) {
        mCid = cid;
        mStatus = status;
        mInterval = interval;
        mScene = scene;
    }

    @Override
    public byte[] writeBody() {
        // A null call id is sent as an empty string, since protobuf string setters reject null;
        // for example, new HeartBeatMsg(null, 1, 30, 2) encodes cid "". The three int values pass
        // through unchanged, with no range check, so 0 or negative values are encoded as given.
        return MessageProtobuf.HeartBeat.newBuilder()
                .setCid(mCid == null ? "" : mCid)
                .setStatus(mStatus)
                .setInterval(mInterval)
                .setScene(mScene)
                .build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.HEARTBEAT.getMsgType();
    }


    @Override
    public String toString() {
        return "发送心跳消息{" +
                "header=" + header +
                ", mCid='" + mCid + '\'' +
                ", mStatus=" + mStatus +
                ", mInterval=" + mInterval +
                ", mScene=" + mScene +
                '}';
    }
}
