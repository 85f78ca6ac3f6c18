/*
 * Checks that LoginManager.goInfoEdit routes by sign-in state. With an empty uid and session the
 * next started activity is LoginActivity, and with both set it is UserInfoEditActivity. The
 * started intents are read from the application's shadow, which records starts made from any of
 * its activities.
 */
package com.vallavan.hktk.videochat.aop.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.info.UserInfoEditActivity;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The woven login check of LoginManager: a signed-out user is sent to login, a signed-in one goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckTest {

    private static String nextStarted(Application app) {
        // Each call removes the intent it returns, so the second check sees only the start made by
        // the second goInfoEdit; the result is null when nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void signedOutUserGetsTheLoginScreenAndSignedInUserTheEditor() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo.INSTANCE.setUid("");
        UserInfo.INSTANCE.setSession("");
        LoginManager.getInstance().goInfoEdit(screen);
        assertEquals(LoginActivity.class.getName(), nextStarted(app));

        // Here any non-empty pair counts as signed in; no server is involved.
        UserInfo.INSTANCE.setUid("10001");
        UserInfo.INSTANCE.setSession("0123456789abcdef0123456789abcdef");
        LoginManager.getInstance().goInfoEdit(screen);
        assertEquals(UserInfoEditActivity.class.getName(), nextStarted(app));
    }
}
