/*
 * Reuses the whole recharge dialog and only adds its own show event, logged before the parent's
 * data loading.
 */
package com.vallavan.hktk.videochat.mvvm.store;

import android.os.Bundle;

import unnamed.Analytics;

/**
 * The recharge dialog shown to users who may still get the 2000-coin offer (LoginManager.toRecharge
 * with get2000): the same packs and purchase flow as RechargeDialogActivity, counted apart.
 */
public final class RechargeGclidDialogActivity extends RechargeDialogActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        // Logged first, so the event counts every display even if the parent's loading fails.
        Analytics.getInstance().logEvent("recharge_gclid_dialog_show");
        super.initData(savedInstanceState);
    }
}
