/*
 * Runs the app's IM client (ImClientManager) against an IM server that accepts exactly two uid and
 * session pairs. The other user is a plain Netty client speaking the server's frames. Everything
 * the app posts on the default EventBus, both MessageEvent and ConnectionStatus, goes into one
 * queue, and next waits for the first event of a given type. One test sends text both ways and
 * then waits for the app's resend timers to empty; the other shows that a wrong session gets
 * TOKEN_INCORRECT and never comes online. Each test starts the server and registers with EventBus
 * in @Before, and closes the client, peer loop and server in @After.
 */
package com.vallavan.hktk.videochat.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.imlib.base.IMSClientFactory;
import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;
import com.vallavan.hktk.videochat.imlib.msg.MsgTimeoutTimerManager;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.IMMsgModel;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.ImFrame;
import stubserver.ImServer;
import unnamed.ImClientManager;
import unnamed.MessageEvent;

/**
 * The app's IM client (ImClientManager over imlib's TCPClient, encoder and decoder) against the IM
 * stand-in, with a second user on the other end of the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImConnectionTest {

    /**
     * U1 is the app's user and U2 the peer; only these uids with their own sessions pass the
     * server's check.
     */
    private static final String U1 = "100004";
    private static final String U2 = "100001";
    private static final String SESSION1 = "session-u1-0123456789abcdef";
    private static final String SESSION2 = "session-u2-fedcba9876543210";

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private ImServer server;
    private EventLoopGroup peerGroup;

    @Before
    public void startServer() throws Exception {
        // The lambda is the server's handshake check: a uid is accepted only together with its own
        // session.
        this.server = ImServer.start(0, (uid, session) ->
                (U1.equals(uid) && SESSION1.equals(session)) || (U2.equals(uid) && SESSION2.equals(session)));
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The app's client is closed before the server stops; peerGroup exists only if the test
        // called connectPeer.
        EventBus.getDefault().unregister(this);
        ImClientManager.getInstance().close();
        if (this.peerGroup != null) {
            this.peerGroup.shutdownGracefully();
        }
        this.server.stop();
    }

    /**
     * Both subscribers feed the same queue, so a test waiting for one type skips events of the
     * other.
     */
    @Subscribe
    public void onMessage(MessageEvent event) {
        this.events.add(event);
    }

    @Subscribe
    public void onStatus(ConnectionStatus status) {
        this.events.add(status);
    }

    private void connectApp(String session) {
        // Connects as U1 with the given session to a single address written as host:port.
        ImClientManager.getInstance().connect(RuntimeEnvironment.getApplication(), U1, session,
                Collections.singletonList("127.0.0.1:" + this.server.port()));
    }

    /** The other user: a plain client speaking the server's frames. */
    private Channel connectPeer(BlockingQueue<ImFrame> received) throws Exception {
        // Created on each call and kept in the field so @After can shut it down.
        this.peerGroup = new NioEventLoopGroup(1);
        Channel channel = new Bootstrap().group(this.peerGroup).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ImFrame.Decoder(), new ImFrame.Encoder(),
                                new SimpleChannelInboundHandler<ImFrame>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, ImFrame frame) {
                                        received.add(frame);
                                    }
                                });
                    }
                }).connect("127.0.0.1", this.server.port()).sync().channel();
        byte[] handShake = MessageProtobuf.HandShake.newBuilder().setUid(U2).setSession(SESSION2).build().toByteArray();
        channel.writeAndFlush(ImFrame.create(ImFrame.HANDSHAKE, handShake)).sync();
        // The first frame back must be the handshake ack within 10 s; a null here throws and fails
        // the test.
        ImFrame ack = received.poll(10, TimeUnit.SECONDS);
        assertEquals(ImFrame.HANDSHAKE_ACK, ack.msgType);
        // The session is set on the channel once the handshake is acknowledged.
        channel.attr(ImFrame.SESSION).set(SESSION2);
        return channel;
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        // Waits up to 10 s in 200 ms polls, taking off and dropping events of other types. It
        // returns null on timeout, and the callers' assertions report that.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Object event = this.events.poll(200, TimeUnit.MILLISECONDS);
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    private void awaitOnline(String uid) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Asks the server itself whether the uid has come online, polling every 50 ms for up to 10
        // s.
        while (!this.server.isOnline(uid) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(uid + " online", this.server.isOnline(uid));
    }

    /**
     * Reads MsgTimeoutTimerManager's private mMsgTimeoutMap by reflection and returns its size.
     */
    private static int pendingResends() throws Exception {
        MsgTimeoutTimerManager timers = IMSClientFactory.getIMSClient().getMsgTimeoutTimerManager();
        Field map = MsgTimeoutTimerManager.class.getDeclaredField("mMsgTimeoutMap");
        map.setAccessible(true);
        return ((Map<?, ?>) map.get(timers)).size();
    }

    @Test
    public void textMessagesGoBothWaysAndTheAppsMessageIsAcked() throws Exception {
        connectApp(SESSION1);
        // Waits until the server has U1 online before the peer connects and sends.
        awaitOnline(U1);
        BlockingQueue<ImFrame> peerReceived = new LinkedBlockingQueue<>();
        Channel peer = connectPeer(peerReceived);

        // The peer addresses the ChatMsg to U1 through aid and sends it as a type 1007 frame. The
        // event asserted below must show U2, the sender, as aid.
        MessageProtobuf.ChatMsg hello = MessageProtobuf.ChatMsg.newBuilder().setAid(U1).setMsg("hello from u2")
                .setName("Asha").build();
        peer.writeAndFlush(ImFrame.create(1007, hello.toByteArray())).sync();
        MessageEvent event = next(MessageEvent.class);
        assertNotNull("u1's message handler got u2's text", event);
        assertEquals("hello from u2", event.message.msg);
        assertEquals(U2, event.message.aid);

        IMMsgModel reply = new IMMsgModel();
        reply.msgType = 1;
        reply.msgBody = "hi u2";
        reply.toUid = U2;
        // The app sends a type 1 text to U2. The peer waits for a type 1008 frame whose ChatMsg
        // body carries the text and U1 as aid.
        ImClientManager.getInstance().sendTextChatMessage(reply, 0);
        ImFrame relayed = null;
        long end = System.currentTimeMillis() + 10000;
        while (relayed == null && System.currentTimeMillis() < end) {
            ImFrame frame = peerReceived.poll(200, TimeUnit.MILLISECONDS);
            if (frame != null && frame.msgType == 1008) {
                relayed = frame;
            }
        }
        assertNotNull("u2 got u1's text", relayed);
        MessageProtobuf.ChatMsg got = MessageProtobuf.ChatMsg.parseFrom(relayed.body);
        assertEquals("hi u2", got.getMsg());
        assertEquals(U1, got.getAid());

        // Polls until the timer map is empty, for up to 10 s; the assertion after it ties an empty
        // map to the server's ack.
        end = System.currentTimeMillis() + 10000;
        while (pendingResends() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("the server's ack stopped the resend timer", 0, pendingResends());
    }

    @Test
    public void aWrongSessionIsRefused() throws Exception {
        // This session is not paired with U1 in the server's check.
        connectApp("wrong-session-0000000000000000");
        assertEquals(ConnectionStatus.TOKEN_INCORRECT, next(ConnectionStatus.class));
        // Gives the server 200 ms after the refusal before checking that U1 is not counted as
        // online.
        Thread.sleep(200);
        assertTrue(!this.server.isOnline(U1));
    }
}
