/*
 * Holds the fixed 11-byte header that precedes each message and encodes or decodes it with a Netty
 * ByteBuf. The typed constructor stamps the current time in seconds from TCPClient and derives a
 * message id from it. The no-argument constructor leaves all fields zero for readHeader to fill.
 */
package com.vallavan.hktk.videochat.imlib.msg.base;

import com.vallavan.hktk.videochat.imlib.client.TCPClient;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.CodecException;

import java.util.Random;

public class MsgHeader {
    /**
     * 11 bytes made of a 1-byte length, a 4-byte id, a 2-byte type and a 4-byte timestamp.
     */
    private static final int HEADER_LENGTH = 11;

    public int headerLength;
    public int msgId;
    public int msgType;
    public int timestamp;


    public MsgHeader(int msgType) {
        super();
        this.headerLength = HEADER_LENGTH;
        Random random = new Random();
        timestamp = (int) (TCPClient.getInstance().getSystemTimestamp() / 1000);
        // The low 16 bits of the timestamp are shifted into the top half and the bottom half is
        // random in 0..65534; for example a timestamp of 0x12345678 gives 0x5678xxxx.
        msgId = (timestamp << 16) | random.nextInt(65535);
        this.msgType = msgType;
    }

    public MsgHeader() {
    }

    public int getHeaderLength() {
        return headerLength;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void readHeader(ByteBuf inputBuffer) throws CodecException {
        headerLength = inputBuffer.readUnsignedByte();
        // A length below 11 means a truncated header and fails decoding.
        if (headerLength >= HEADER_LENGTH) {
            msgId = inputBuffer.readInt();
            // Read unsigned, so the type ranges over 0..65535.
            msgType = inputBuffer.readUnsignedShort();
            timestamp = inputBuffer.readInt();
        } else {
            throw new CodecException(
                    "header length less then {}" + HEADER_LENGTH);
        }
    }

    public void writeHeader(ByteBuf outputBuffer) {
        outputBuffer.writeByte(headerLength);
        outputBuffer.writeInt(msgId);
        // writeShort keeps only the low 16 bits of msgType.
        outputBuffer.writeShort(msgType);
        outputBuffer.writeInt(timestamp);
    }

    @Override
    public String toString() {
        return "{" + "msgId=" + msgId + ", msgType=" + msgType + ", timestamp=" + timestamp + "}";
    }
}
