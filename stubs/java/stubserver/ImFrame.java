/*
 * IM server stand-in (with ImServer): one frame of the app's IM protocol, and its codec.
 * The frame is what imlib/encode/AppMsgEncoder writes and imlib/decode/AbstractMsgDecoder and
 * AppMsgDecoder read:
 *   u16 total length (counting these 2 bytes) | u8 header length (11) | i32 msgId | u16 msgType
 *   | i32 timestamp (seconds) | body
 * The body is a MessageProtobuf message XOR-ed with the last 16 characters of the session
 * (imlib/encrpt/AES), except in the handshake (1001) and its ack (1002), which travel unmasked.
 */
package stubserver;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.AttributeKey;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One IM frame with its body in plain (unmasked) form.
 */
public final class ImFrame {

    public static final int HANDSHAKE = 1001;
    public static final int HANDSHAKE_ACK = 1002;

    /** Header length byte: 1 + 4 + 2 + 4. */
    static final int HEADER_LENGTH = 11;

    /** Session whose last 16 characters mask the bodies on this channel. */
    public static final AttributeKey<String> SESSION = AttributeKey.valueOf("im.session");

    private static final AtomicInteger COUNTER = new AtomicInteger();

    public final int msgId;
    public final int msgType;
    public final int timestamp;
    public final byte[] body;

    public ImFrame(int msgId, int msgType, int timestamp, byte[] body) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.timestamp = timestamp;
        this.body = body == null ? new byte[0] : body;
    }

    /**
     * A new frame with a fresh msgId made the way the app makes them: the low 16 bits of the
     * time in seconds, then 16 bits of a counter.
     */
    public static ImFrame create(int msgType, byte[] body) {
        int now = (int) (System.currentTimeMillis() / 1000);
        int msgId = (now << 16) | (COUNTER.incrementAndGet() & 0xFFFF);
        return new ImFrame(msgId, msgType, now, body);
    }

    /** Whether bodies of this type are masked with the session. */
    static boolean masked(int msgType) {
        return msgType != HANDSHAKE && msgType != HANDSHAKE_ACK;
    }

    /**
     * Masks or unmasks (XOR is its own inverse) with the last 16 characters of the session, as
     * imlib/encrpt/AES does.
     */
    public static byte[] xor(byte[] raw, String session) {
        if (session == null || session.length() < 16) {
            throw new IllegalArgumentException("session must have at least 16 characters");
        }
        byte[] key = session.substring(session.length() - 16).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[raw.length];
        for (int i = 0; i < raw.length; i++) {
            out[i] = (byte) (raw[i] ^ key[i % key.length]);
        }
        return out;
    }

    @Override
    public String toString() {
        return "ImFrame{msgId=" + msgId + ", msgType=" + msgType + ", timestamp=" + timestamp
                + ", body=" + body.length + " bytes}";
    }

    /**
     * Splits the stream on the u16 length and unmasks each body with the channel's SESSION.
     */
    public static final class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            if (in.readableBytes() < 2) {
                return;
            }
            int size = in.getUnsignedShort(in.readerIndex());
            if (size < 2 + HEADER_LENGTH) {
                throw new CorruptedFrameException("frame length " + size);
            }
            if (in.readableBytes() < size) {
                return;
            }
            int start = in.readerIndex();
            in.skipBytes(2);
            int headerLength = in.readUnsignedByte();
            if (headerLength < HEADER_LENGTH || 2 + headerLength > size) {
                in.readerIndex(start + size);
                throw new CorruptedFrameException("header length " + headerLength);
            }
            int msgId = in.readInt();
            int msgType = in.readUnsignedShort();
            int timestamp = in.readInt();
            in.readerIndex(start + 2 + headerLength);
            byte[] body = new byte[size - 2 - headerLength];
            in.readBytes(body);
            if (masked(msgType) && body.length > 0) {
                body = xor(body, ctx.channel().attr(SESSION).get());
            }
            out.add(new ImFrame(msgId, msgType, timestamp, body));
        }
    }

    /**
     * Writes frames, masking each body with the channel's SESSION.
     */
    public static final class Encoder extends MessageToByteEncoder<ImFrame> {
        @Override
        protected void encode(ChannelHandlerContext ctx, ImFrame frame, ByteBuf out) {
            byte[] body = frame.body;
            if (masked(frame.msgType) && body.length > 0) {
                body = xor(body, ctx.channel().attr(SESSION).get());
            }
            out.writeShort(2 + HEADER_LENGTH + body.length);
            out.writeByte(HEADER_LENGTH);
            out.writeInt(frame.msgId);
            out.writeShort(frame.msgType);
            out.writeInt(frame.timestamp);
            out.writeBytes(body);
        }
    }
}
