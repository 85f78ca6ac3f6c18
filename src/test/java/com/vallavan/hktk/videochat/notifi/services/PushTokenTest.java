/*
 * Checks that the push token reaches the server. A token that FcmService receives before any login
 * is sent along with the quick login, and a later token is sent at once for the same uid; both are
 * read back from the backend by uid.
 */
package com.vallavan.hktk.videochat.notifi.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push token: one that came before the login is sent with it, a new one is sent when it comes. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        this.standIns = new StandIns();
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    @Test
    public void theTokenReachesTheServerAfterLoginAndWhenANewOneComes() {
        FcmService fcm = Robolectric.buildService(FcmService.class).create().get();
        // No user is signed in yet, so this token has to be kept until the login.
        fcm.onNewToken("token-before-login");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        StandIns.idle();
        login.findViewById(R.id.btn_login_quick).performClick();
        StandIns.idle();
        String uid = UserInfo.INSTANCE.getUid();
        assertEquals("token-before-login", this.standIns.backend.pushToken(uid));

        fcm.onNewToken("token-refreshed");
        // This is checked with no idle after onNewToken, so the new token must reach the backend
        // within that call.
        assertEquals("token-refreshed", this.standIns.backend.pushToken(uid));
    }
}
