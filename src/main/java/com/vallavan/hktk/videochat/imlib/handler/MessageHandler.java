/*
 * Receives decoded Messages, drops duplicates and dispatches each new one to the IMessageHandler
 * that MessageHandlerFactory returns for its type. A KICK_OUT message closes the client and
 * reports the kick instead. Certain server-pushed types are acknowledged back with SendRecvMsgAck.
 * Losing the channel or any pipeline exception resets the connection.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import android.util.Log;
import android.util.LruCache;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendRecvMsgAck;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

//socket handler
public class MessageHandler extends ChannelInboundHandlerAdapter {

  private IMSClientInterface imsClient;

  /**
   * Remembers the ten most recent message ids; an id that arrives again within that window is not
   * handled a second time.
   */
  private LruCache<Integer, Integer> msgIdCache = new LruCache<>(10);

  public MessageHandler(IMSClientInterface client) {
    this.imsClient = client;
  }


  @Override
  public void channelInactive(ChannelHandlerContext ctx) throws Exception {
    Log.e("IM", "MessageHandler channelInactive()");
    imsClient.resetConnect();
  }

  @Override
  public void channelRead(ChannelHandlerContext ctx, Object message) throws Exception {
    if (message == null) {
      return;
    }
    if (message instanceof Message) {
      Message msg = (Message) message;
      int msgId = msg.getHeader().getMsgId();
      int msgType = msg.getMsgType();
      // get returns null only for ids not in the cache, so the first arrival is handled and
      // recorded.
      if (msgIdCache.get(msgId) == null) {
        msgIdCache.put(msgId, msgId);
        if(msgType == MessageType.KICK_OUT.getMsgType()){
            imsClient.close();
            //通知页面被踢
            imsClient.onConnectStatusCallback(ConnectionStatus.KICK_OUT);
            // Returning here skips the ack below, so a kick-out is never acknowledged.
            return;
        }

          IMessageHandler handler = MessageHandlerFactory.getHandler(msg.getMsgType(), imsClient);
          if (handler != null) {
            handler.handle(msg);
          }

      } else {
        Log.d("IM", msg + " 重复，丢弃");
      }

      // Sits outside the duplicate check, so a duplicate of these types is acknowledged again even
      // though it was not handled.
      if (msgType == MessageType.RECV_SINGLE_CHAT.getMsgType() ||
              msgType == MessageType.RECV_VIDEO_CHAT_COMMAND.getMsgType() ||
              msgType == MessageType.RECV_GIFT.getMsgType() ||
              msgType == MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType() ||
              msgType == MessageType.REC_SYS_NOTIFICATION.getMsgType() ||
              msgType == MessageType.REC_UPDATE_MONEY.getMsgType() ||
              msgType == MessageType.RECV_VIDEO_CHAT_REQUEST.getMsgType() || msgType == MessageType.RECV_REAL_MATCH_COMMAND.getMsgType()) {
        imsClient.sendMsg(new SendRecvMsgAck(msgId, msg.getMsgType()), false);
      }
    }
  }


  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
    cause.printStackTrace();
    Log.e("IM", "MessageHandler exceptionCaught()");
    imsClient.resetConnect();
  }

}
