/*
 * Click handler for a not-enough-gold prompt: it logs an analytics event, dismisses the dialog,
 * and then opens the store through one of two routes, chosen by a flag fixed at construction.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.mvvm.store.StoreActivity;

import unnamed.Analytics;
import unnamed.SingleClick;

/**
 * @describe: 关闭对话框并打开商店
 */
class DialogFactory$DismissAndOpenStoreListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * When true, the store activity is started directly and showVip is not used.
     */
    public final boolean openStoreDirectly;
    public final FragmentActivity activity;
    /**
     * Only passed on when the store is opened through LoginManager, which happens when
     * openStoreDirectly is false.
     */
    public final boolean showVip;

    public DialogFactory$DismissAndOpenStoreListener(AlertDialog dialog, boolean openStoreDirectly,
                                          FragmentActivity activity, boolean showVip) {
        this.dialog = dialog;
        this.openStoreDirectly = openStoreDirectly;
        this.activity = activity;
        this.showVip = showVip;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        Analytics.getInstance().trackEvent("chat_gold_not_enough_charge");
        dialog.dismiss();
        if (openStoreDirectly) {
            StoreActivity.start(activity, true);
        } else {
            LoginManager.getInstance().toStore(activity, showVip);
        }
    }
}
