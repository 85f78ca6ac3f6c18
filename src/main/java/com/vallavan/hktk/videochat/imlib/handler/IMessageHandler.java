/*
 * Callback contract for code that acts on one decoded inbound message.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import com.vallavan.hktk.videochat.imlib.msg.base.Message;

public interface IMessageHandler {

    void handle(Message msg);
}
