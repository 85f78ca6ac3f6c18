/*
 * Dismisses the dialog on any button press and, when finishActivity is true, also finishes
 * activity. Both fields are assigned after construction, and activity must be non-null whenever
 * finishActivity is true.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import unnamed.SingleClick;

class DialogFactory$30 implements DialogInterface.OnClickListener {
    public boolean finishActivity;
    public FragmentActivity activity;

    DialogFactory$30() {
    }

    @Override
    @SingleClick
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.finishActivity) {
            this.activity.finish();
        }
    }
}
