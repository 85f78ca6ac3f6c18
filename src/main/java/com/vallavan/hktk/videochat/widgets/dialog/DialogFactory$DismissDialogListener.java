/*
 * Click handler that only dismisses the alert dialog passed to its constructor; the clicked view
 * is ignored and no other state changes.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * @describe: 关闭对话框
 */
public class DialogFactory$DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogFactory$DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
