/*
 * Splits the inbound byte stream into frames and passes each frame to a subclass decoder. Each
 * frame starts with an unsigned short that holds the whole frame length, including those two
 * bytes. The full frame, prefix included, is copied into its own buffer, and a non-null result is
 * added to the output list.
 */
package com.vallavan.hktk.videochat.imlib.decode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import unnamed.AppLogger;

public abstract class AbstractMsgDecoder extends ByteToMessageDecoder {

    // Splits the stream into frames prefixed by an unsigned short total length
    @Override
    public void decode(final ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        if (in.readableBytes() < 2) {
            return;
        }
        in.markReaderIndex();
        int size = in.getUnsignedShort(in.readerIndex());
        // With too few bytes for the whole frame, nothing is consumed, so the next call reads the
        // same prefix again once more data has arrived.
        if (in.readableBytes() < size) {
            in.resetReaderIndex();
            return;
        }
        ByteBuf frame = Unpooled.buffer(size);
        in.readBytes(frame, size);

        try {
            Object object = decode(ctx, frame);
            if (object != null) {
                out.add(object);
            }
        } catch (Exception e) {
            // The frame's bytes were already consumed, so a failed frame is dropped and the next
            // frame still starts at its own prefix.
            AppLogger.error("IM", "msg decode error", e);
        }
    }

    public abstract Object decode(ChannelHandlerContext ctx, ByteBuf in);

}
