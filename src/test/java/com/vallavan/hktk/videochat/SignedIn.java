/*
 * Brings up a REST server and an IM server on local ports, links them, points the app at them and
 * signs the app in by clicking a button on a real LoginActivity, so a test starts where a user
 * stands after the login screen. The constructor keeps a fixed order: device id and permissions,
 * cleared login, servers, environment, screen, click, and then waiting until UserInfo holds a
 * session. The static helpers run the main looper (settle), move on to the screen that was started
 * (follow) and read what a screen shows (texts). call and serverGold query the REST server with
 * the session that login stored. stop must run after each test to close the app's IM client and
 * both servers.
 */
package com.vallavan.hktk.videochat;

import static org.junit.Assert.assertEquals;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.ImServer;
import unnamed.AppConfig;
import unnamed.ImClientManager;

/**
 * The stand-ins started and linked as the launcher starts them, with the app signed in through its login
 * screen: the quick login of a new device, or with facebookToken the Facebook login of that seed account.
 */
public final class SignedIn {
    /**
     * REST server the app is pointed at; it starts first because the IM server checks sessions
     * through it.
     */
    public final BackendServer backend;
    public final ImServer im;

    public SignedIn(String deviceId, String facebookToken) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes deviceId as the secure ANDROID_ID, so each instance built with a new deviceId
        // looks like another device to the app.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // Grants camera and audio recording to the app before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Clears any login a previous test left behind, so the session check at the end can only
        // pass on a login made here.
        AppConfig.clearLogin();
        this.backend = BackendServer.start(0);
        // The IM server decides each handshake with the REST server's session check. Both servers
        // are started on port 0, and the port actually used is read back with port().
        this.im = ImServer.start(0, this.backend::checkSession);
        // Linking lets actions taken over REST reach the clients connected over IM.
        this.backend.link(this.im);
        // The IM port is known only after start, so it is published as a system property before
        // any screen is built.
        System.setProperty("videochat.im.port", String.valueOf(this.im.port()));
        // Points the app's environment at the REST server's base URL; this has to happen before
        // LoginActivity is built.
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", this.backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Gives the login screen 300 ms of main-looper time to finish what it posted on start
        // before the button is clicked.
        settle(() -> false, 300);
        // Set before the click and cleared in stop, so a Facebook login in one test does not carry
        // into the next.
        if (facebookToken != null) {
            System.setProperty("videochat.facebook.token", facebookToken);
        }
        // A non-null facebookToken picks the Facebook button; null picks quick login.
        login.findViewById(facebookToken != null ? R.id.btn_login_facebook : R.id.btn_login_quick).performClick();
        // Waits up to 5 s, running the main looper, for the login to store a non-empty session; if
        // none arrives, the assert below fails the setup.
        settle(() -> !UserInfo.INSTANCE.getSession().isEmpty(), 5000);
        assertTrue("the quick login signed in", !UserInfo.INSTANCE.getSession().isEmpty());
    }

    /**
     * Clears the token property and closes the app's IM client before stopping the IM server and
     * then the REST server.
     */
    public void stop() {
        System.clearProperty("videochat.facebook.token");
        ImClientManager.getInstance().close();
        this.im.stop();
        this.backend.stop();
    }

    /** Starts the activity that the screen started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the last intent started from the activity from and checks that it targets type. A
        // null intent means nothing was started, and the assert then fails with null as the actual
        // class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        // Builds the next activity from that very intent so its extras reach it, then gives it 300
        // ms to settle.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle(() -> false, 300);
        return activity;
    }

    /** Runs the main looper (with the app's background work going on) until the condition holds or time is up. */
    public static void settle(BooleanSupplier done, long millis) {
        // Each round idles the main looper once, checks the condition afterwards, then sleeps 20
        // ms so background threads can move on. With done always false and millis 300, that is
        // about 15 rounds. The do-while idles at least once even when millis is 0, and an
        // interrupt restores the flag and ends the wait early.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The texts that the screen shows, each after a '|'. */
    public static String texts(Activity activity) {
        // Walks the view tree depth-first from the window's decor view.
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden texts
        // never show up.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView, including subclasses such as Button, adds '|' and its text: a title "Home"
        // followed by a button "Call" gives "|Home|Call".
        if (view instanceof TextView) {
            out.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** One REST call with the signed-in user's session: the whole envelope. */
    public JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(this.backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Sends whatever session UserInfo holds at the moment of the call.
        c.setRequestProperty("session", UserInfo.INSTANCE.getSession());
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Returns the whole envelope without checking its code; an HTTP error status makes
        // getInputStream throw instead.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The signed-in user's gold as the REST stand-in has it. */
    public int serverGold() throws Exception {
        // Reads data.gold from user/me/info with edit=0, the server's own count, so it can be
        // compared with what the app shows.
        return call("GET", "user/me/info?edit=0", null).getAsJsonObject("data").get("gold").getAsInt();
    }
}
