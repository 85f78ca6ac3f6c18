/*
 * Runs the first launch end to end against local servers. Splash leads to login, and the quick
 * login leads to Main, passing through the language chooser when the new account has no language.
 * Main's Discover tab must then show a server user. setUp starts the REST server, then the IM
 * server that checks sessions against it, links them and points the app at both; tearDown closes
 * the app's IM client before stopping the servers.
 */
package com.vallavan.hktk.videochat.mvvm.splash;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.settings.language.LanguageChooseActivity;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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

/** The start: splash, login against the REST stand-in, and Main's Discover tab with its users. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;
    private ImServer im;

    @Before
    public void startServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID and grants the call permissions when asked; Robolectric's host does neither.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A fresh install: UserInfo is the process's singleton and may hold an earlier test's user.
        AppConfig.clearLogin();
        // Port 0 leaves the choice of port to the server; the chosen ports are read back through
        // baseUrl() and port().
        this.backend = BackendServer.start(0);
        // The IM server validates sessions through the backend's checkSession, which is why the
        // backend starts first.
        this.im = ImServer.start(0, this.backend::checkSession);
        this.backend.link(this.im);
        // The IM port is published as a system property, and the REST base URL is set through the
        // environment switcher below.
        System.setProperty("videochat.im.port", String.valueOf(this.im.port()));
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        // Trampoline runs Rx work on the calling thread, so requests complete within clicks and
        // looper idles instead of on background threads. tearDown resets these so other tests get
        // the default schedulers.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServers() {
        // The app's IM client is closed before the IM server it is connected to stops.
        ImClientManager.getInstance().close();
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        this.im.stop();
        this.backend.stop();
    }

    @Test
    public void splashThenLoginThenDiscoverListsTheServersUsers() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper runs the splash's posted work, which starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login_quick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new account without a language first chooses one (LanguageChooseActivity), which then opens Main.
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertNotNull(toMain);
        // The language screen is optional. When it appears, its first row is chosen and the intent
        // that screen starts replaces toMain.
        if (LanguageChooseActivity.class.getName().equals(toMain.getComponent().getClassName())) {
            Activity language = Robolectric.buildActivity(LanguageChooseActivity.class, toMain).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView languages = language.findViewById(R.id.recyclerView);
            languages.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            toMain = shadowOf(language).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Asha"));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Views that are not visible are skipped along with their whole subtree, so hidden texts
        // cannot satisfy the check.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is prefixed with '|', so two labels a and b give "|a|b".
            out.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
