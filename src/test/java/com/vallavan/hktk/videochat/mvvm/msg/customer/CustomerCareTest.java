/*
 * Exercises customer care from MainActivity's Messages tab: setup signs in through StandIns,
 * connects the IM client and waits until the server lists the uid online. Tests open
 * CustomerCareActivity from the exact intent the Messages entry starts, send texts through its
 * input, and act as the support account through StandIns.login and StandIns.call to read history
 * and post replies. rowsAfterReply polls the adapter until a reply arrives over IM. The recharge
 * test clicks a support card, expects a not-paid toast with gold unchanged, then has PlayStore.buy
 * make a purchase that the server credits.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.PlayStore;
import unnamed.ImClientManager;

/**
 * Customer care, opened from the Messages tab: the user's texts reach support, support's answer shows
 * live, and support's recharge card starts a Play purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCareTest {
    private StandIns standIns;
    private String uid;

    @Before
    public void start() throws Exception {
        this.standIns = new StandIns();
        // signIn returns the login whose uid later scopes history queries and replies.
        this.uid = this.standIns.signIn("care-device").uid;
        ImClientManager.getInstance().connect(RuntimeEnvironment.getApplication(), this.uid, UserInfo.INSTANCE.getSession(),
                Collections.singletonList("127.0.0.1:" + this.standIns.im.port()));
        // Waits up to ten seconds so replies sent over IM have a registered receiver.
        long end = System.currentTimeMillis() + 10000;
        while (!this.standIns.im.isOnline(this.uid) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    private CustomerCareActivity openCustomerCare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_MESSAGES);
        StandIns.idle();
        main.findViewById(R.id.msg_customer_care).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The class check fails early if the entry opens anything other than customer care.
        assertEquals(CustomerCareActivity.class.getName(), started.getComponent().getClassName());
        CustomerCareActivity care = Robolectric.buildActivity(CustomerCareActivity.class, started).setup().get();
        StandIns.idle();
        return care;
    }

    private static void send(CustomerCareActivity care, String text) {
        ((EditText) care.findViewById(R.id.edit_chat_input)).setText(text);
        care.findViewById(R.id.btn_chat_send).performClick();
        StandIns.idle();
    }

    /** Waits for support's message to reach the open chat; returns the chat's rows. */
    private static List<String> rowsAfterReply(CustomerCareActivity care, String reply) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        List<String> rows = new ArrayList<>();
        while (!rows.contains(reply) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
            rows.clear();
            for (ChatHistoryData row : care.adapter.getData()) {
                rows.add(row.getMsg());
            }
        }
        return rows;
    }

    @Test
    public void twoTextsReachSupportAndItsReplyShows() throws Exception {
        CustomerCareActivity care = openCustomerCare();
        send(care, "Hello");
        send(care, "My coins did not arrive");

        JsonObject support = this.standIns.login("seed-support");
        String session = support.get("session").getAsString();
        // The support session reads this user's first history page, which lists the newest message
        // first, so the second text is at index 0.
        JsonArray history = this.standIns.call("GET", "msg/histories?page=1&aid=" + this.uid, session, null).getAsJsonArray("list");
        assertEquals(2, history.size());
        assertEquals("My coins did not arrive", history.get(0).getAsJsonObject().get("msg_body").getAsString());
        assertEquals("Hello", history.get(1).getAsJsonObject().get("msg_body").getAsString());
        // The last sent row must end with msgStatus 0.
        assertEquals(0, care.adapter.getData().get(care.adapter.getData().size() - 1).getMsgStatus());

        this.standIns.call("POST", "msg/custom/send", session,
                "{\"aid\":\"" + this.uid + "\",\"msg_type\":1,\"msg_body\":\"Sorry! Let us check your order.\"}");
        List<String> rows = rowsAfterReply(care, "Sorry! Let us check your order.");
        assertTrue(rows.toString(), rows.containsAll(List.of("Hello", "My coins did not arrive", "Sorry! Let us check your order.")));
        ChatHistoryData reply = care.adapter.getData().get(care.adapter.getData().size() - 1);
        // The reply row must carry the support account's uid as its sender.
        assertEquals(support.get("uid").getAsString(), reply.getFromUid());
    }

    @Test
    public void theRechargeCardStartsAPlayPurchaseAnsweredUnpaidAndAPlayPurchaseIsCredited() throws Exception {
        int gold = this.standIns.gold();
        CustomerCareActivity care = openCustomerCare();
        JsonObject support = this.standIns.login("seed-support");
        this.standIns.call("POST", "msg/custom/send", support.get("session").getAsString(),
                "{\"aid\":\"" + this.uid + "\",\"msg_type\":25,\"msg_body\":\"gold_100\"}");
        // The card's msg_body, gold_100, becomes the row's msg, so waiting for that text waits for
        // the card.
        rowsAfterReply(care, "gold_100");
        int card = care.adapter.getData().size() - 1;
        assertEquals(25, care.adapter.getData().get(card).getMsgType());

        RecyclerView list = care.findViewById(R.id.recycler_chat);
        list.scrollToPosition(card);
        StandIns.idle();
        // Clicking the card starts a purchase; the loop waits for whatever toast reports its
        // outcome.
        list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.item_click).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
        }
        assertEquals("Not paid: Google Play takes no payment on this device", ShadowToast.getTextOfLatestToast());
        // An unpaid purchase must leave gold unchanged.
        assertEquals(gold, this.standIns.gold());

        // a purchase that Play makes (only a test's own call) goes on to the server's check and is credited
        ShadowToast.reset();
        // The toast was reset first so the loop below waits for a new toast, not the earlier one.
        PlayStore.buy(RuntimeEnvironment.getApplication().getPackageName(), "gold_100");
        end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
        }
        // The credited 100 coins must show both on the server and in the UserInfo singleton.
        assertEquals(gold + 100, this.standIns.gold());
        assertEquals(gold + 100, UserInfo.INSTANCE.getGold());
    }
}
