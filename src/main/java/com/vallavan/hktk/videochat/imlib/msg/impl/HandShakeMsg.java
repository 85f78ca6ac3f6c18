/*
 * Outgoing handshake that carries the user id, session token, app version and client system. The
 * constructor fixes all four in final fields, writeBody encodes them into a HandShake protobuf,
 * and getType reports the HANDSHAKE code.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

/**
 * 发送握手消息
 */
public class HandShakeMsg extends SendMessage {
    private final String uid;//用户id
    private final String session;//用户的token
    private final int version;//App版本号
    private final int clientSystem;//客户端系统

    /**
     * Values are stored as given, nulls included; null handling happens only when the body is
     * written.
     */
    public HandShakeMsg(String uid, String session, int version, int clientSystem) {
        this.uid = uid;
        this.session = session;
        this.version = version;
        this.clientSystem = clientSystem;
    }

    @Override
    public byte[] writeBody() {
        // A null uid or session is replaced by an empty string, because protobuf string setters
        // reject null. For example, new HandShakeMsg(null, null, 3, 1) encodes uid "" and session
        // "", so a null session reaches the server the same as an empty one.
        return MessageProtobuf.HandShake.newBuilder()
                .setUid(this.uid == null ? "" : this.uid)
                .setClientVersion(this.version)
                .setSession(this.session != null ? this.session : "")
                .setClientSystem(this.clientSystem)
                .build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.HANDSHAKE.getMsgType();
    }

    @Override
    public String toString() {
        return "发送握手消息" + "{" +
                "header=" + header +
                ", uid='" + uid + '\'' +
                ", session='" + session + '\'' +
                ", clientSystem='" + clientSystem + '\'' +
                ", version=" + version +
                '}';
    }
}
