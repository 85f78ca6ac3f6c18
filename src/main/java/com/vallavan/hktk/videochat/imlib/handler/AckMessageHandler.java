/*
 * Handles a server ack for a message this client sent by cancelling that message's pending
 * timeout. The timeout is keyed by the msgId carried in the ack body, not by the ack's own header
 * id. Other message types are ignored.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvSendMsgAck;

public class AckMessageHandler implements IMessageHandler {

  private IMSClientInterface mClient;

  public AckMessageHandler (IMSClientInterface client) {
    mClient = client;
  }

  @Override
  public void handle(Message message) {
    if (message instanceof RecvSendMsgAck) {
      RecvSendMsgAck sendMsgAck = (RecvSendMsgAck) message;
      mClient.getMsgTimeoutTimerManager().removeById(sendMsgAck.msgId);
    }
  }
}
