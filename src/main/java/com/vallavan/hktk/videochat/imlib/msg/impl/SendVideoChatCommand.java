/*
 * Packs a call-control command into a ChatCommand protobuf tagged SEND_VIDEO_CHAT_COMMAND; the
 * constructor sets action, cid, aid and reason, and writeBody reads all four when the frame is
 * serialized.
 */
package com.vallavan.hktk.videochat.imlib.msg.impl;

import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.SendMessage;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

public class SendVideoChatCommand extends SendMessage{

    public int action;
    public String cid;
    /**
     * Unlike the other fields, aid is private, so only the constructor can set it.
     */
    private String aid;
    public int reason;

    public SendVideoChatCommand(int action, String cid, String aid, int reason) {
        this.action = action;
        this.cid = cid;
        this.aid = aid;
        this.reason = reason;
    }

    @Override
    public byte[] writeBody() {
        // Only cid is swapped for "" when null before being set; the two ints need no such step.
        return MessageProtobuf.ChatCommand.newBuilder()
                .setAction(action)
                .setCid(cid==null ? "" : cid)
                .setAid(aid)
                .setReason(reason)
                .build().toByteArray();
    }

    @Override
    public int getType() {
        return MessageType.SEND_VIDEO_CHAT_COMMAND.getMsgType();
    }

    @Override
    public String toString() {
        return "发送通话命令消息" +
                "{header=" + header +
                ", action=" + action +
                ", cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", reason=" + reason +
                '}';
    }
}
