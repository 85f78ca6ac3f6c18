/*
 * Opens the coin store with the VIP level shown and logs which place sent the user there. The
 * caller passes that place to Launcher.start, which puts it in the "from" extra. initData reads it
 * back before the store's own loading begins.
 */
package com.vallavan.hktk.videochat.mvvm.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallavan.hktk.videochat.mvvm.store.StoreActivity;

import unnamed.Analytics;

/**
 * The store opened from the recharge prompts (gift dialogs, chat, VIP-only features): the coin
 * store with the user's VIP level, which records where the user came from.
 */
public final class PremiumStoreActivity extends StoreActivity {
    /** The "from" of a user sent to the store by a feature that needs VIP. */
    public static final String RECHARGE_FROM_NOT_VIP = "recharge_from_not_vip";

    public static final Launcher LAUNCHER = new Launcher();

    @Override
    public void initData(Bundle bundle) {
        // Logged before super.initData, so the event is recorded even if the store's loading
        // fails. A missing "from" extra is concatenated as "null", giving the event
        // "premium_store_from_null".
        Analytics.getInstance().logEvent("premium_store_from_" + getIntent().getStringExtra("from"));
        super.initData(bundle);
    }

    /** Starts the store with the place it was opened from. */
    public static final class Launcher {
        public void start(Context context, String from) {
            Intent intent = new Intent(context, PremiumStoreActivity.class);
            intent.putExtra("from", from);
            // With show_vip true, StoreActivity both shows the VIP level line and requests the VIP
            // info.
            intent.putExtra("show_vip", true);
            context.startActivity(intent);
        }
    }
}
