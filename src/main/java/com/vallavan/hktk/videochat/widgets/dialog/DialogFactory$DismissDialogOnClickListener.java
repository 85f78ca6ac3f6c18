/*
 * Click handler that dismisses the alert dialog given at construction and ignores the clicked
 * view, doing the same as DismissDialogListener.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * @describe: 关闭对话框
 */
public class DialogFactory$DismissDialogOnClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogFactory$DismissDialogOnClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
