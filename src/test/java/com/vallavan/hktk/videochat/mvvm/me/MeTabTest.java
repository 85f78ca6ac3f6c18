package com.vallavan.hktk.videochat.mvvm.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.activity.ChooseCountryActivity;
import com.vallavan.hktk.videochat.mvvm.info.UserInfoEditActivity;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.settings.SettingsActivity;
import com.vallavan.hktk.videochat.mvvm.splash.SplashActivity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.ImServer;
import unnamed.AppConfig;
import unnamed.ImClientManager;

/** The Me tab and the jobs behind its rows, from a login against the REST and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private BackendServer backend;
    private ImServer im;
    private String session;

    @Before
    public void startServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "me-device");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppConfig.clearLogin();
        this.backend = BackendServer.start(0);
        this.im = ImServer.start(0, this.backend::checkSession);
        this.backend.link(this.im);
        System.setProperty("videochat.im.port", String.valueOf(this.im.port()));
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServers() {
        // A settings screen left open would log out (and exit) when the next test sets the environment.
        EnvironmentSwitcher.removeAllOnEnvironmentChangeListener();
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
                R.id.me_album, R.id.me_premium_wheel};
        String[] screens = {"SettingsActivity", "WalletActivity", "VipDetailActivity", "StoreActivity",
                "RechargeDialogActivity", "UserInfoEditActivity", "UserInfoEditBannerActivity", "PremiumLuckyWheelActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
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
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        idle();
        RecyclerView list = settings.findViewById(R.id.recyclerview);
        View row = list.getChildAt(0);
        assertEquals(settings.getString(R.string.accept_call_me), ((TextView) row.findViewById(R.id.txt_appsettings_item_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.subTitle).getVisibility());
        assertEquals(1, me().getAsJsonObject("data").get("random_call").getAsInt());
        row.findViewById(R.id.cb_appsettings_item).performClick();
        idle();
        assertEquals(0, me().getAsJsonObject("data").get("random_call").getAsInt());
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
            for (long end = System.currentTimeMillis() + 10000; splash == null && System.currentTimeMillis() < end; ) {
                idle();
                splash = shadowOf(settings).getNextStartedActivity();
            }
        } finally {
            System.setSecurityManager(host);
        }
        assertEquals(1004, me().get("code").getAsInt());
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity restarted = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotosBecomeTheAvatarAndABanner() throws Exception {
        UserInfoEditActivity edit = openFromMeTab(R.id.me_edit_info, UserInfoEditActivity.class);
        RecyclerView tiles = edit.findViewById(R.id.rv_header);
        picture(edit, "head.png", 1000);
        tiles.getChildAt(0).findViewById(R.id.img_info_edit_header_head).performClick();
        idle();
        picture(edit, "banner.png", 2000);
        tiles.getChildAt(1).findViewById(R.id.img_info_edit_header_head).performClick();
        idle();
        edit.findViewById(R.id.btn_save).performClick();
        for (long end = System.currentTimeMillis() + 10000; !edit.isFinishing() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(50);
        }
        JsonObject info = me().getAsJsonObject("data");
        String head = info.get("head").getAsString();
        assertTrue(head, head.contains("/banner/") && head.endsWith(".png"));
        assertEquals(1, info.getAsJsonArray("banner").size());
        String banner = info.getAsJsonArray("banner").get(0).getAsString();
        assertTrue(banner, !banner.equals(head) && banner.endsWith(".png"));
        // Both uploads went through the S3 stand-in and are served from the REST stand-in's files.
        assertEquals(200, ((HttpURLConnection) new URL(head).openConnection()).getResponseCode());
        assertEquals(200, ((HttpURLConnection) new URL(banner).openConnection()).getResponseCode());
    }

    @Test
    public void chosenCountryIsSaved() {
        UserInfoEditActivity edit = openFromMeTab(R.id.me_edit_info, UserInfoEditActivity.class);
        edit.findViewById(R.id.tv_country).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivityForResult().intent;
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class, choose).setup().get();
        idle();
        String code = countries.countries.get(0).getCountryCode();
        ((RecyclerView) countries.findViewById(R.id.recycler)).getChildAt(0).performClick();
        idle();
        assertTrue(countries.isFinishing());
        shadowOf(edit).receiveResult(choose, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        idle();
        edit.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(code, me().getAsJsonObject("data").get("country").getAsString());
    }

    /** Logs in, opens the Me tab and the screen that its row starts. */
    private <T extends Activity> T openFromMeTab(int row, Class<T> screen) {
        MainActivity main = loginToMain(R.id.btn_login_quick);
        main.selectTab(MainActivity.TAB_ME);
        idle();
        main.findViewById(row).performClick();
        idle();
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** A picture in the app's pictures folder, where the photo picker looks, modified at the given time. */
    private static void picture(Activity activity, String name, long modified) throws Exception {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    /** Logs in through the login screen, as a user does after the splash, and opens Main. */
    private MainActivity loginToMain(int button) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(button).performClick();
        idle();
        this.session = UserInfo.INSTANCE.getSession();
        assertTrue(this.session.length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The envelope of GET /user/me/info with the app's session, as the REST stand-in answers it. */
    private JsonObject me() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(this.backend.baseUrl() + "user/me/info").openConnection();
            c.setRequestProperty("session", this.session);
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
