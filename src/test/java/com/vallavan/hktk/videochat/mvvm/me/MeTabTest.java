package com.vallavan.hktk.videochat.mvvm.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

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

    /** Logs in through the login screen, as a user does after the splash, and opens Main. */
    private MainActivity loginToMain(int button) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(button).performClick();
        idle();
        assertTrue(UserInfo.INSTANCE.getSession().length() > 0);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
