/*
 * Answers any message routed to it by sending a heartbeat through the client; the message itself
 * is never read.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;

public class SendHeartBeatHandler implements IMessageHandler {

    private final IMSClientInterface mClient;

    public SendHeartBeatHandler(IMSClientInterface client) {
        mClient = client;
    }

    @Override
    public void handle(Message msg) {
        mClient.sendHeartBeatMsg();
    }

}
