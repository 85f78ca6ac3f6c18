/*
 * Netty pipeline handler that turns idle events into heartbeat or reconnect actions. When nothing
 * has been written for the idle period, it runs a heartbeat task on the client's work loop. When
 * nothing has been read, it treats the server as unresponsive and resets the connection.
 */
package com.vallavan.hktk.videochat.imlib.handler;

import android.util.Log;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class HeartbeatSendHandler extends ChannelInboundHandlerAdapter {
  private IMSClientInterface imsClient;
  private HeartbeatTask heartbeatTask;
  public HeartbeatSendHandler(IMSClientInterface client) {
    this.imsClient = client;
  }

  @Override
  public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
    // Passing the event on first lets later handlers in the pipeline still see it.
    super.userEventTriggered(ctx, evt);
    if(evt instanceof IdleStateEvent){
      IdleState state = ((IdleStateEvent) evt).state();
      switch (state){
        //写未操作
        case WRITER_IDLE:
          // One task is created lazily and reused afterwards; it stays bound to the context of the
          // first writer-idle event.
          if(heartbeatTask == null){
            heartbeatTask = new HeartbeatTask(ctx);
          }
          imsClient.getLoopGroup().execWorkTask(heartbeatTask);
          break;
        //读未操作（心跳超时）
        case READER_IDLE:
          Log.d("IM", "规定时间内没收到服务端心跳包响应，进行重连操作");
          imsClient.resetConnect();
          break;
        default:
          break;
      }
    }
  }

  //心跳任务
  public class HeartbeatTask implements  Runnable{
    private ChannelHandlerContext ctx;

    public HeartbeatTask(ChannelHandlerContext ctx){
      this.ctx = ctx;
    }

    @Override
    public void run() {
      //发送心跳
      if (ctx.channel().isActive()){
        imsClient.sendHeartBeatMsg();
      }
    }
  }
}
