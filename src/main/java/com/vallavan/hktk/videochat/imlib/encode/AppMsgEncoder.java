/*
 * Writes a Message into the outbound buffer as one frame: a two-byte length placeholder, then the
 * header, then the body, with the length filled in last. Bodies of every type except HANDSHAKE go
 * through AES.encode with the client session. Encoding failures are logged and are not thrown into
 * the pipeline.
 */
package com.vallavan.hktk.videochat.imlib.encode;

import com.vallavan.hktk.videochat.imlib.base.IMSClientFactory;
import com.vallavan.hktk.videochat.imlib.encrpt.AES;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CodecException;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.Locale;

import unnamed.AppLogger;

public class AppMsgEncoder extends MessageToByteEncoder<Object> {

    @Override
    public void encode(ChannelHandlerContext ctx, Object obj, ByteBuf out) throws Exception {
        try {
            encode(out, (Message) obj);
        } catch (Exception e) {
            AppLogger.debug("IM", "msg encode error.{}", e);
        }
    }

    public void encode(ByteBuf buf, Message msg) {
        if (msg == null) {
            return;
        }

        if (msg.getHeader() == null) {
            throw new CodecException("msg.header is null");
        }
        AppLogger.debug("IM", msg.toString());
        final int startIndex = buf.writerIndex();

        // Placeholder for the frame length; it is overwritten at the end, once the body size is
        // known.
        buf.writeShort(0);

        //写包头
        msg.getHeader().writeHeader(buf);

        // Makes the body start exactly headerLength bytes after the prefix, as AppMsgDecoder
        // expects, even if writeHeader wrote more or fewer bytes.
        if (buf.writerIndex() != startIndex + msg.getHeader().getHeaderLength() + 2) {

            AppLogger.debug("IM", String.format(Locale.ENGLISH,
                    "writer index header is less or more then header length. cmd:%d, writerIndex:%d, startIndex:%d, headerLength:%d",
                    msg.getMsgType(),
                    buf.writerIndex(),
                    startIndex,
                    msg.getHeader().getHeaderLength() + 2));

            buf.writerIndex(startIndex + msg.getHeader().getHeaderLength() + 2);
        }

        // If writeBody or AES.encode throws, body stays null and the frame carries only the
        // header.
        byte[] body = null;
        try {
            if (msg.getMsgType() != MessageType.HANDSHAKE.getMsgType()) {
                body = AES.encode(msg.writeBody(), IMSClientFactory.getIMSClient().getSession());
                MessageProtobuf.HandShake
                        .parseFrom(AES.decode(body, IMSClientFactory.getIMSClient().getSession()));
            } else {
                body = msg.writeBody();
            }
        } catch (Throwable e) {
            AppLogger.log("IM writeBody exception " + e.getMessage());
        }

        if (body != null) {
            buf.writeBytes(body, 0, body.length);
        }
        // The length includes the prefix itself: a 12-byte header and a 16-byte body give 30,
        // which AbstractMsgDecoder reads as the full frame size.
        buf.setShort(startIndex, buf.writerIndex() - startIndex);
    }
}
