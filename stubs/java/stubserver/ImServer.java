/*
 * IM server stand-in: the app's long-connection server on 127.0.0.1, speaking the frames of
 * imlib (see ImFrame). It answers the handshake (code 1 when the session check accepts the uid
 * and session, 2 when it does not), acks heartbeats (1004) and every message a client sends
 * (1006 with its msgId), relays text (1007 -> 1008), video-chat commands (1009 -> 1010), gifts
 * (1011 -> 1012), chat requests (1013 -> 1014) and match commands (1045 -> 1046) to the user
 * they name, and pushes messages to a user on request (match results, money updates, kick-out,
 * system notifications ...). A user's new connection kicks the older one out (1016).
 */
package stubserver;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiPredicate;

/**
 * The IM server stand-in. Start it with {@link #start(int, BiPredicate)}, push to a signed-in
 * user with {@link #push(String, MessageLite)}, end it with {@link #stop()}.
 */
public final class ImServer {

    // message types of imlib/msg/MessageType
    static final int HEARTBEAT = 1003;
    static final int HEARTBEAT_ACK = 1004;
    static final int CLIENT_RECEIVED_ACK = 1005;
    static final int SERVER_RECEIVED_ACK = 1006;
    static final int SEND_SINGLE_CHAT = 1007;
    static final int RECV_SINGLE_CHAT = 1008;
    static final int SEND_VIDEO_CHAT_COMMAND = 1009;
    static final int RECV_VIDEO_CHAT_COMMAND = 1010;
    static final int SEND_GIFT = 1011;
    static final int RECV_GIFT = 1012;
    static final int SEND_VIDEO_CHAT_REQUEST = 1013;
    static final int RECV_VIDEO_CHAT_REQUEST = 1014;
    static final int KICK_OUT = 1016;
    static final int RECV_MATCH_VIDEO_CHAT_REQUEST = 1022;
    static final int REC_UPDATE_MONEY = 1026;
    static final int REC_SYS_NOTIFICATION = 1030;
    static final int SEND_REAL_MATCH_COMMAND = 1045;
    static final int RECV_REAL_MATCH_COMMAND = 1046;

    /** Handshake ack codes that HandShakeHandler reads: 1 accepted, 2 wrong token. */
    static final int CODE_OK = 1;
    static final int CODE_TOKEN_INCORRECT = 2;

    private static final AttributeKey<String> UID = AttributeKey.valueOf("im.uid");

    private final BiPredicate<String, String> sessionCheck;
    private volatile Listener listener;
    private final Map<String, Channel> users = new ConcurrentHashMap<>();
    private NioEventLoopGroup bossGroup;
    private NioEventLoopGroup workerGroup;
    private Channel serverChannel;

    private ImServer(BiPredicate<String, String> sessionCheck) {
        this.sessionCheck = sessionCheck;
    }

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port         the port, or 0 for a free one (see {@link #port()})
     * @param sessionCheck accepts (uid, session) pairs in the handshake
     */
    public static ImServer start(int port, BiPredicate<String, String> sessionCheck) throws InterruptedException {
        ImServer server = new ImServer(sessionCheck);
        server.bind(port);
        return server;
    }

    private void bind(int port) throws InterruptedException {
        this.bossGroup = new NioEventLoopGroup(1);
        this.workerGroup = new NioEventLoopGroup(1);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(this.bossGroup, this.workerGroup)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ImFrame.Encoder(), new ImFrame.Decoder(), new Handler());
                    }
                });
        try {
            this.serverChannel = bootstrap.bind("127.0.0.1", port).sync().channel();
        } catch (InterruptedException | RuntimeException e) {
            stop();
            throw e;
        }
    }

    /** The port the server listens on. */
    public int port() {
        return ((InetSocketAddress) this.serverChannel.localAddress()).getPort();
    }

    /** Closes every connection and the listening socket. */
    public void stop() {
        if (this.serverChannel != null) {
            this.serverChannel.close().syncUninterruptibly();
        }
        for (Channel channel : this.users.values()) {
            channel.close();
        }
        this.users.clear();
        if (this.bossGroup != null) {
            this.bossGroup.shutdownGracefully(0, 2, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        }
        if (this.workerGroup != null) {
            this.workerGroup.shutdownGracefully(0, 2, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        }
    }

    /** What the server hears from signed-in users that the backend acts on (BackendServer.link). */
    public interface Listener {
        /** A heartbeat, with the call it reports (empty cid outside a call). */
        void onHeartbeat(String uid, MessageProtobuf.HeartBeat heartBeat);

        /** A video-chat command the user sent (1 call started, 2 hang up, 3 accept ...). */
        void onCommand(String uid, MessageProtobuf.ChatCommand command);
    }

    /** Sets the one listener. */
    public void listen(Listener listener) {
        this.listener = listener;
    }

    /** Whether a user has a connection that passed the handshake. */
    public boolean isOnline(String uid) {
        Channel channel = this.users.get(uid);
        return channel != null && channel.isActive();
    }

    /**
     * Pushes a message to a user: MatchResult (1022), UpdateGold (1026), Kickout (1016),
     * SysNotification (1030), or one of the relayed kinds ChatMsg (1008), ChatCommand (1010),
     * GiftMsg (1012), ChatRequest (1014), RealTimeMatchCommand (1046).
     *
     * @return false when the user is not connected
     */
    public boolean push(String uid, MessageLite message) {
        return send(uid, ImFrame.create(pushType(message), message.toByteArray()));
    }

    static int pushType(MessageLite message) {
        if (message instanceof MessageProtobuf.MatchResult) {
            return RECV_MATCH_VIDEO_CHAT_REQUEST;
        } else if (message instanceof MessageProtobuf.UpdateGold) {
            return REC_UPDATE_MONEY;
        } else if (message instanceof MessageProtobuf.Kickout) {
            return KICK_OUT;
        } else if (message instanceof MessageProtobuf.SysNotification) {
            return REC_SYS_NOTIFICATION;
        } else if (message instanceof MessageProtobuf.ChatMsg) {
            return RECV_SINGLE_CHAT;
        } else if (message instanceof MessageProtobuf.ChatCommand) {
            return RECV_VIDEO_CHAT_COMMAND;
        } else if (message instanceof MessageProtobuf.GiftMsg) {
            return RECV_GIFT;
        } else if (message instanceof MessageProtobuf.ChatRequest) {
            return RECV_VIDEO_CHAT_REQUEST;
        } else if (message instanceof MessageProtobuf.RealTimeMatchCommand) {
            return RECV_REAL_MATCH_COMMAND;
        }
        throw new IllegalArgumentException("no push type for " + message.getClass().getName());
    }

    private boolean send(String uid, ImFrame frame) {
        Channel channel = uid == null ? null : this.users.get(uid);
        if (channel == null || !channel.isActive()) {
            return false;
        }
        channel.writeAndFlush(frame);
        return true;
    }

    /** One client connection. */
    private final class Handler extends SimpleChannelInboundHandler<ImFrame> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ImFrame frame) throws Exception {
            Channel channel = ctx.channel();
            String uid = channel.attr(UID).get();
            if (frame.msgType == ImFrame.HANDSHAKE) {
                handshake(channel, frame);
                return;
            }
            if (uid == null) {
                // nothing but the handshake before the handshake
                return;
            }
            switch (frame.msgType) {
                case HEARTBEAT:
                    channel.writeAndFlush(ImFrame.create(HEARTBEAT_ACK, new byte[0]));
                    if (listener != null) {
                        listener.onHeartbeat(uid, MessageProtobuf.HeartBeat.parseFrom(frame.body));
                    }
                    return;
                case CLIENT_RECEIVED_ACK:
                    return;
                default:
                    break;
            }
            ack(channel, frame);
            relay(uid, frame);
        }

        private void handshake(Channel channel, ImFrame frame) throws InvalidProtocolBufferException {
            MessageProtobuf.HandShake handShake = MessageProtobuf.HandShake.parseFrom(frame.body);
            String uid = handShake.getUid();
            String session = handShake.getSession();
            // the session masks every later body, so one shorter than the mask cannot be used
            boolean accepted = !uid.isEmpty() && session.length() >= 16 && sessionCheck.test(uid, session);
            MessageProtobuf.HandShakeAck ack = MessageProtobuf.HandShakeAck.newBuilder()
                    .setCode(accepted ? CODE_OK : CODE_TOKEN_INCORRECT)
                    .setMsg(accepted ? "ok" : "token incorrect")
                    .build();
            // the ack carries the handshake's msgId, which stops the client's resend timer
            ImFrame reply = new ImFrame(frame.msgId, ImFrame.HANDSHAKE_ACK,
                    (int) (System.currentTimeMillis() / 1000), ack.toByteArray());
            if (!accepted) {
                channel.writeAndFlush(reply).addListener(ChannelFutureListener.CLOSE);
                return;
            }
            channel.attr(ImFrame.SESSION).set(session);
            channel.attr(UID).set(uid);
            Channel old = users.put(uid, channel);
            if (old != null && old != channel) {
                // signed in again elsewhere: the older connection is told so (1016), then closed
                byte[] body = MessageProtobuf.Kickout.newBuilder().setCode(1).setMsg("signed in on another device")
                        .build().toByteArray();
                old.writeAndFlush(ImFrame.create(KICK_OUT, body)).addListener(ChannelFutureListener.CLOSE);
            }
            channel.writeAndFlush(reply);
        }

        private void ack(Channel channel, ImFrame frame) {
            byte[] body = MessageProtobuf.ServerRecvAck.newBuilder().setMsgId(frame.msgId).build().toByteArray();
            channel.writeAndFlush(ImFrame.create(SERVER_RECEIVED_ACK, body));
        }

        /** Passes a user's message on to the user it names, marked as coming from the sender. */
        private void relay(String from, ImFrame frame) throws InvalidProtocolBufferException {
            long now = System.currentTimeMillis();
            switch (frame.msgType) {
                case SEND_SINGLE_CHAT: {
                    MessageProtobuf.ChatMsg msg = MessageProtobuf.ChatMsg.parseFrom(frame.body);
                    MessageProtobuf.ChatMsg.Builder out = msg.toBuilder().setAid(from);
                    if (msg.getTimestamp() == 0) {
                        out.setTimestamp((int) (now / 1000));
                    }
                    send(msg.getAid(), ImFrame.create(RECV_SINGLE_CHAT, out.build().toByteArray()));
                    break;
                }
                case SEND_VIDEO_CHAT_COMMAND: {
                    MessageProtobuf.ChatCommand msg = MessageProtobuf.ChatCommand.parseFrom(frame.body);
                    MessageProtobuf.ChatCommand out = msg.toBuilder().setAid(from)
                            .setTimestamp(msg.getTimestamp() == 0 ? now : msg.getTimestamp()).build();
                    send(msg.getAid(), ImFrame.create(RECV_VIDEO_CHAT_COMMAND, out.toByteArray()));
                    if (listener != null) {
                        listener.onCommand(from, msg);
                    }
                    break;
                }
                case SEND_GIFT: {
                    MessageProtobuf.GiftMsg msg = MessageProtobuf.GiftMsg.parseFrom(frame.body);
                    String to = msg.getReceiveId().isEmpty() ? msg.getAid() : msg.getReceiveId();
                    MessageProtobuf.GiftMsg.Builder out = msg.toBuilder().setAid(from);
                    if (msg.getTimestamp() == 0) {
                        out.setTimestamp((int) (now / 1000));
                    }
                    send(to, ImFrame.create(RECV_GIFT, out.build().toByteArray()));
                    break;
                }
                case SEND_VIDEO_CHAT_REQUEST: {
                    MessageProtobuf.ChatRequest msg = MessageProtobuf.ChatRequest.parseFrom(frame.body);
                    MessageProtobuf.ChatRequest.Builder out = msg.toBuilder().setAid(from);
                    if (msg.getTimestamp() == 0) {
                        out.setTimestamp((int) (now / 1000));
                    }
                    send(msg.getAid(), ImFrame.create(RECV_VIDEO_CHAT_REQUEST, out.build().toByteArray()));
                    break;
                }
                case SEND_REAL_MATCH_COMMAND: {
                    MessageProtobuf.RealTimeMatchCommand msg = MessageProtobuf.RealTimeMatchCommand.parseFrom(frame.body);
                    MessageProtobuf.RealTimeMatchCommand.Builder out = msg.toBuilder().setAid(from);
                    if (msg.getTimestamp() == 0) {
                        out.setTimestamp((int) (now / 1000));
                    }
                    send(msg.getAid(), ImFrame.create(RECV_REAL_MATCH_COMMAND, out.build().toByteArray()));
                    break;
                }
                default:
                    // scene changes (1019, 1023) and the rest are only acked
                    break;
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            String uid = ctx.channel().attr(UID).get();
            if (uid != null) {
                users.remove(uid, ctx.channel());
            }
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // a frame that cannot be read closes the connection; the client reconnects
            ctx.close();
        }
    }
}
