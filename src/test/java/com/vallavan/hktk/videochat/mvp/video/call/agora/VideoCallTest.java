/*
 * Drives whole calls through the app's real activities under Robolectric. An in-process REST
 * server and IM server are started and linked, two peers sign in as IM clients, and the device
 * user signs in through the login screen before each test. Tests open screens with build, take the
 * intents the app starts with nextStarted, and poll conditions with await, which runs the main
 * looper between checks; idle also destroys any screen that finished. Call-time timers run on a
 * TestScheduler that moves only when a test advances it, while io work runs inline. After each
 * test, the zoom window, static call state, IM clients, RxJava hooks and servers are torn down, so
 * nothing carries over.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.CallPeer;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;
import com.vallavan.hktk.videochat.mvvm.calls.history.CallHistoryActivity;
import com.vallavan.hktk.videochat.mvvm.home.UserHomePageActivity;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.vallavan.hktk.videochat.mvvm.report.PolicyVideoDialogActivity;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.ImServer;
import unnamed.AppConfig;
import unnamed.BaseVideoChatActivity;
import unnamed.CalledFragment;
import unnamed.ImClientManager;
import unnamed.ZoomAnimator;

/**
 * Calls through the real screens, against the REST and IM stand-ins linked as the launcher runs them,
 * with the peers as plain IM clients on the Agora stand-in. The call time runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Replaces the computation scheduler, so timers scheduled there fire only on advanceTimeBy;
     * the charge test moves it sixty seconds in one step.
     */
    private final TestScheduler clock = new TestScheduler();
    private BackendServer backend;
    private ImServer im;
    private CallPeer asha;
    private CallPeer meera;
    /**
     * Every controller built and not yet destroyed; idle walks it to close the screens that
     * finished.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device a fixed ANDROID_ID and grants camera and microphone up front, so
        // permission checks during a call pass.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "call-device");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // AppConfig keeps the stored user and the call state across tests, so both are reset: the
        // user is wiped and the state goes back to idle (1).
        AppConfig.clearLogin();
        AppConfig.setState(1);
        this.backend = BackendServer.start(0);
        // The IM server checks sessions by asking the backend, and link then joins the backend to
        // the IM server, so both must be running first.
        this.im = ImServer.start(0, this.backend::checkSession);
        this.backend.link(this.im);
        // The IM port is known only once the server runs, so it is passed on through a system
        // property, set before anyone signs in.
        System.setProperty("videochat.im.port", String.valueOf(this.im.port()));
        // Points the app's REST environment at the backend's base URL.
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        // Both scheduler hooks are set before any peer or the user signs in, so every timer the
        // app creates later runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> this.clock);
        // work that subscribes on io (the call timer among it) subscribes at once, before the clock moves
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The peers sign in first; then the device user logs in through the screens and waits to
        // be online on the IM server.
        this.asha = CallPeer.signIn(this.backend, this.im, "seed-asha");
        this.meera = CallPeer.signIn(this.backend, this.im, "seed-meera");
        signIn();
    }

    @After
    public void stopServers() {
        // Zoom state is static, so it is cleared first; otherwise a floating window or zoomed-out
        // call would reach the next test.
        ZoomAnimator.cancel();
        BaseVideoChatActivity.zoomedOutCall = null;
        this.asha.close();
        this.meera.close();
        ImClientManager.getInstance().close();
        // Resetting restores the default schedulers once the clients using them are closed.
        RxJavaPlugins.reset();
        this.im.stop();
        this.backend.stop();
    }

    @Test
    public void outgoingCallFromHomePageIsChargedEachMinuteUntilTheGoldRunsOut() throws Exception {
        BaseVideoChatActivity call = callAsha();
        assertEquals("Asha", call.nameText.getText().toString());
        assertEquals("Gold: 100", call.balanceText.getText().toString());

        // a minute of call time: six heartbeats, and the stand-in charges Asha's 60 a minute
        this.clock.advanceTimeBy(60, TimeUnit.SECONDS);
        await(() -> call.callOver);
        // Read from the backend, not the screen: 100 gold less 60 for the one charged minute.
        assertEquals(40, myGold());
        assertEquals("00:59", call.timeText.getText().toString());
        // 40 cannot pay the next minute: the call ends and the recharge prompt holds the screen
        assertTrue(call.rechargeShown);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(call.isFinishing());
        assertEquals(5, this.asha.next(2).getReason());
    }

    @Test
    public void incomingCallOpensTheWaitingScreenWhereAcceptJoinsAndRefuseEnds() throws Exception {
        // The peer's call reaches this device over IM and the app starts the ringing screen by
        // itself; nextStarted picks up that intent.
        String cid = this.meera.call(UserInfo.INSTANCE.getUid());
        CallingWaitActivity ringing = build(CallingWaitActivity.class, nextStarted());
        assertEquals(cid, ringing.chatMsg.cid);
        assertFalse(ringing.chatMsg.isSelfCaller);
        assertEquals(View.VISIBLE, ringing.agreeButton.getVisibility());
        ringing.agreeButton.performClick();
        assertNotNull(this.meera.next(3));
        assertTrue("the ringing screen closes once the call is accepted", ringing.isFinishing());
        BaseVideoChatActivity call = build(AgoraVideoChatActivity.class, nextStarted());
        await(() -> call.presenter != null && call.presenter.isStarted());
        assertEquals("Meera", call.nameText.getText().toString());
        // Hanging up from this side sends the peer an action-2 command and finishes the screen.
        call.findViewById(R.id.btn_hangup).performClick();
        assertNotNull(this.meera.next(2));
        assertTrue(call.isFinishing());

        // a request's time counts in seconds, and one no later than the last is taken for a repeat
        idleFor(1100);
        String second = this.meera.call(UserInfo.INSTANCE.getUid());
        CallingWaitActivity again = build(CallingWaitActivity.class, nextStarted());
        // Refusing answers the second call by its own cid, so the cid on the peer's command must
        // match it.
        again.refuseButton.performClick();
        MessageProtobuf.ChatCommand refused = this.meera.next(2);
        assertEquals(second, refused.getCid());
        assertEquals(2, refused.getReason());
        assertTrue(again.isFinishing());
    }

    @Test
    public void historyListsBothCallsAndCallsBackFromARow() throws Exception {
        BaseVideoChatActivity call = callAsha();
        call.findViewById(R.id.btn_hangup).performClick();
        // The second call comes from the other peer and is refused, giving one answered and one
        // refused entry.
        this.meera.call(UserInfo.INSTANCE.getUid());
        build(CallingWaitActivity.class, nextStarted()).refuseButton.performClick();
        assertNotNull(this.meera.next(2));

        CallHistoryActivity history = build(CallHistoryActivity.class, new Intent());
        CalledFragment called = (CalledFragment) history.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView rows = called.recyclerView;
        // Rows load asynchronously, so the test waits for both; the newer call is shown first.
        await(() -> rows.getChildCount() == 2);
        // Meera's call was refused, the call to Asha answered
        assertEquals(1, called.adapter.getItem(0).getStatus());
        assertEquals(2, called.adapter.getItem(1).getStatus());
        assertTrue(texts(rows.getChildAt(0)).contains("Meera"));
        assertTrue(texts(rows.getChildAt(1)).contains("Asha"));
        // Calling back from a row opens the ringing screen as the caller, with the row's peer in
        // the "data" extra.
        rows.getChildAt(1).findViewById(R.id.item_video_chat).performClick();
        Intent back = nextStarted();
        assertEquals(CallingWaitActivity.class.getName(), back.getComponent().getClassName());
        VideoChatMsg msg = (VideoChatMsg) back.getSerializableExtra("data");
        assertEquals(this.asha.uid, msg.aid);
        assertTrue(msg.isSelfCaller);
    }

    @Test
    public void zoomOutShowsTheFloatingWindowAndZoomInTakesTheCallBack() throws Exception {
        BaseVideoChatActivity call = callAsha();
        call.findViewById(R.id.btn_zoom_out).performClick();
        idle();
        assertTrue(call.isFinishing());
        // The window is taken from the presenter's view only when an animator exists; otherwise
        // null fails the next assertion.
        View window = ZoomAnimator.getAnimator() == null ? null : call.presenter.getView().getRemoteView();
        assertNotNull(window);
        assertTrue(window.isAttachedToWindow());
        assertTrue(call.presenter.isStarted());
        // No action-2 command reached the peer, so zooming out left the call running.
        assertTrue(this.asha.commands.stream().noneMatch(command -> command.getAction() == 2));

        window.findViewById(R.id.iv_zoom_in).performClick();
        Intent back = nextStarted();
        assertTrue(back.getBooleanExtra(BaseVideoChatActivity.EXTRA_IS_ZOOM_IN, false));
        BaseVideoChatActivity again = build(AgoraVideoChatActivity.class, back);
        // Zooming in reuses the same presenter rather than starting a new call, and the floating
        // window is taken down.
        assertSame(call.presenter, again.presenter);
        assertFalse(window.isAttachedToWindow());
        assertEquals("Asha", again.nameText.getText().toString());
    }

    @Test
    public void streamCheckMasksThenEndsTheCallOfARejectedStream() throws Exception {
        BaseVideoChatActivity call = callAsha();
        // The stream check starts once the call runs; a non-null id shows a check is in progress.
        await(() -> call.streamCheckId != null);
        String me = UserInfo.INSTANCE.getUid();
        assertTrue(this.backend.reviewStream(me, true));
        // After the first rejection, half a second of looping still leaves the call up; only the
        // second rejection ends it and opens the policy screen.
        idleFor(500);
        assertFalse(call.callOver);
        assertTrue(this.backend.reviewStream(me, true));
        await(() -> call.callOver);
        assertEquals(PolicyVideoDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(this.asha.next(2));
    }

    // ---- the way through the screens ----

    /** Quick login as a new user (100 gold), as the start does. */
    private void signIn() throws Exception {
        LoginActivity login = build(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_login_quick).performClick();
        // Waits until a uid is stored and the IM server sees that uid online, so calls can reach
        // this device.
        await(() -> UserInfo.INSTANCE.getUid() != null && !UserInfo.INSTANCE.getUid().isEmpty()
                && this.im.isOnline(UserInfo.INSTANCE.getUid()));
        // Screens started by the login are dropped, so nextStarted in tests sees only intents
        // started afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** From Asha's home page: call, video, and Asha's phone accepts; returns the running call screen. */
    private BaseVideoChatActivity callAsha() throws Exception {
        // The home page opens by uid; the peer's name appearing in the tree means its profile has
        // loaded.
        Activity home = build(UserHomePageActivity.class, new Intent().putExtra("aid", this.asha.uid));
        await(() -> texts(home.getWindow().getDecorView()).contains("Asha"));
        home.findViewById(R.id.btn_call).performClick();
        // The call button opens a sheet whose own call button starts the call.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_call).performClick();
        // The ringing screen comes first and the call screen follows once the peer accepts; the
        // helper returns after the presenter reports started.
        build(CallingWaitActivity.class, nextStarted());
        BaseVideoChatActivity call = build(AgoraVideoChatActivity.class, nextStarted());
        await(() -> call.presenter != null && call.presenter.isStarted());
        return call;
    }

    private int myGold() throws Exception {
        // Gold comes from the backend's user/me/info with the session, so it reflects what the
        // server charged.
        return CallPeer.rest(this.backend, "GET", "user/me/info", UserInfo.INSTANCE.getSession(), null).get("gold").getAsInt();
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) throws Exception {
        // setup drives the activity to resumed; the controller is kept so idle can destroy it once
        // it finishes.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.screens.add(controller);
        idle();
        return controller.get();
    }

    /** The next screen started, waiting for it up to 10 seconds. */
    private Intent nextStarted() throws Exception {
        // A one-element array holds the intent because the lambda cannot assign a local; each
        // intent is taken off the queue, so every call returns the next one.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Runs the main looper; a screen that finished is closed, as the system does. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // A copy is walked because finished screens are removed from the list inside the loop.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(this.screens)) {
            if (screen.get().isFinishing()) {
                this.screens.remove(screen);
                // Teardown runs in the activity order pause, stop, destroy.
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Runs the looper every 20 ms of real time for the span given; the test clock does not move.
     */
    private void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    private void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each wait, so a condition already true returns without
        // idling; after 10 seconds of real time it fails with "timed out".
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Joins the text of every TextView under the view, depth first, each after a '|', for contains
     * checks.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
