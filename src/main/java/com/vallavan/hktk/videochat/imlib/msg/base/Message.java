/*
 * Abstract base for all protocol messages: every message owns a MsgHeader and subclasses encode
 * and decode their own body bytes. The type code comes from the subclass through getType.
 */
package com.vallavan.hktk.videochat.imlib.msg.base;

public abstract class Message {

    public MsgHeader header;

    public Message() {
        super();
        // getType runs here before subclass fields are initialised, so overrides must return a
        // constant.
        header = new MsgHeader(this.getType());
    }

    public abstract int getType();

    public MsgHeader getHeader() {
        return header;
    }

    public int getMsgType() {
        return header.getMsgType();
    }

    public void setHeader(MsgHeader header) {
        this.header = header;
    }

    /**
     * 读取消息体
     *
     * @param bytes 消息体字节
     */
    public abstract void readBody(byte[] bytes);

    /**
     * 写入消息体
     */
    public abstract byte[] writeBody();

    @Override
    public String toString() {
        return "Message{" +
                "header=" + header +
                '}';
    }
}
