/*
 * Outgoing message that reports a function scene number together with an aid. The constructor
 * stores both values, getType reports the SEND_FUNC_SCENE code, and writeBody encodes the values
 * as a FucScene protobuf.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 发送功能场景
 */
public class FucSceneMsg extends SendMessage {
    private int fucScene;
    private String aid;

    public FucSceneMsg(int fucScene, String aid) {
        this.fucScene = fucScene;
        this.aid = aid;
    }

    @Override
    public String toString() {
        return "发送功能场景" + "{" +
                "\"fucScene\":" + fucScene +
                ",\"aid\":\"" + aid + '\"' +
                ",\"header\":" + header +
                '}';
    }

    @Override
    public int getType() {
        return MessageType.SEND_FUNC_SCENE.getMsgType();
    }

    @Override
    public byte[] writeBody() {
        // aid is passed to the builder unchanged, so it must be non-null, because generated
        // protobuf string setters throw NullPointerException on null.
        return MessageProtobuf.FucScene.newBuilder().setScene(fucScene).setAid(aid).build().toByteArray();
    }
}
