/*
 * Exercises the system notices screen end to end: each test signs in a fresh device through
 * StandIns, opens MainActivity's Messages tab, taps the notices entry and builds
 * SystemNotificationsActivity from the exact intent that tap started, so the screen receives
 * whatever extras Main passes. Tests then locate a row by its message type, scroll the
 * RecyclerView so the row's view holder exists, and click inside it. One test claims a reward and
 * checks gold both on the server and in UserInfo, one pushes a notice over IM into the open list,
 * and one checks the intent a card row fires. StandIns.idle() between steps runs queued
 * main-looper work so layouts and callbacks settle.
 */
package com.vallavan.hktk.videochat.mvvm.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.msg.notifications.SystemNotificationsActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImClientManager;

/** The system notices, opened from the Messages tab: the welcome reward, a pushed notice, the contact card. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationsTest {
    /**
     * A new StandIns per test, created in start and torn down in stop, so no server or session
     * carries over between tests.
     */
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        // Signing in here makes UserInfo hold this device's uid and session before any screen is
        // built.
        this.standIns = new StandIns();
        this.standIns.signIn("notices-device");
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    /** Main's Messages tab, its system notices entry tapped, and the screen it starts. */
    private SystemNotificationsActivity openNotices() {
        // setup() drives MainActivity through create, start and resume; idling after selectTab
        // lets the Messages fragment attach before its entry is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_MESSAGES);
        StandIns.idle();
        main.findViewById(R.id.msg_system_notice).performClick();
        // getNextStartedActivity consumes the recorded intent, and the class check fails early if
        // the entry opens anything other than the notices screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemNotificationsActivity.class.getName(), started.getComponent().getClassName());
        SystemNotificationsActivity notices = Robolectric.buildActivity(SystemNotificationsActivity.class, started).setup().get();
        StandIns.idle();
        return notices;
    }

    /**
     * Linear scan returning the first adapter index whose msgType matches; for data types [28,
     * 23], asking for 23 gives 1. It throws instead of returning -1, so a missing seeded notice
     * fails with its type in the message.
     */
    private static int rowOf(SystemNotificationsActivity notices, int msgType) {
        for (int i = 0; i < notices.adapter.getData().size(); i++) {
            if (notices.adapter.getData().get(i).getMsgType() == msgType) {
                return i;
            }
        }
        throw new AssertionError("no notice of type " + msgType);
    }

    private static View rowView(SystemNotificationsActivity notices, int position) {
        // The screen's list widget wraps the RecyclerView; view holders live on the inner one.
        RecyclerView list = notices.getRecyclerView().getRecyclerView();
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the scroll and
        // idle must come first or a row below the fold would not be found.
        list.scrollToPosition(position);
        StandIns.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theWelcomeRewardIsClaimedAndGoldRises() throws Exception {
        // Read before the screen opens so the later comparison measures only the claim.
        int before = this.standIns.gold();
        SystemNotificationsActivity notices = openNotices();
        int welcome = rowOf(notices, 23);
        SystemNotificationData data = notices.adapter.getData().get(welcome);
        assertEquals(20, data.getInfo().reward);

        // The click opens the reward dialog; its btn_get button performs the claim, and idling
        // lets the resulting REST call and UI update complete.
        rowView(notices, welcome).findViewById(R.id.item_click).performClick();
        StandIns.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the reward dialog shows", dialog);
        dialog.findViewById(R.id.btn_get).performClick();
        StandIns.idle();

        // The claim must raise gold both on the server and in the UserInfo singleton, and mark the
        // same data object the adapter holds as claimed (reward_status 1).
        assertEquals(before + 20, this.standIns.gold());
        assertEquals(before + 20, UserInfo.INSTANCE.getGold());
        assertEquals(1, data.getInfo().reward_status);
    }

    @Test
    public void aNoticePushedOverImShowsInTheOpenList() throws Exception {
        String uid = UserInfo.INSTANCE.getUid();
        // The polling loop waits up to ten seconds for the IM server to list this uid as online,
        // so the push below is not sent before the client is registered.
        ImClientManager.getInstance().connect(RuntimeEnvironment.getApplication(), uid, UserInfo.INSTANCE.getSession(),
                Collections.singletonList("127.0.0.1:" + this.standIns.im.port()));
        long end = System.currentTimeMillis() + 10000;
        while (!this.standIns.im.isOnline(uid) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SystemNotificationsActivity notices = openNotices();
        // Counted after the screen has loaded its list, so the wait below ends only when the
        // pushed notice is added.
        int rows = notices.adapter.getData().size();

        assertTrue(this.standIns.im.push(uid, MessageProtobuf.SysNotification.newBuilder().setType(1)
                .setDesc("The app will be down for maintenance at 02:00").build()));
        end = System.currentTimeMillis() + 10000;
        // Each pass idles the main looper so a notice delivered from the IM thread can reach the
        // adapter; the loop gives up after ten seconds and the assertions below then fail.
        while (notices.adapter.getData().size() == rows && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
        }
        // A pushed notice is expected to be appended at the end of the list.
        SystemNotificationData last = notices.adapter.getData().get(notices.adapter.getData().size() - 1);
        assertEquals("The app will be down for maintenance at 02:00", last.getMsg());
    }

    @Test
    public void theContactCardOpensWhatsApp() {
        SystemNotificationsActivity notices = openNotices();
        int card = rowOf(notices, 28);
        rowView(notices, card).findViewById(R.id.tv_custom_1).performClick();
        // The row's tv_custom_1 click must start a VIEW intent pinned to the package asserted
        // below.
        Intent whatsApp = shadowOf(notices).getNextStartedActivity();
        assertNotNull(whatsApp);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
    }
}
