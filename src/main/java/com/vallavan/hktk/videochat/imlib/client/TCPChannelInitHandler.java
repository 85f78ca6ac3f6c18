/*
 * Netty initializer that builds each new channel's pipeline in order: an encoder for outgoing
 * messages, a decoder for incoming bytes, then a MessageHandler bound to the client.
 */
package com.vallavan.hktk.videochat.imlib.client;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.decode.AppMsgDecoder;
import com.vallavan.hktk.videochat.imlib.encode.AppMsgEncoder;
import com.vallavan.hktk.videochat.imlib.handler.MessageHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

/**
 * TCP通道初始化处理
 */
public class TCPChannelInitHandler extends ChannelInitializer<Channel> {
    private final IMSClientInterface mClient;

    public TCPChannelInitHandler(IMSClientInterface client) {
        mClient = client;
    }


    @Override
    public void initChannel(Channel channel) throws Exception {
        ChannelPipeline pipeline = channel.pipeline();
        pipeline.addLast(new AppMsgEncoder());
        pipeline.addLast(new AppMsgDecoder());
        // Incoming data passes through the decoder before it reaches this handler, and the
        // handler's writes pass back through the encoder. The name lets other code find this
        // handler in the pipeline.
        pipeline.addLast(MessageHandler.class.getSimpleName(), new MessageHandler(mClient));
    }
}
