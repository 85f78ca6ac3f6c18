/*
 * Turns one length-prefixed frame into a Message. It reads the length and a MsgHeader, then
 * creates the Message class registered for the header's type. It then reads the body and
 * XOR-decodes it with the client session unless the message is a handshake ack. A failure along
 * the way returns null, which the caller drops.
 */
package com.vallavan.hktk.videochat.imlib.decode;

import com.vallavan.hktk.videochat.imlib.base.IMSClientFactory;
import com.vallavan.hktk.videochat.imlib.encrpt.AES;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.msg.base.MsgHeader;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CodecException;

import java.util.Locale;

import unnamed.AppLogger;

public class AppMsgDecoder extends AbstractMsgDecoder {

    /**
     * Builds an empty message by reflection from the MessageType registry, so each registered
     * class needs an accessible no-argument constructor. An unknown type or a failed construction
     * returns null.
     */
    public Message getMsg(int msgType) {
        Class msgClz = MessageType.get(msgType);
        if (msgClz == null) {
            return null;
        }

        try {
            return (Message) msgClz.newInstance();
        } catch (Exception e) {
            AppLogger.error("IM", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public Message decode(ChannelHandlerContext ctx, ByteBuf in) {
        return decode(in);
    }

    public Message decode(ByteBuf in) {
        if (in == null) {
            return null;
        }
        final int size = in.readUnsignedShort();
        int headerStartIndex = in.readerIndex();

        MsgHeader header = new MsgHeader();
        try {
            header.readHeader(in);
        } catch (CodecException e) {
            AppLogger.error("IM", "decode error size:" + size);
            return null;
        }

        // The length counts its own two bytes: for example, size 30 with a 12-byte header gives
        // bodySize 28 and bodyLen 16.
        final int bodySize = size - 2;
        int headerType = header.getMsgType();

        Message msg = getMsg(headerType);

        if (msg == null) {
            return null;
        }
        msg.setHeader(header);

        final int bodyLen = bodySize - header.getHeaderLength();
        if (bodyLen < 0) {

            AppLogger.error("IM",
                    String.format(Locale.ENGLISH, "decode error msgType:%d, size:%d. header.length:%d",
                            header.getMsgType(), bodySize, header.getHeaderLength()));
            return null;
        }
        // Moves to the end of the header as declared by its length, whatever number of bytes
        // readHeader actually consumed.
        int index = headerStartIndex + header.getHeaderLength();
        try {
            in.readerIndex(index);
        } catch (Exception e) {
            AppLogger.error("IM", String.format(Locale.ENGLISH, "decode error msgType:%d, size:%d. header.length:%d",
                    header.getMsgType(), bodySize, header.getHeaderLength()));
        }

        byte[] bodyBytes = new byte[bodyLen];
        if (bodyLen > 0) {
            in.readBytes(bodyBytes);
        }
        // Handshake ack bodies arrive unencoded; every other body is XORed with the session
        // string, matching what AppMsgEncoder does on the way out.
        if (headerType != MessageType.HANDSHAKE_ACK.getMsgType()) {
            bodyBytes = AES.decode(bodyBytes, IMSClientFactory.getIMSClient().getSession());
        }
        msg.readBody(bodyBytes);
        AppLogger.debug("IM", msg.toString());
        return msg;
    }
}
