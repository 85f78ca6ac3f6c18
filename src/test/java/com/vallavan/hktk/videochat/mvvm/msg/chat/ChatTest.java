/*
 * Drives the one-to-one chat as user A against its own BackendServer and ImServer, both bound to
 * free ports, with the IM server accepting only sessions the backend validates. Setup points the
 * app's environment at the backend, makes the Rx main and io schedulers trampoline so REST calls
 * run synchronously on the calling thread, logs A in through ApiRepository and connects
 * ImClientManager. The ASHA peer logs in over raw REST and opens a raw Netty channel that
 * handshakes and queues every incoming frame in ashaReceived. Tests drive the UI, then assert on
 * frames reaching that queue through ashaGets, on server state through rest(), and on adapter
 * rows, using await for work that arrives on other threads.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.LoginInfo;
import com.vallavan.hktk.videochat.model.LoginResponse;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;
import com.vallavan.hktk.videochat.mvvm.home.UserHomePageActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.msg.MessageFragment;
import com.vallavan.hktk.videochat.mvvm.settings.SettingsActivity;
import com.vallavan.hktk.videochat.mvvm.settings.language.LanguageChooseActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.ImFrame;
import stubserver.ImServer;
import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.ImClientManager;

/**
 * The chat as user A uses it, from Asha's home page, against the REST and IM stand-ins; Asha is
 * on the other end with her own IM connection and REST session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChatTest {
    /**
     * Used both as the handshake uid on the peer's raw IM channel and as the aid that opens the
     * peer's home page.
     */
    private static final String ASHA = "100001";

    /**
     * Filled on the Netty event-loop thread and drained by the test thread; the blocking queue
     * hands frames across threads and lets polls time out.
     */
    private final BlockingQueue<ImFrame> ashaReceived = new LinkedBlockingQueue<>();
    /** Screens started here, destroyed after each test so none outlives it on the event bus. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private BackendServer backend;
    private ImServer im;
    private EventLoopGroup ashaGroup;
    private String ashaSession;

    @Before
    public void signInBoth() throws Exception {
        // The device id matches info.upi below, so the login and the device report the same
        // identifier.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "chat-device");
        // Clears any login stored by an earlier test so this test starts signed out.
        AppConfig.clearLogin();
        // Port 0 picks a free port; baseUrl() and port() report the actual ones.
        this.backend = BackendServer.start(0);
        // IM handshakes are checked against the backend's sessions, so both users must log in over
        // REST before connecting.
        this.im = ImServer.start(0, this.backend::checkSession);
        // Linking lets the backend reach the IM server; tests rely on REST sends such as msg/send
        // and gift/send arriving live over IM.
        this.backend.link(this.im);
        EnvironmentSwitcher.setAppEnvironment(RuntimeEnvironment.getApplication(),
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        // Trampoline runs each subscription immediately on the current thread, so blockingFirst
        // and UI updates happen in call order; both hooks are reset in stop so they do not leak
        // into other tests.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        LoginInfo info = new LoginInfo();
        info.type = 1;
        info.upi = "chat-device";
        info.name = "A";
        LoginResponse me = ApiRepository.INSTANCE.login(info).blockingFirst();
        UserInfo.INSTANCE.setUid(me.uid);
        UserInfo.INSTANCE.setSession(me.session);
        ImClientManager.getInstance().connect(RuntimeEnvironment.getApplication(), me.uid, me.session,
                Collections.singletonList("127.0.0.1:" + this.im.port()));

        // The peer logs in with its seed token only to obtain a session for its handshake and its
        // REST calls.
        this.ashaSession = rest("POST", "user/login", null, "{\"login_type\":3,\"token\":\"seed-asha\"}").get("session").getAsString();
        // A single-thread group for the peer's one channel, shut down gracefully in stop.
        this.ashaGroup = new NioEventLoopGroup(1);
        Channel asha = new Bootstrap().group(this.ashaGroup).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Inbound bytes pass the Decoder and then the handler; the Encoder serves
                        // outbound writes such as the handshake below.
                        ch.pipeline().addLast(new ImFrame.Decoder(), new ImFrame.Encoder(), new SimpleChannelInboundHandler<ImFrame>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, ImFrame frame) {
                                ashaReceived.add(frame);
                            }
                        });
                    }
                }).connect("127.0.0.1", this.im.port()).sync().channel();
        asha.writeAndFlush(ImFrame.create(ImFrame.HANDSHAKE, MessageProtobuf.HandShake.newBuilder().setUid(ASHA)
                .setSession(this.ashaSession).build().toByteArray())).sync();
        // The first frame the peer receives must be the handshake acknowledgement, within ten
        // seconds.
        assertEquals(ImFrame.HANDSHAKE_ACK, this.ashaReceived.poll(10, TimeUnit.SECONDS).msgType);
        asha.attr(ImFrame.SESSION).set(this.ashaSession);
        // Tests start only once the IM server lists A online as well, so messages sent over IM
        // have a registered receiver.
        await(() -> this.im.isOnline(me.uid));
    }

    @After
    public void stop() {
        // Screens are destroyed first, then A's IM client and the peer's channel are closed, and
        // the servers stop last, so no client is left talking to a stopped server.
        for (ActivityController<?> screen : this.screens) {
            screen.pause().stop().destroy();
        }
        ImClientManager.getInstance().close();
        this.ashaGroup.shutdownGracefully();
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        this.im.stop();
        this.backend.stop();
    }

    @Test
    public void textsReachAshaHerReplyShowsLiveAndReopeningShowsTheWholeHistory() throws Exception {
        ChatActivity chat = openChatWithAsha();
        // Whitespace-only input must be rejected: no row is added and the content_empty toast
        // shows.
        chat.inputText.setText("   ");
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertEquals(0, chat.adapter.getData().size());
        assertEquals(chat.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());

        send(chat, "hello Asha");
        send(chat, "how are you");
        // ashaGets skips frames of other types, so these two reads return the two chat frames in
        // the order they were sent.
        assertEquals("hello Asha", ashaGets(1008, MessageProtobuf.ChatMsg::parseFrom).getMsg());
        MessageProtobuf.ChatMsg second = ashaGets(1008, MessageProtobuf.ChatMsg::parseFrom);
        assertEquals("how are you", second.getMsg());
        assertEquals(UserInfo.INSTANCE.getUid(), second.getAid());
        // Every sent row must end with msgStatus 0 and carry a non-empty mid.
        for (ChatHistoryData row : chat.adapter.getData()) {
            assertEquals(0, row.getMsgStatus());
            assertTrue(!row.getMid().isEmpty());
        }

        // The reply goes out as the peer through REST; it must appear live as a third, received
        // row.
        rest("POST", "msg/send", this.ashaSession, "{\"aid\":\"" + UserInfo.INSTANCE.getUid() + "\",\"msg_type\":1,\"msg_body\":\"fine, thanks\"}");
        await(() -> chat.adapter.getData().size() == 3);
        assertEquals("fine, thanks", chat.adapter.getData().get(2).getMsg());
        assertTrue(!chat.adapter.getData().get(2).isSend());

        // A second screen built from the same intent loads the history, which must list all three
        // messages oldest first.
        ChatActivity again = start(ChatActivity.class, chat.getIntent());
        assertEquals(Arrays.asList("hello Asha", "how are you", "fine, thanks"), messages(again));
    }

    @Test
    public void messagesListShowsTodaysReplyLiveAndPinAndDeleteChangeIt() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.tabItems.get(MainActivity.TAB_MESSAGES).performClick();
        idle();
        MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTag(MainActivity.TAB_MESSAGES));
        // The list is empty before any conversation exists.
        assertEquals(0, messages.adapter.getData().size());

        ChatActivity chat = openChatWithAsha();
        send(chat, "hello Asha");
        // A second chat, with uid 100002, is started through the static helper; its intent is
        // captured by the shadow and built below.
        ChatActivity.startActivity(chat, "100002", "Meera", "", "", false);
        ChatActivity meera = start(ChatActivity.class, shadowOf(chat).getNextStartedActivity());
        send(meera, "hello Meera");
        rest("POST", "msg/send", this.ashaSession, "{\"aid\":\"" + UserInfo.INSTANCE.getUid() + "\",\"msg_type\":1,\"msg_body\":\"hi from Asha\"}");
        // Waits until both conversations are listed and the top row shows the peer's reply, the
        // latest message, so the peer's conversation is expected first.
        await(() -> messages.adapter.getData().size() == 2 && "hi from Asha".equals(messages.adapter.getData().get(0).msg.msg));
        assertEquals(Arrays.asList("Asha", "Meera"), names(messages));
        RecyclerView.ViewHolder row = messages.recyclerView.findViewHolderForAdapterPosition(0);
        // The time text must start with today's date in yyyy-MM-dd, formatted with the default
        // time zone of this JVM.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        assertTrue(((TextView) row.itemView.findViewById(R.id.txt_msg_item_time)).getText().toString().startsWith(today));

        // Tapping the top row must open ChatActivity with EXTRA_AID set to the peer's uid.
        row.itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ASHA, opened.getStringExtra(ChatActivity.EXTRA_AID));

        // Pinning the row at position 1 (Meera) moves it to the top with isTop 1; the delete below
        // then hits position 1, which is now Asha, leaving only Meera and ending edit mode.
        edit(messages, 1, R.id.btn_msg_pin);
        assertEquals(Arrays.asList("Meera", "Asha"), names(messages));
        assertEquals(1, messages.adapter.getData().get(0).isTop);
        edit(messages, 1, R.id.btn_msg_delete);
        assertEquals(Collections.singletonList("Meera"), names(messages));
        assertTrue(!messages.adapter.editMode);
    }

    @Test
    public void aGiftFromThePanelReachesAshaAndCostsItsPriceAndHersShowsLive() throws Exception {
        // Gold is read from the server before the purchase, so the later check measures only this
        // gift's price.
        int gold = ApiRepository.INSTANCE.getPersonalInfo(0).blockingFirst().gold;
        ChatActivity chat = openChatWithAsha();
        chat.findViewById(R.id.btn_chat_gift).performClick();
        idle();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView gifts = panel.getListView();
        assertEquals("Rose · 10 coins", gifts.getAdapter().getItem(0).toString());
        // A null view and zero id are enough for the list's click listener to select the first
        // gift (Rose, 10 coins).
        gifts.performItemClick(null, 0, 0);
        idle();

        // The gift must reach the peer as a type 1012 frame with gift id 1 and A as the sender.
        MessageProtobuf.GiftMsg got = ashaGets(1012, MessageProtobuf.GiftMsg::parseFrom);
        assertEquals(1, got.getGid());
        assertEquals(UserInfo.INSTANCE.getUid(), got.getAid());
        assertEquals(gold - 10, ApiRepository.INSTANCE.getPersonalInfo(0).blockingFirst().gold);
        assertEquals(chat.getString(R.string.you_gave_a_gift, "Rose", "1"), rowText(chat, 0, R.id.txt_chat_item_gift));

        // A gift to A from the peer of an open chat shows live (Vikram: Asha, a host, holds no coins).
        JsonObject vikram = rest("POST", "user/login", null, "{\"login_type\":3,\"token\":\"seed-vikram\"}");
        ChatActivity.startActivity(chat, vikram.get("uid").getAsString(), "Vikram", "", "", false);
        ChatActivity withVikram = start(ChatActivity.class, shadowOf(chat).getNextStartedActivity());
        rest("POST", "gift/send", vikram.get("session").getAsString(), "{\"aid\":\"" + UserInfo.INSTANCE.getUid() + "\",\"giftid\":2,\"number\":1}");
        // Vikram's REST gift/send is pushed to A; the open chat with Vikram must show it as its
        // single row.
        await(() -> withVikram.adapter.getData().size() == 1);
        assertEquals(chat.getString(R.string.you_receive_a_gift, "Heart", "1"), rowText(withVikram, 0, R.id.txt_chat_item_gift));
    }

    @Test
    public void translateShowsTheStandInsTranslationIntoTheLanguageChosenInSettings() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class);
        // Clicks the settings row whose title matches the translate-language string; no break, so
        // only one row should carry that title.
        for (int i = 0; i < settings.adapter.getData().size(); i++) {
            if (settings.getString(R.string.translate_language).equals(settings.adapter.getData().get(i).title)) {
                settings.handleItemClick(i);
            }
        }
        Intent choose = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageChooseActivity.class.getName(), choose.getComponent().getClassName());
        // Delivers a result to Settings as if LanguageChooseActivity had returned "hi"; idling
        // lets the setting reach UserInfo.
        shadowOf(settings).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("language_code", "hi"));
        idle();
        assertEquals("hi", UserInfo.INSTANCE.getLanguageCode());

        // Sent before the chat opens so the message loads as history row 0.
        rest("POST", "msg/send", this.ashaSession, "{\"aid\":\"" + UserInfo.INSTANCE.getUid() + "\",\"msg_type\":1,\"msg_body\":\"kaise ho\"}");
        ChatActivity chat = openChatWithAsha();
        View row = chat.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // An untranslated received row shows only the translate prompt; the translation and
        // failure views stay hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.click_to_translate).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.translate_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.fail_to_identify).getVisibility());
        row.findViewById(R.id.click_to_translate).performClick();
        idle();
        // After the click, the translation returned by the backend fills translate_text and
        // becomes visible.
        assertEquals("[hi] kaise ho", rowText(chat, 0, R.id.translate_text));
        assertEquals(View.VISIBLE, chat.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.translate_text).getVisibility());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndReachesAshaAsItsUrl() throws Exception {
        // A 4x4 PNG written into the app's external pictures directory; with it in place, the
        // album button adds a row whose msg is this local path.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "beach.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatActivity chat = openChatWithAsha();
        chat.findViewById(R.id.btn_chat_album).performClick();
        idle();
        assertEquals(1, chat.adapter.getData().size());
        assertEquals(picture.getAbsolutePath(), chat.adapter.getData().get(0).getMsg());
        // The row's status reaches 0 once the upload finishes on another thread, hence await
        // rather than idle.
        await(() -> chat.adapter.getData().get(0).getMsgStatus() == 0);

        MessageProtobuf.ChatMsg got = ashaGets(1008, MessageProtobuf.ChatMsg::parseFrom);
        // The peer must get a type 3 chat frame whose msg is a backend files/ URL serving exactly
        // the picture's bytes.
        assertEquals(3, got.getMsgContentType());
        assertTrue(got.getMsg(), got.getMsg().startsWith(this.backend.baseUrl() + "files/"));
        try (InputStream in = new URL(got.getMsg()).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), in.readAllBytes()));
        }
    }

    /** From Asha's home page, its Message button. */
    private ChatActivity openChatWithAsha() throws Exception {
        // The home page reads the peer's uid from the "aid" extra; its btn_chat must start the
        // chat screen.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("aid", ASHA);
        Activity page = start(UserHomePageActivity.class, home);
        page.findViewById(R.id.btn_chat).performClick();
        Intent toChat = shadowOf(page).getNextStartedActivity();
        assertNotNull(toChat);
        ChatActivity chat = start(ChatActivity.class, toChat);
        return chat;
    }

    private <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /**
     * Each controller is kept in screens so stop can pause, stop and destroy it; a null intent
     * gives the activity a default one.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.screens.add(controller);
        idle();
        return controller.get();
    }

    private static void send(ChatActivity chat, String text) {
        chat.inputText.setText(text);
        chat.findViewById(R.id.btn_chat_send).performClick();
        idle();
    }

    /**
     * Enters edit mode, scrolls and idles so the row's holder exists, taps the row to select it,
     * then taps the action button.
     */
    private static void edit(MessageFragment messages, int position, int action) {
        messages.rootView.findViewById(R.id.btn_msg_edit).performClick();
        messages.recyclerView.scrollToPosition(position);
        idle();
        messages.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        messages.rootView.findViewById(action).performClick();
        idle();
    }

    private static List<String> names(MessageFragment messages) {
        List<String> names = new ArrayList<>();
        messages.adapter.getData().forEach(item -> names.add(item.name));
        return names;
    }

    private static List<String> messages(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        chat.adapter.getData().forEach(row -> texts.add(row.getMsg()));
        return texts;
    }

    private static String rowText(ChatActivity chat, int position, int id) {
        return ((TextView) chat.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Unlike java.util.function.Function, parse may throw, so protobuf parseFrom methods can be
     * passed as method references.
     */
    private interface Parser<T> {
        T parse(byte[] body) throws Exception;
    }

    /** The next frame of that type that reached Asha's IM connection. */
    private <T> T ashaGets(int type, Parser<T> parser) throws Exception {
        // Polls for up to ten seconds, 200 ms at a time; frames of other types are taken off the
        // queue and dropped, so a later call cannot see them.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ImFrame frame = this.ashaReceived.poll(200, TimeUnit.MILLISECONDS);
            if (frame != null && frame.msgType == type) {
                return parser.parse(frame.body);
            }
        }
        throw new AssertionError("no frame " + type + " reached Asha");
    }

    /** Runs what is due on the main looper and lets a frame pass, so lists lay out their rows. */
    private static void idle() {
        // Advances the main looper's clock by 20 ms, running any tasks and frame callbacks due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (IM pushes and uploads arrive from other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Sleeps between idles so other threads can deliver; after ten seconds the loop ends, and
        // one last idle plus the assert report the outcome.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /** One REST call as the server sees it (Asha's side); returns the envelope's data. */
    private JsonObject rest(String method, String path, String session, String body) throws Exception {
        // Raw HttpURLConnection, so these calls bypass the app's client and its stored session.
        HttpURLConnection c = (HttpURLConnection) new URL(this.backend.baseUrl() + path).openConnection();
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
        JsonObject envelope = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A non-zero code fails with the whole envelope as the message; on success only the data
        // object is returned.
        assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
        return envelope.getAsJsonObject("data");
    }
}
