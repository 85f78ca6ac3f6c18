/*
 * Shows a tips dialog: initViews reads a string resource and a color and passes both to
 * DialogUtils.showTipsDialog with this activity as host. getLayoutId supplies the screen's layout.
 * Companion.start opens it from a non-null Context, and onStartVideoChat closes it when an
 * EmptyHolder2 event arrives.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallavan.hktk.videochat.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtils;
import unnamed.EmptyHolder2;
import org.greenrobot.eventbus.Subscribe;

public final class PolicyVideoDialogActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timo_policy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String violatedPolicyCutOff = getString(R.string.tv_violated_policy_cut_off);
        int color = getResources().getColor(R.color.timo_calling);
        DialogUtils.showTipsDialog(this, violatedPolicyCutOff, color);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, PolicyVideoDialogActivity.class));
            }
        }
    }

    /**
     * 开始视频聊天
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStartVideoChat(EmptyHolder2 event) {
        // ThreadMode.MAIN makes finish run on the main thread whichever thread posted the event.
        // This only happens while the activity is registered with EventBus.
        finish();
    }
}
