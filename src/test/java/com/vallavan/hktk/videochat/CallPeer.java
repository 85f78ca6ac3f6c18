/*
 * Signs a seed account in over HTTP, opens a Netty connection that sends a handshake and waits for
 * its ack, then reacts to frames on the single event loop thread: call requests are accepted after
 * RING_MILLIS and joined, accepted matches are joined, and every video-chat command is queued
 * after acting on it. Tests read that queue through next, and join and leave share one lazily
 * created engine guarded by the instance lock. close leaves the channel, closes the connection and
 * stops the event loop.
 */
package com.vallavan.hktk.videochat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;
import stubserver.ImFrame;
import stubserver.ImServer;

/**
 * The phone of another user, for the tests and the launcher: a seed account signed in to the REST
 * stand-in, with a plain IM connection and an engine of the Agora stand-in. It accepts each call
 * request (command 3) after a short ring and joins the call's channel, or places a call (from_type 2, a host
 * calling) and joins when the callee accepts; it starts matching, and joins the match's channel when its
 * partner accepts the match. The commands it gets are kept in order.
 */
public final class CallPeer {
    /** How long the phone rings before it answers a call request. */
    public static final long RING_MILLIS = 500;
    public final String uid;
    public final String session;
    public final int rid;
    /**
     * Filled by receive on the event loop thread and drained by next on the test's thread, hence a
     * blocking queue.
     */
    public final BlockingQueue<MessageProtobuf.ChatCommand> commands = new LinkedBlockingQueue<>();
    private final BackendServer backend;
    /**
     * One thread runs both the channel's handlers and the scheduled answers, so frames are handled
     * one at a time in arrival order.
     */
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    /**
     * Carries the handshake ack from the event loop to connect, which blocks on it.
     */
    private final BlockingQueue<ImFrame> handshake = new LinkedBlockingQueue<>();
    private Channel channel;
    private RtcEngine engine;

    private CallPeer(BackendServer backend, JsonObject login) {
        this.backend = backend;
        this.uid = login.get("uid").getAsString();
        this.session = login.get("session").getAsString();
        // The uid must be a decimal number, since it doubles as the engine's user id; any other
        // value makes the constructor throw NumberFormatException.
        this.rid = Integer.parseInt(this.uid);
    }

    /** Signs in the seed account of login token (e.g. "seed-asha") and connects it to the IM stand-in. */
    public static CallPeer signIn(BackendServer backend, ImServer im, String token) throws Exception {
        // login_type 3 with the token as body; the returned data must hold uid and session.
        CallPeer peer = new CallPeer(backend, rest(backend, "POST", "user/login", null,
                "{\"login_type\":3,\"token\":\"" + token + "\"}"));
        peer.connect(im.port());
        return peer;
    }

    /** One REST call as the given session; returns the envelope's data (or fails on another code). */
    public static JsonObject rest(BackendServer backend, String method, String path, String session, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) {
            c.setRequestProperty("session", session);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws an IOException here for a status of 400 or more, so only a
        // successful reply reaches the code check.
        JsonObject envelope = JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // A non-zero code in the reply envelope is an application error; the whole envelope goes
        // into the message.
        if (envelope.get("code").getAsInt() != 0) {
            throw new IllegalStateException(path + ": " + envelope);
        }
        return envelope.getAsJsonObject("data");
    }

    private void connect(int port) throws Exception {
        this.channel = new Bootstrap().group(this.group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Decoder and encoder frame the bytes; the last handler passes every
                        // decoded ImFrame to receive on the event loop thread.
                        ch.pipeline().addLast(new ImFrame.Decoder(), new ImFrame.Encoder(),
                                new SimpleChannelInboundHandler<ImFrame>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, ImFrame frame) throws Exception {
                                        receive(frame);
                                    }
                                });
                    }
                }).connect("127.0.0.1", port).sync().channel();
        byte[] hello = MessageProtobuf.HandShake.newBuilder().setUid(this.uid).setSession(this.session).build().toByteArray();
        this.channel.writeAndFlush(ImFrame.create(ImFrame.HANDSHAKE, hello)).sync();
        if (this.handshake.poll(10, TimeUnit.SECONDS) == null) {
            throw new IllegalStateException("no handshake ack for " + this.uid);
        }
        // The session is stored on the channel only after the ack, for any code that reads
        // ImFrame.SESSION from it.
        this.channel.attr(ImFrame.SESSION).set(this.session);
    }

    private void receive(ImFrame frame) throws Exception {
        if (frame.msgType == ImFrame.HANDSHAKE_ACK) {
            this.handshake.add(frame);
        } else if (frame.msgType == 1014) {
            // Frame type 1014 carries a call request: after RING_MILLIS the phone replies with
            // action 3 about that cid, addressed to the request's aid, and joins the call's
            // channel.
            MessageProtobuf.ChatRequest request = MessageProtobuf.ChatRequest.parseFrom(frame.body);
            // the phone rings a moment before it is answered
            this.group.schedule(() -> {
                send(3, request.getCid(), request.getAid(), 0);
                join(request.getCid());
            }, RING_MILLIS, TimeUnit.MILLISECONDS);
        } else if (frame.msgType == 1046) {
            MessageProtobuf.RealTimeMatchCommand command = MessageProtobuf.RealTimeMatchCommand.parseFrom(frame.body);
            if (command.getAction() == 3) {
                // the partner accepted the match: the match's call opens on its channel
                join(command.getMatchId());
            }
        } else if (frame.msgType == 1010) {
            // Frame type 1010 carries a call command: action 3 joins its cid, action 2 leaves, and
            // the command is queued in every case, after the engine has acted.
            MessageProtobuf.ChatCommand command = MessageProtobuf.ChatCommand.parseFrom(frame.body);
            if (command.getAction() == 3) {
                join(command.getCid());
            } else if (command.getAction() == 2) {
                leave();
            }
            this.commands.add(command);
        }
    }

    /** Calls aid as a host does (from_type 2); returns the call's cid. */
    public String call(String aid) throws Exception {
        return rest(this.backend, "GET", "chat/request?call_type=0&from_type=2&aid=" + aid, this.session, null)
                .get("cid").getAsString();
    }

    /** Joins the match pool and asks for a match, as the Match tab does; a match found is pushed over IM. */
    public void startMatching() throws Exception {
        // The pool join comes first, then the match request; either one throws as rest does on a
        // non-zero code.
        rest(this.backend, "POST", "match/join_match?match_sex=0", this.session, null);
        rest(this.backend, "GET", "match/request?filter_type=0", this.session, null);
    }

    /** Sends a video-chat command about call cid to aid. */
    public void send(int action, String cid, String aid, int reason) {
        byte[] body = MessageProtobuf.ChatCommand.newBuilder().setAction(action).setCid(cid).setAid(aid)
                .setReason(reason).setTimestamp(System.currentTimeMillis()).build().toByteArray();
        this.channel.writeAndFlush(ImFrame.create(1009, body));
    }

    /** The next command with this action within 10 seconds, or null. */
    public MessageProtobuf.ChatCommand next(int action) throws InterruptedException {
        // Commands with another action are polled and discarded, not kept: waiting for action 3
        // while an action 2 arrives first drops that 2 from the queue.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            MessageProtobuf.ChatCommand command = this.commands.poll(100, TimeUnit.MILLISECONDS);
            if (command != null && command.getAction() == action) {
                return command;
            }
        }
        return null;
    }

    /** Joins the call's channel with video, as the peer's call screen does. */
    public synchronized void join(String cid) {
        // The engine is created on first join and reused; synchronized because join runs on the
        // event loop thread from receive and on callers' threads.
        if (this.engine == null) {
            this.engine = RtcEngine.create(null, "", new IRtcEngineEventHandler() {
            });
            this.engine.enableVideo();
        }
        // rid, the numeric uid, is this peer's user id in the channel named by the cid.
        this.engine.joinChannel(null, cid, "", this.rid);
    }

    public synchronized void leave() {
        if (this.engine != null) {
            this.engine.leaveChannel();
        }
    }

    /**
     * Leaves before closing the connection, then stops the event loop with no quiet period and at
     * most one second of wait.
     */
    public void close() {
        leave();
        if (this.channel != null) {
            this.channel.close();
        }
        this.group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }
}
