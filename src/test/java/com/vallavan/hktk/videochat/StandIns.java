/*
 * Sets up the same linked REST and IM servers as SignedIn, but with no screen at all. The app is
 * pointed at them, and RxJava's main-thread and io schedulers are swapped for trampoline so the
 * app's repository calls run on the calling thread; signIn then logs in directly through
 * ApiRepository. The class also plays the other users: login and call speak REST for them,
 * imClient opens a plain Netty connection that completes the IM handshake, imSend writes frames on
 * it and next waits for one frame type. All peer connections share one event loop and a
 * uid-to-channel map, so imSend only works for a user already passed to imClient. stop closes the
 * app's client, restores the Rx schedulers and stops the peer loop and both servers.
 */
package com.vallavan.hktk.videochat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.LoginInfo;
import com.vallavan.hktk.videochat.model.LoginResponse;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.ImFrame;
import stubserver.ImServer;
import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.ImClientManager;

/**
 * For a test: the REST and IM stand-ins linked and the app pointed at them as the launcher does, the
 * app signed in, and the other users' side: their REST calls and their IM clients.
 */
public final class StandIns {
    public final BackendServer backend;
    public final ImServer im;
    /**
     * One thread carries the network work of every peer connection made by imClient; it is shut
     * down in stop.
     */
    private final EventLoopGroup peers = new NioEventLoopGroup(1);
    /**
     * Channel of each peer keyed by uid, filled by imClient and read by imSend; a second imClient
     * for the same uid replaces the first entry.
     */
    private final Map<String, Channel> imChannels = new ConcurrentHashMap<>();

    public StandIns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every instance uses the same device id, "test-device".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        AppConfig.clearLogin();
        this.backend = BackendServer.start(0);
        // IM handshakes are checked against the sessions the REST server issued.
        this.im = ImServer.start(0, this.backend::checkSession);
        this.backend.link(this.im);
        // Same order as SignedIn: the servers start first, then the IM port property and the
        // environment that need their addresses are set.
        System.setProperty("videochat.im.port", String.valueOf(this.im.port()));
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        // Trampoline runs scheduled work at once on the current thread, so blockingFirst in signIn
        // and the app's observers finish without a main-looper round. These handlers are global,
        // and stop resets them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    public void stop() {
        // The app's IM client is closed before the IM server stops, and the Rx hooks are reset so
        // the next test gets the normal schedulers.
        ImClientManager.getInstance().close();
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        this.peers.shutdownGracefully();
        this.im.stop();
        this.backend.stop();
    }

    /** Signs the app in with a new account of this device and keeps it as LoginActivity does. */
    public LoginResponse signIn(String device) {
        // Logs in with type 1, the device as upi and the name "Tester". The uid, session and gold
        // of the reply are then copied into UserInfo, which later REST and IM calls read.
        LoginInfo info = new LoginInfo();
        info.type = 1;
        info.upi = device;
        info.name = "Tester";
        LoginResponse response = ApiRepository.INSTANCE.login(info).blockingFirst();
        UserInfo.INSTANCE.setUid(response.uid);
        UserInfo.INSTANCE.setSession(response.session);
        UserInfo.INSTANCE.setGold(response.gold);
        return response;
    }

    /** The signed-in app user's gold as the server keeps it. */
    public int gold() throws Exception {
        // Asks gift/list with the app's current session and reads the gold field of its data.
        return call("GET", "gift/list", UserInfo.INSTANCE.getSession(), null).get("gold").getAsInt();
    }

    /** A seed user signed in over REST (its "uid" and "session"). */
    public JsonObject login(String token) throws Exception {
        // Uses login_type 3 with the seed token and sends no session header, because the user has
        // none yet. The returned data carries the uid and session that imClient and call need.
        return call("POST", "user/login", null, "{\"login_type\":3,\"token\":\"" + token + "\"}");
    }

    /** One REST call as the server sees it; returns the envelope's data. */
    public JsonObject call(String method, String path, String session, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(this.backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null session sends no header at all, as login needs.
        if (session != null) {
            c.setRequestProperty("session", session);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject envelope = JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Any envelope code other than 0 fails the test, with the whole envelope as the message.
        assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
        // A missing data field, or one that is not an object (null, an array, a number), gives an
        // empty JsonObject, so callers can still call get on it.
        return envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** Another user's IM client, a plain client of the server's frames; returns what reaches it. */
    public BlockingQueue<ImFrame> imClient(JsonObject user) throws Exception {
        BlockingQueue<ImFrame> received = new LinkedBlockingQueue<>();
        // The pipeline is decoder, then encoder, then a handler that queues every decoded frame,
        // so the queue gets the handshake ack and everything after it.
        Channel channel = new Bootstrap().group(this.peers).channel(NioSocketChannel.class)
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
                }).connect("127.0.0.1", this.im.port()).sync().channel();
        String session = user.get("session").getAsString();
        // The handshake carries the user's uid and session, and sync waits until the frame is
        // written.
        channel.writeAndFlush(ImFrame.create(ImFrame.HANDSHAKE, MessageProtobuf.HandShake.newBuilder()
                .setUid(user.get("uid").getAsString()).setSession(session).build().toByteArray())).sync();
        // The first frame must be the ack within 10 s. If nothing arrives, poll returns null and
        // reading msgType throws, which also fails the test.
        assertEquals(ImFrame.HANDSHAKE_ACK, received.poll(10, TimeUnit.SECONDS).msgType);
        // The session is attached to the channel only after the ack.
        channel.attr(ImFrame.SESSION).set(session);
        this.imChannels.put(user.get("uid").getAsString(), channel);
        return received;
    }

    /** Sends a frame from another user's IM client (see imClient). */
    public void imSend(JsonObject user, int msgType, MessageLite body) {
        // Writes on the channel imClient stored for this uid without waiting for the write. For a
        // user never passed to imClient, the map gives null and the call throws.
        this.imChannels.get(user.get("uid").getAsString()).writeAndFlush(ImFrame.create(msgType, body.toByteArray()));
    }

    /** The next frame of this type that reaches an IM client, or null after ten seconds. */
    public static ImFrame next(BlockingQueue<ImFrame> received, int msgType) throws InterruptedException {
        // Polls in 200 ms slices until 10 s have passed. Frames of other types are taken off the
        // queue and dropped, so a later call cannot find them.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ImFrame frame = received.poll(200, TimeUnit.MILLISECONDS);
            if (frame != null && frame.msgType == msgType) {
                return frame;
            }
        }
        return null;
    }

    /** Lets the main looper run what the screens posted. */
    public static void idle() {
        // Runs only the tasks already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
