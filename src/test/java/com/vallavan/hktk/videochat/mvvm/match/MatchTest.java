/*
 * Drives random matching end to end under Robolectric, with this app on one side and a second
 * seeded user on the other. start logs in with the quick-login button, waits until the IM server
 * sees the user online, then opens MainActivity on the match tab and keeps its fragment. The other
 * user never has screens: she talks to the same servers through StandIns REST calls, and her IM
 * frames are read from a queue. Every screen is opened through open, so stop can destroy it. step,
 * await and nextStarted advance the paused main looper while background IM and HTTP threads
 * deliver. Who joins the pool first decides which side rings and which side waits, so the order of
 * calls in each test matters.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraMatchActivity;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ImFrame;
import unnamed.BaseVideoChatActivity;

/**
 * Random matching from the Match tab of a signed-in user, against the REST and IM stand-ins;
 * Asha, who starts matching too, is on the other end with her own REST session and IM client.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /** Screens started here, destroyed after each test so none outlives it on the event bus. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Owns the backend and IM servers and the helper calls for both users; stopped last in stop.
     */
    private StandIns standIns;
    private JsonObject asha;
    /**
     * Frames pushed to the other user's IM client, read with StandIns.next filtered by command
     * number.
     */
    private BlockingQueue<ImFrame> ashaGets;
    private MainActivity main;
    private MatchTabFragment tab;
    /**
     * Only the first test sets this, so stop leaves its channel only when it is non-null.
     */
    private RtcEngine ashaEngine;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the screens' countdowns run only as far as the test moves the clock (step)
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        this.standIns = new StandIns();
        // With isFirst false, the first tap on start shows the rules dialog, and agreeing sets it
        // true (first test). The other tests set it true themselves, so start joins the pool
        // directly.
        UserInfo.INSTANCE.setFirst(false);
        this.asha = this.standIns.login("seed-asha");
        this.ashaGets = this.standIns.imClient(this.asha);
        Activity login = open(LoginActivity.class, null);
        login.findViewById(R.id.btn_login_quick).performClick();
        step();
        // The IM connection comes up on another thread, so match frames could be sent before this
        // user's client is registered; wait until the server reports the uid online.
        await(() -> this.standIns.im.isOnline(UserInfo.INSTANCE.getUid()));
        // Drops the starts recorded during login, so nextStarted later sees only starts the tests
        // cause.
        shadowOf(app).clearNextStartedActivities();
        this.main = open(MainActivity.class, null);
        this.main.selectTab(MainActivity.TAB_MATCH);
        step();
        // Fetched by the tag MainActivity gives the tab, so the tests can read its views and
        // fields directly.
        this.tab = (MatchTabFragment) this.main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTag(MainActivity.TAB_MATCH));
    }

    @After
    public void stop() {
        if (this.ashaEngine != null) {
            this.ashaEngine.leaveChannel();
        }
        // Each screen is paused, stopped and destroyed in that order, as a real teardown would be.
        for (ActivityController<? extends Activity> screen : this.screens) {
            screen.pause().stop().destroy();
        }
        this.standIns.stop();
    }

    @Test
    public void twoUsersWhoStartMatchingArePairedSeeTheMatchScreensAndTheCallOpens() throws Exception {
        // A fresh user starts with three free matches; the first test's hangup brings this to 2.
        assertEquals("Free matches left: 3", this.tab.freeCountText.getText().toString());
        // She joins and asks first, so she is already waiting when this user agrees; the pairing
        // then makes her the callee (isCaller 0) and this user the one who waits on
        // MatchSuccessActivity.
        ashaStartsMatching();

        // the first start shows the match rules; agreeing joins the pool and shows the radar
        this.tab.requireView().findViewById(R.id.btn_start_match).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.btn_agree).performClick();
        step();
        assertTrue(UserInfo.INSTANCE.isFirst());

        // Asha was waiting: the two are paired, she rings as the partner ...
        MessageProtobuf.MatchResult forAsha = MessageProtobuf.MatchResult.parseFrom(StandIns.next(this.ashaGets, 1022).body);
        assertEquals(UserInfo.INSTANCE.getUid(), forAsha.getAid());
        assertEquals(0, forAsha.getIsCaller());
        // ... and this user, who asked, waits on the match success screen for her answer
        Intent success = nextStarted(MatchSuccessActivity.class);
        assertEquals("Asha", success.getStringExtra("name"));
        assertEquals(forAsha.getMatchId(), success.getStringExtra("matchId"));
        MatchSuccessActivity waiting = open(MatchSuccessActivity.class, success);
        // The radar layout is hidden once the pair is made, even before the call opens.
        assertEquals(View.GONE, this.tab.matchLayout.getVisibility());

        // she accepts as her received-match screen does: the call opens on the match
        this.standIns.imSend(this.asha, 1045, MessageProtobuf.RealTimeMatchCommand.newBuilder().setAction(3)
                .setMatchId(forAsha.getMatchId()).setAid(UserInfo.INSTANCE.getUid()).build());
        Intent call = nextStarted(AgoraMatchActivity.class);
        VideoChatMsg chatMsg = (VideoChatMsg) call.getSerializableExtra(BaseVideoChatActivity.EXTRA_INFO);
        assertEquals(forAsha.getMatchId(), chatMsg.cid);
        assertEquals(this.asha.get("uid").getAsString(), chatMsg.aid);
        // Opening the call finishes the success screen that was waiting for her answer.
        assertTrue(waiting.isFinishing());
        // her phone joins the match's channel, as her call screen does, and the call starts
        this.ashaEngine = RtcEngine.create(null, "", new IRtcEngineEventHandler() {
        });
        this.ashaEngine.enableVideo();
        this.ashaEngine.joinChannel(null, chatMsg.cid, "", this.asha.get("uid").getAsInt());
        BaseVideoChatActivity match = open(AgoraMatchActivity.class, call);
        // The presenter is created and started asynchronously after setup, so the test polls
        // instead of asserting right after open.
        await(() -> match.presenter != null && match.presenter.isStarted());
        assertEquals("Asha", match.nameText.getText().toString());
        // Once the call starts, she receives a 1010 ChatCommand with action 1 and the match's
        // channel id.
        MessageProtobuf.ChatCommand started = MessageProtobuf.ChatCommand.parseFrom(StandIns.next(this.ashaGets, 1010).body);
        assertEquals(1, started.getAction());
        assertEquals(chatMsg.cid, started.getCid());
        // the match view model puts the call's stream under the check, whose verdict reaches both sides
        await(() -> match.streamCheckId != null);
        assertTrue(this.standIns.backend.reviewStream(UserInfo.INSTANCE.getUid(), false));
        assertTrue(MessageProtobuf.SysNotification.parseFrom(StandIns.next(this.ashaGets, 1030).body).getDesc()
                .contains(chatMsg.cid));
        match.findViewById(R.id.btn_hangup).performClick();
        step();

        // one free match is used, and the history lists Asha
        assertEquals("Free matches left: 2", this.tab.freeCountText.getText().toString());
        // Opened fresh, so its rows come from the server's match history and hold just this one
        // match.
        MatchHistoryActivity history = open(MatchHistoryActivity.class, null);
        List<MatchHistoryResponse> rows = history.adapter.getData();
        assertEquals(1, rows.size());
        assertEquals("Asha", rows.get(0).getName());
        // its call button calls her back
        history.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_video_play).performClick();
        Intent callBack = nextStarted(CallingWaitActivity.class);
        assertEquals(this.asha.get("uid").getAsString(), ((VideoChatMsg) callBack.getSerializableExtra("data")).aid);
    }

    @Test
    public void aUserLeftWaitingRingsWhenPairedAndAcceptingOpensTheCall() throws Exception {
        // Skips the rules dialog, so the click joins the pool and shows the radar right away.
        UserInfo.INSTANCE.setFirst(true);
        this.tab.requireView().findViewById(R.id.btn_start_match).performClick();
        step();
        assertEquals(View.VISIBLE, this.tab.matchLayout.getVisibility());

        // This user is already waiting when she asks, so the roles flip from the first test: here
        // this user is rung with ReceivedMatchActivity.
        ashaStartsMatching();
        Intent ring = nextStarted(ReceivedMatchActivity.class);
        assertEquals("Asha", ring.getStringExtra("name"));
        ReceivedMatchActivity received = open(ReceivedMatchActivity.class, ring);
        received.findViewById(R.id.accept).performClick();
        step();

        // The accept click reaches her as a 1046 frame with action 3 and this user's uid as aid.
        MessageProtobuf.RealTimeMatchCommand accepted = MessageProtobuf.RealTimeMatchCommand.parseFrom(
                StandIns.next(this.ashaGets, 1046).body);
        assertEquals(3, accepted.getAction());
        assertEquals(UserInfo.INSTANCE.getUid(), accepted.getAid());
        // The call screen opens on the same match id that her frame carried.
        Intent call = nextStarted(AgoraMatchActivity.class);
        assertEquals(accepted.getMatchId(), ((VideoChatMsg) call.getSerializableExtra(BaseVideoChatActivity.EXTRA_INFO)).cid);
    }

    @Test
    public void cancellingWhileMatchingAndHavingNoFreeMatchesLeftGetTheirMessages() throws Exception {
        UserInfo.INSTANCE.setFirst(true);
        View start = this.tab.requireView().findViewById(R.id.btn_start_match);
        start.performClick();
        step();
        // Cancelling takes this user out of the pool and hides the radar, with a toast.
        this.tab.requireView().findViewById(R.id.btn_cancel_match).performClick();
        step();
        assertEquals("Matching stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, this.tab.matchLayout.getVisibility());
        // out of the pool: Asha, asking now, is left waiting
        ashaStartsMatching();
        assertFalse(this.standIns.call("GET", "match/request?filter_type=0", this.asha.get("session").getAsString(), null)
                .has("matchId"));

        // three matches asked for over REST, with Asha (still waiting), Meera and Vikram, use up the day's free ones
        for (String token : new String[] {"seed-meera", "seed-vikram"}) {
            this.standIns.call("POST", "match/join_match?match_sex=0", this.standIns.login(token).get("session").getAsString(), null);
        }
        String session = UserInfo.INSTANCE.getSession();
        // Each round joins and requests over REST, and each request must pair (a matchId comes
        // back). Three pairings use up all three free matches: 3, 2, 1, 0.
        for (int i = 0; i < 3; i++) {
            this.standIns.call("POST", "match/join_match?match_sex=0", session, null);
            assertTrue(this.standIns.call("GET", "match/request?filter_type=0", session, null).has("matchId"));
        }
        // The tab stayed resumed while the count changed on the server, so onResume is called by
        // hand to make it fetch the count again.
        this.tab.onResume();
        assertEquals("Free matches left: 0", this.tab.freeCountText.getText().toString());
        // With zero left, start only shows a toast; the radar stays hidden.
        start.performClick();
        step();
        assertEquals("No free matches left today", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, this.tab.matchLayout.getVisibility());
    }

    /** Asha joins the pool and asks for a match, as her Match tab does. */
    private void ashaStartsMatching() throws Exception {
        // Her request's answer is ignored here; the tests learn of a pairing from IM frames or the
        // next screen started.
        String session = this.asha.get("session").getAsString();
        this.standIns.call("POST", "match/join_match?match_sex=0", session, null);
        this.standIns.call("GET", "match/request?filter_type=0", session, null);
    }

    /**
     * setup takes the screen through create, start and resume. Its controller is kept for stop,
     * and one step lets the work it posted run.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        this.screens.add(screen);
        step();
        return screen.get();
    }

    /** The next screen of this type that the app starts, within ten seconds. */
    private static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Lets the main looper run what the screens posted, over one frame of the clock. */
    private static void step() {
        // The clock is paused, so each call moves the screens' timers by exactly 16 ms; a
        // countdown of n ms needs about n/16 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * The condition is checked before each step and 50 ms sleep. If it still fails after 10 s of
     * wall time, the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
