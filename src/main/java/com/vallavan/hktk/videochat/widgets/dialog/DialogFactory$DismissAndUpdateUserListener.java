/*
 * Click handler that sets the agreement flag to true on the shared UserInfo singleton and then
 * dismisses its dialog, so code elsewhere that reads that flag sees the change.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.core.UserInfo;

/**
 * @describe: 更新用户信息标记并关闭对话框
 */
public class DialogFactory$DismissAndUpdateUserListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogFactory$DismissAndUpdateUserListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserInfo.INSTANCE.setShowAgreement(true);
        dialog.dismiss();
    }
}
