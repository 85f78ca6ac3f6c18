/*
 * Outgoing scene switch message. The constructor records the previous and the new scene numbers,
 * writeBody encodes both into a ChangeScene protobuf, and getType reports CHANGE_SCENE.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 切换用户场景
 */
public class SendChangeScene extends SendMessage {
    /**
     * Both scene fields are public and not final, so they can be changed after construction;
     * writeBody reads whatever values they hold at the moment it is called.
     */
    public int oldScene;
    public int newScene;

    public SendChangeScene(int oldScene, int newScene) {
        this.oldScene = oldScene;
        this.newScene = newScene;
    }

    @Override
    public byte[] writeBody() {
        return MessageProtobuf.ChangeScene.newBuilder()
                .setOldScene(this.oldScene)
                .setNewScene(this.newScene)
                .build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.CHANGE_SCENE.getMsgType();
    }

    @Override
    public String toString() {
        return "发送场景切换消息" + "{" +
                "header=" + header +
                ", oldScene=" + oldScene +
                ", newScene=" + newScene +
                '}';
    }
}
