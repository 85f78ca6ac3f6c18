/*
 * Signs the app user in, connects the app's IM client straight to the local IM server and waits
 * until it is online, then opens MainActivity. A second login with the same device id returns the
 * same uid, and an IM client with the new session takes over. The test polls until an AlertDialog
 * is showing, expects the app logged out by then, and clicks its positive button. That click must
 * start LoginActivity and finish the main screen. The EventBus default instance is reset first so
 * earlier tests' subscribers are gone.
 */
package com.vallavan.hktk.videochat.mvvm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.ImClientManager;

/** Signing in on another device kicks the app's IM connection out, and the app goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class KickOutTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        // A fresh process: the main screens of earlier tests, never destroyed, would otherwise take the
        // logout off the default bus first.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // With the static field set to null, the next EventBus.getDefault() builds a new bus with
        // no subscribers.
        bus.setAccessible(true);
        bus.set(null, null);
        this.standIns = new StandIns();
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    @Test
    public void aKickOutEndsTheSessionAndOpensLogin() throws Exception {
        String uid = this.standIns.signIn("kick-device").uid;
        // The address list holds one entry, the loopback address with the local IM server's port.
        ImClientManager.getInstance().connect(RuntimeEnvironment.getApplication(), uid, UserInfo.INSTANCE.getSession(),
                Collections.singletonList("127.0.0.1:" + this.standIns.im.port()));
        long end = System.currentTimeMillis() + 10000;
        // Gives up quietly after 10 seconds; later asserts catch a connection that never came up.
        while (!this.standIns.im.isOnline(uid) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.idle();

        // The same device id as the app's sign-in yields the same uid, checked next, with a new
        // session.
        JsonObject elsewhere = this.standIns.call("POST", "user/login", null, "{\"login_type\":1,\"upi\":\"kick-device\"}");
        assertEquals(uid, elsewhere.get("uid").getAsString());
        this.standIns.imClient(elsewhere);

        AlertDialog dialog = null;
        end = System.currentTimeMillis() + 10000;
        while (dialog == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
            // getLatestDialog may return another dialog, so only a showing AlertDialog counts.
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("the session error shows", dialog);
        // The session is gone before the dialog is answered.
        assertFalse(AppConfig.isLoggedIn());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
