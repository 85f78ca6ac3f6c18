/*
 * Base for received messages; serializing the body always yields an empty array.
 */
package com.vallavan.hktk.videochat.imlib.msg.base;

public abstract class RecvMessage extends Message {
    @Override
    public byte[] writeBody() {
        return new byte[0];
    }

}
