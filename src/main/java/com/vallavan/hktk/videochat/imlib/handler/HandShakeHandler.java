/*
 * Reacts to the server's handshake ack. The handshake's timeout is cancelled by the header message
 * id, and then the result code decides what happens next. Code 1 marks the connection as good and
 * adds heartbeats, code 2 reports an incorrect token, and any other code resets the connection.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.msg.impl.HandShakeAckMsg;

public class HandShakeHandler implements IMessageHandler {

    private final IMSClientInterface mClient;

    public HandShakeHandler(IMSClientInterface client) {
        mClient = client;
    }

    @Override
    public void handle(Message msg) {
        if (msg instanceof HandShakeAckMsg) {
            // Cancelled before the code is checked, so a failed handshake does not also fire a
            // timeout.
            mClient.getMsgTimeoutTimerManager().removeById(msg.getHeader().getMsgId());

            HandShakeAckMsg handshake = (HandShakeAckMsg) msg;
            if (handshake.getCode() == 1) {
                mClient.getMsgTimeoutTimerManager().onResetConnected();
                //添加心跳handler
                mClient.addHeartbeatHandler();
            } else if (handshake.getCode() == 2) {
                mClient.onConnectStatusCallback(ConnectionStatus.TOKEN_INCORRECT);
            } else {
                mClient.resetConnect();
            }
        }
    }
}
