/*
 * Reuses LoginActivity's whole sign-in flow, changing only the layout and adding a title and back
 * arrow on top of it; Launcher is the single entry point for starting it.
 */
package com.vallavan.hktk.videochat.mvvm.login;

import android.app.Activity;
import android.content.Intent;

import com.vallavan.hktk.videochat.R;

/**
 * The login screen opened from inside the app (DialogFactory): a login with an account, over the
 * screen that asked for it, with a back arrow. After login it goes on as LoginActivity does.
 */
public final class UserLoginActivity extends LoginActivity {
    public static final Launcher LAUNCHER = new Launcher();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initViews() {
        // The parent's setup runs first, so the buttons and the Facebook callback are wired before
        // the toolbar is dressed.
        super.initViews();
        setTitle(R.string.login_title);
        showArrowBackIcon(R.color.black);
    }

    /** Opens the screen. */
    public static final class Launcher {
        /**
         * The private constructor leaves LAUNCHER as the only instance.
         */
        private Launcher() {
        }

        public void goLogin(Activity activity) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }
}
