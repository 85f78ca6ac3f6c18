/*
 * Hosts CalledFragment in the watchlist layout, under the call-records title.
 */
package com.vallavan.hktk.videochat.mvvm.calls.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;

import unnamed.ActivityExt;
import unnamed.BaseActivity;
import unnamed.CalledFragment;

/**
 * The user's call records: the list of the Like tab's "Called" page on its own screen.
 */
public final class CallHistoryActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_watchlist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.call_records_title);
        ActivityExt.setupToolbar(this);
        // The layout's own refresh list is hidden because the fragment supplies the list.
        findViewById(R.id.refresh_layout).setVisibility(View.GONE);
        // When the activity is recreated, the fragment manager restores the fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CalledFragment.Companion.newInstance())
                    .commit();
        }
    }

    /** Starts the screen, as LoginManager.goCallsRecord does. */
    public static final class Companion {
        public final void start(Context context) {
            // No new-task flag is added, so the context passed in is expected to be an activity.
            context.startActivity(new Intent(context, CallHistoryActivity.class));
        }
    }
}
