/*
 * Base for outgoing messages; reading a body into one does nothing.
 */
package com.vallavan.hktk.videochat.imlib.msg.base;

public abstract class SendMessage extends Message {
    @Override
    public void readBody(byte[] bytes) {
    }
}
