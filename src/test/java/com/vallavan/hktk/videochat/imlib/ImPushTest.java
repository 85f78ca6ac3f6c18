/*
 * Starts the linked servers through StandIns, signs two seed users in over REST and connects the
 * app's IM client as Asha. It then checks that three REST actions by Vikram each reach the app as
 * an EventBus event: a text, a gift and a call request. Every posted event goes into one queue,
 * and next takes the first event of the wanted type within 10 s or fails the test. Setup registers
 * with EventBus after the servers start, and teardown unregisters first, then stops everything.
 */
package com.vallavan.hktk.videochat.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvChatRequest;
import java.util.Collections;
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
import unnamed.ImClientManager;
import unnamed.MessageEvent;
import unnamed.ReceiveGiftEvent;

/**
 * What one user does over REST reaches the other user's app over IM: the backend stand-in linked to
 * the IM stand-in, as the launcher starts them, with the app's IM client on the receiving end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImPushTest {

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private StandIns standIns;

    @Before
    public void startServers() throws Exception {
        // StandIns also swaps the Rx schedulers for trampoline; its stop restores them.
        this.standIns = new StandIns();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        this.standIns.stop();
    }

    /**
     * Subscribing to Object receives every event posted on the default bus, whatever its class,
     * because EventBus matches subscribers by supertype by default.
     */
    @Subscribe
    public void onEvent(Object event) {
        this.events.add(event);
    }

    @Test
    public void textGiftAndCallRequestSentOverRestReachTheReceiversApp() throws Exception {
        JsonObject asha = this.standIns.login("seed-asha");
        JsonObject vikram = this.standIns.login("seed-vikram");
        String ashaUid = asha.get("uid").getAsString();
        String vikramUid = vikram.get("uid").getAsString();
        // Vikram's session sends all three REST calls, so Vikram is the sender every time.
        String session = vikram.get("session").getAsString();
        // Only the IM client is connected as Asha; UserInfo is not set in this test.
        ImClientManager.getInstance().connect(RuntimeEnvironment.getApplication(), ashaUid,
                asha.get("session").getAsString(), Collections.singletonList("127.0.0.1:" + this.standIns.im.port()));
        // Polls the server every 50 ms for up to 10 s until Asha is online, so the pushes below
        // have a connection to reach.
        long end = System.currentTimeMillis() + 10000;
        while (!this.standIns.im.isOnline(ashaUid) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(this.standIns.im.isOnline(ashaUid));

        // The text should arrive as a MessageEvent with Vikram's uid as aid and the name "Vikram"
        // that the server holds for that seed user.
        this.standIns.call("POST", "msg/send", session, "{\"aid\":\"" + ashaUid + "\",\"msg_type\":1,\"msg_body\":\"hello Asha\"}");
        MessageEvent text = next(MessageEvent.class);
        assertEquals("hello Asha", text.message.msg);
        assertEquals(vikramUid, text.message.aid);
        assertEquals("Vikram", text.message.name);

        // Sends gift 1, two of them; the event must carry the sender, receiver, gift id and count
        // as sent.
        this.standIns.call("POST", "gift/send", session, "{\"aid\":\"" + ashaUid + "\",\"giftid\":1,\"number\":2}");
        ReceiveGiftEvent gift = next(ReceiveGiftEvent.class);
        assertEquals(vikramUid, gift.model.sendId);
        assertEquals(ashaUid, gift.model.receiveId);
        assertEquals(1, gift.model.giftid);
        assertEquals(2, gift.model.number);

        // The REST reply gives the call's cid, and the ring that reaches the app must carry the
        // same cid.
        JsonObject request = this.standIns.call("GET", "chat/request?call_type=0&from_type=1&aid=" + ashaUid, session, null);
        RecvChatRequest ring = next(RecvChatRequest.class);
        assertEquals(vikramUid, ring.aid);
        assertEquals(request.get("cid").getAsString(), ring.cid);
        assertEquals("Vikram", ring.name);
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Events of other types are taken off and dropped while waiting.
            Object event = this.events.poll(200, TimeUnit.MILLISECONDS);
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " reached the app");
    }
}
