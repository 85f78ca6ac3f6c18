/*
 * Drives the app's Me tab end to end under Robolectric. Each test logs in through the real login
 * screen against a local REST backend and IM server, clicks through rows, and checks both the
 * screens started and the state the backend stored. Setup points the environment switcher at the
 * backend's base URL, passes the IM port through a system property, and puts the RxJava main and
 * io schedulers on the trampoline, so network work finishes inline while the main looper idles.
 * Server-side effects are read back with me(), which sends the session captured at login. Work
 * that runs on other threads, such as uploads and file copies, is awaited with waitFor.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.activity.ChooseCountryActivity;
import com.vallavan.hktk.videochat.mvvm.info.UserInfoEditActivity;
import com.vallavan.hktk.videochat.mvvm.info.UserInfoEditBannerActivity;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.vallavan.hktk.videochat.model.response.TodayResponse;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.record.VideoRecordActivity;
import com.vallavan.hktk.videochat.mvvm.settings.SettingsActivity;
import com.vallavan.hktk.videochat.mvvm.splash.SplashActivity;
import com.vallavan.hktk.videochat.mvvm.today.PublishStatusActivity;
import com.vallavan.hktk.videochat.mvvm.today.TodayTabFragment;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.ImServer;
import unnamed.AppConfig;
import unnamed.ImClientManager;

/** The Me tab and the jobs behind its rows, from a login against the REST and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Started again in each setup on port 0, so the OS picks a free port. Its baseUrl feeds both
     * the app's environment and the test's own HTTP checks.
     */
    private BackendServer backend;
    /**
     * Gets the backend's checkSession when it starts, so it can test the sessions that clients
     * present.
     */
    private ImServer im;
    /**
     * Session from the latest loginToMain call. me() and the banner profile request send it as the
     * session header, so they only work after a login.
     */
    private String session;

    @Before
    public void startServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID means every run presents the same device id to the app.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-device");
        // Camera and microphone are granted up front, so the recording screen starts without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppConfig.clearLogin();
        this.backend = BackendServer.start(0);
        // The IM server starts after the backend because it takes the backend's session check.
        // link then wires the backend to this IM server.
        this.im = ImServer.start(0, this.backend::checkSession);
        this.backend.link(this.im);
        // Set before any login, so the app can reach the IM server on its random port.
        System.setProperty("videochat.im.port", String.valueOf(this.im.port()));
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        // The trampoline runs Rx work on the calling thread, so a click followed by idle()
        // completes the whole request and its callback.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServers() {
        // A settings screen left open would log out (and exit) when the next test sets the environment.
        EnvironmentSwitcher.removeAllOnEnvironmentChangeListener();
        // Closing the IM client singleton keeps its connection from carrying into the next test,
        // whose servers use new ports.
        ImClientManager.getInstance().close();
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        this.im.stop();
        this.backend.stop();
    }

    @Test
    public void meTabRowsOpenTheirScreens() {
        MainActivity main = loginToMain(R.id.btn_login_quick);
        main.selectTab(MainActivity.TAB_ME);
        idle();
        int[] rows = {R.id.me_settings, R.id.me_wallet, R.id.me_vip, R.id.me_store, R.id.me_recharge, R.id.me_edit_info,
                R.id.me_album, R.id.me_premium_wheel, R.id.me_quick_reply, R.id.me_auto_reply};
        String[] screens = {"SettingsActivity", "WalletActivity", "VipDetailActivity", "StoreActivity",
                "RechargeDialogActivity", "UserInfoEditActivity", "UserInfoEditBannerActivity", "PremiumLuckyWheelActivity",
                "QuickReplyActivity", "AutoReplyActivity"};
        // Clicks each row in turn and pairs it with the screen name at the same index, so both
        // arrays must keep the same length and order.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void acceptCallsSwitchChangesTheServersSetting() {
        MainActivity main = loginToMain(R.id.btn_login_quick);
        main.selectTab(MainActivity.TAB_ME);
        idle();
        main.findViewById(R.id.me_settings).performClick();
        idle();
        // Robolectric does not launch started activities, so the settings screen is built from the
        // intent the row click produced.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        idle();
        RecyclerView list = settings.findViewById(R.id.recyclerview);
        // The assertions below check that child 0 is the accept-calls row before its checkbox is
        // clicked.
        View row = list.getChildAt(0);
        assertEquals(settings.getString(R.string.accept_call_me), ((TextView) row.findViewById(R.id.txt_appsettings_item_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.subTitle).getVisibility());
        // The backend holds 1 before the toggle and must hold 0 after the single click, which
        // proves the switch reached the server.
        assertEquals(1, me().getAsJsonObject("data").get("random_call").getAsInt());
        row.findViewById(R.id.cb_appsettings_item).performClick();
        idle();
        assertEquals(0, me().getAsJsonObject("data").get("random_call").getAsInt());

        // "Rate us" asks Play services, missing on this device, which answers with its own dialog.
        Object loading = ShadowDialog.getLatestDialog();
        // Measuring and laying out in a 1080 by 4000 pixel area makes the RecyclerView bind enough
        // rows to include the rate-us row, which the first layout may not reach.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_appsettings_item_title);
            // The row is found by its title text, not its position, so reordering the settings
            // list does not break the test.
            if (settings.getString(R.string.appsetting_item_rateus).contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        idle();
        // A different dialog that is showing proves the click was answered, and the screen must
        // stay open.
        assertTrue(ShadowDialog.getLatestDialog() != loading && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logoutClosesTheSessionAndReturnsToLogin() {
        MainActivity main = loginToMain(R.id.btn_login_quick);
        main.selectTab(MainActivity.TAB_ME);
        idle();
        main.findViewById(R.id.me_settings).performClick();
        idle();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        idle();
        // The app restarts itself after a logout (exitProcess); here the host's JVM must go on.
        SecurityManager host = System.getSecurityManager();
        // This manager turns System.exit into a SecurityException and allows every other
        // permission check, so only exits are blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        Intent splash = null;
        try {
            settings.findViewById(R.id.logout).performClick();
            // Polls for up to 10 s and idles on each pass, because the restart intent may only
            // arrive after the logout work has run.
            for (long end = System.currentTimeMillis() + 10000; splash == null && System.currentTimeMillis() < end; ) {
                idle();
                splash = shadowOf(settings).getNextStartedActivity();
            }
        } finally {
            // Restored in finally, so later tests run under the host's manager even if the click
            // throws.
            System.setSecurityManager(host);
        }
        // me() still sends the session captured before the logout, so this checks the server's
        // answer to that old session.
        assertEquals(1004, me().get("code").getAsInt());
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Starting the splash screen from the restart intent checks that after a logout it goes on
        // to the login screen.
        Activity restarted = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotosBecomeTheAvatarAndAPrivateBanner() throws Exception {
        UserInfoEditActivity edit = openFromMeTab(R.id.me_edit_info, UserInfoEditActivity.class);
        // Writes the picture where the picker looks before the header item is clicked. The banner
        // picture later gets the later timestamp.
        picture(edit, "head.png", 1000);
        ((RecyclerView) edit.findViewById(R.id.rv_header)).getChildAt(0).findViewById(R.id.img_info_edit_header_head).performClick();
        idle();
        edit.findViewById(R.id.btn_save).performClick();
        // Saving uploads on worker threads, so waitFor polls until the screen finishes instead of
        // relying on one idle().
        waitFor(edit::isFinishing);
        // Then a locked picture of the private album (the Me tab's album row), behind the head picture.
        UserInfoEditBannerActivity album = Robolectric.buildActivity(UserInfoEditBannerActivity.class).setup().get();
        idle();
        picture(album, "banner.png", 2000);
        ((RecyclerView) album.findViewById(R.id.rv_header)).getChildAt(0).findViewById(R.id.img_info_edit_header_head).performClick();
        idle();
        album.findViewById(R.id.btn_save).performClick();
        waitFor(album::isFinishing);
        // After both saves, head must be a PNG under /banner/, and there must be exactly one
        // banner entry, a different PNG.
        JsonObject info = me().getAsJsonObject("data");
        String head = info.get("head").getAsString();
        assertTrue(head, head.contains("/banner/") && head.endsWith(".png"));
        assertEquals(1, info.getAsJsonArray("banner").size());
        String banner = info.getAsJsonArray("banner").get(0).getAsString();
        assertTrue(banner, !banner.equals(head) && banner.endsWith(".png"));
        // Both uploads went through the S3 stand-in and are served from the REST stand-in's files.
        assertEquals(200, ((HttpURLConnection) new URL(head).openConnection()).getResponseCode());
        assertEquals(200, ((HttpURLConnection) new URL(banner).openConnection()).getResponseCode());
        // Asks for the current uid's banner profile with the test's session. The new picture must
        // be listed as private, and no free banners may exist.
        HttpURLConnection profile = (HttpURLConnection) new URL(this.backend.baseUrl() + "user/banner/profile?aid="
                + UserInfo.INSTANCE.getUid()).openConnection();
        profile.setRequestProperty("session", this.session);
        JsonObject banners = JsonParser.parseString(new String(profile.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(0, banners.getAsJsonArray("free_banner").size());
        assertEquals(banner, banners.getAsJsonArray("private_banner").get(0).getAsJsonObject().get("image").getAsString());
    }

    @Test
    public void chosenCountryIsSaved() {
        UserInfoEditActivity edit = openFromMeTab(R.id.me_edit_info, UserInfoEditActivity.class);
        edit.findViewById(R.id.tv_country).performClick();
        // getNextStartedActivityForResult keeps the request intent, so the chooser's result can be
        // routed back to the edit screen.
        Intent choose = shadowOf(edit).getNextStartedActivityForResult().intent;
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class, choose).setup().get();
        idle();
        // The expected code comes from the first list item, which is the one the click below
        // picks.
        String code = countries.countries.get(0).getCountryCode();
        ((RecyclerView) countries.findViewById(R.id.recycler)).getChildAt(0).performClick();
        idle();
        assertTrue(countries.isFinishing());
        // Results do not pass between separately built activities, so receiveResult hands the
        // chooser's code and intent to the edit screen by hand.
        shadowOf(edit).receiveResult(choose, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        idle();
        edit.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(code, me().getAsJsonObject("data").get("country").getAsString());
    }

    @Test
    public void recordedStatusIsPublishedAndShowsOnTheTodayTab() throws Exception {
        // Statuses are a host's: sign in as the seeded host Asha through the Facebook sign-in stand-in.
        System.setProperty("videochat.facebook.token", "seed-asha");
        MainActivity main;
        try {
            main = loginToMain(R.id.btn_login_facebook);
        } finally {
            System.clearProperty("videochat.facebook.token");
        }
        main.selectTab(MainActivity.TAB_ME);
        idle();
        main.findViewById(R.id.me_post_status).performClick();
        idle();
        PublishStatusActivity publish = Robolectric.buildActivity(PublishStatusActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        publish.findViewById(R.id.image_add).performClick();
        idle();
        // The add button opens a popup. Child 1 of its root opens the recorder, which the class
        // check below confirms.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView().findViewById(R.id.linear_pop_root)).getChildAt(1).performClick();
        idle();
        Intent toRecord = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordActivity.class.getName(), toRecord.getComponent().getClassName());

        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class, toRecord).setup().get();
        record.findViewById(R.id.fu_base_record).performClick();
        // The 3 s countdown, the 12 s recording, then the camera stand-in hands over its file.
        for (int i = 0; i < 20 && shadowOf(record).getResultIntent() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // idleFor only advances the main looper's clock, so a short real sleep lets the
            // recorder's worker threads progress.
            Thread.sleep(50);
            // The record button ends the recording when it draws a full arc: draw a frame, as the screen does.
            View screen = record.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            record.findViewById(R.id.finishBtn).performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        shadowOf(publish).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        // The recorded file is handled on a worker thread, so the test waits until imagePath names
        // a file that exists.
        waitFor(() -> publish.imagePath.length() > 0 && new File(publish.imagePath).isFile());

        // deleted media is not published: the screen asks for media again
        ((EditText) publish.findViewById(R.id.edit)).setText("My first status");
        publish.findViewById(R.id.image_del).performClick();
        publish.findViewById(R.id.submit).performClick();
        idle();
        // The toast proves the submit was refused because the media had been deleted.
        assertEquals(publish.getString(R.string.status_no_pic), ShadowToast.getTextOfLatestToast());
        // Delivering the same recording result again restores the media for the real submit.
        shadowOf(publish).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        waitFor(() -> publish.imagePath.length() > 0 && new File(publish.imagePath).isFile());

        publish.findViewById(R.id.submit).performClick();
        // Submitting uploads and then finishes the screen, so waitFor polls for the finish.
        waitFor(publish::isFinishing);

        main.selectTab(MainActivity.TAB_TODAY);
        idle();
        // The fragment is found under the tag MainActivity gives the Today tab.
        TodayTabFragment today = (TodayTabFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTag(MainActivity.TAB_TODAY));
        List<String> texts = new ArrayList<>();
        for (TodayResponse status : today.adapter.getData()) {
            texts.add(status.getText());
        }
        // The new status must come first, an existing status must still be listed, and the first
        // item's URL must point under /status/.
        assertEquals("My first status", texts.get(0));
        assertTrue(texts.toString(), texts.contains("Good morning everyone!"));
        assertTrue(today.adapter.getData().get(0).getUrl(), today.adapter.getData().get(0).getUrl().contains("/status/"));
    }

    /** Runs the main looper until the condition holds (uploads and copies finish on worker threads). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the main looper's clock by 500 ms and then sleeps 50 ms of real time,
        // until the condition holds or 10 s of wall clock pass.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // A timeout fails here, so a caller never goes on past an unmet condition.
        assertTrue(condition.getAsBoolean());
    }

    /** Logs in, opens the Me tab and the screen that its row starts. */
    private <T extends Activity> T openFromMeTab(int row, Class<T> screen) {
        MainActivity main = loginToMain(R.id.btn_login_quick);
        main.selectTab(MainActivity.TAB_ME);
        idle();
        main.findViewById(row).performClick();
        idle();
        // Building from the intent the row click started passes its extras on to the screen.
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** A picture in the app's pictures folder, where the photo picker looks, modified at the given time. */
    private static void picture(Activity activity, String name, long modified) throws Exception {
        // The app-specific pictures directory lives in Robolectric's temporary file system, so
        // each run writes there afresh.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG keeps the file tiny. PNG is lossless, so the quality value of 100 has
            // no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The timestamp is set after the stream closes, because writing the file would overwrite
        // it.
        file.setLastModified(modified);
    }

    /** Logs in through the login screen, as a user does after the splash, and opens Main. */
    private MainActivity loginToMain(int button) {
        // Each call builds a new login screen, so the button chosen decides which way, and as
        // whom, the test signs in.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(button).performClick();
        idle();
        // The trampoline schedulers let the login request finish within the idle() above, so the
        // session is already set here.
        this.session = UserInfo.INSTANCE.getSession();
        assertTrue(this.session.length() > 0);
        // Clearing the intents started during login means later getNextStartedActivity calls see
        // only what the main screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The envelope of GET /user/me/info with the app's session, as the REST stand-in answers it. */
    private JsonObject me() {
        try {
            // An HTTP error status makes getInputStream throw, and the catch turns that into an
            // AssertionError, so the test fails at the call.
            HttpURLConnection c = (HttpURLConnection) new URL(this.backend.baseUrl() + "user/me/info").openConnection();
            c.setRequestProperty("session", this.session);
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // idle runs only the main looper tasks that are due now and does not move its clock,
        // unlike idleFor in waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
