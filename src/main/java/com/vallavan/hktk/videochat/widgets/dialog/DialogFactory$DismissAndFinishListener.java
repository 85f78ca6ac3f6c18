/*
 * Click handler that first dismisses the alert dialog it was built with and then finishes the
 * given activity, so one button press closes both the dialog and the screen behind it.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * @describe: 关闭对话框并结束当前Activity
 */
public class DialogFactory$DismissAndFinishListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final FragmentActivity activity;

    public DialogFactory$DismissAndFinishListener(AlertDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
