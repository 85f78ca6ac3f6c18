/*
 * Carries an outgoing text chat message: the constructor fills the content and sender fields and
 * stamps each instance with a random UUID mid and a seconds-based timestamp, writeBody serializes
 * them into a ChatMsg protobuf, and getType marks the frame as SEND_SINGLE_CHAT. The head,
 * duration and isFollowed fields are not set by the constructor or written to the body; they only
 * show up in toString.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import java.util.UUID;

public class SendTextChatMessage extends SendMessage {

    public int msgContentType;
    public String msg;
    public int type;
    public String aid;
    public String head;
    public String name;
    public String duration;
    public int timestamp;
    public boolean isFollowed;
    public String mid;

    public SendTextChatMessage(int msgContentType, String msg, int type, String aid, String name) {
        this.msgContentType = msgContentType;
        this.msg = msg;
        this.type = type;
        this.aid = aid;
        this.name = name;

        // The mid is fixed per object, so sending the same instance twice reuses one id while each
        // new instance gets a fresh one.
        this.mid = UUID.randomUUID().toString();
        // Milliseconds are divided by 1000 and cast to int, so 5500 ms becomes 5 seconds and the
        // fraction is dropped.
        this.timestamp = (int)(System.currentTimeMillis() / 1000);
    }

    @Override
    public byte[] writeBody() {

        // aid, name and msg are replaced by "" when null, because protobuf setters throw on null;
        // mid needs no fallback since the constructor always sets it.
        return MessageProtobuf.ChatMsg.newBuilder()
                .setAid(aid==null ? "" :  aid)
                .setMsgContentType(msgContentType)
                .setName(name==null ? "" : name)
                .setTimestamp(timestamp)
                .setType(type)
                .setMid(mid)
                .setMsg(msg == null ? "" : msg)
                .build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.SEND_SINGLE_CHAT.getMsgType();
    }

    @Override
    public String toString() {
        return "发送文字聊天消息" +
                "{header=" + header +
                ", msgContentType=" + msgContentType +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", aid='" + aid + '\'' +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                ", duration='" + duration + '\'' +
                ", timestamp=" + timestamp +
                ", isFollowed=" + isFollowed +
                ", mid='" + mid + '\'' +
                '}';
    }
}
