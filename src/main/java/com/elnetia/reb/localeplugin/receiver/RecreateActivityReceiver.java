/*
 * Recreates an Activity whenever a broadcast with action "android.action.RECREATE_ACTIVITY"
 * arrives. register subscribes this receiver on the stored context, using the filter from
 * createIntentFilter. When a broadcast arrives, onReceive calls recreate only if that same context
 * is an Activity. With a null context, register does nothing.
 */
package com.elnetia.reb.localeplugin.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class RecreateActivityReceiver extends BroadcastReceiver {
    public final Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Context context2 = this.context;
        // For a non-Activity context, such as an application context, the broadcast is ignored.
        if (context2 instanceof Activity) {
            ((Activity) context2).recreate();
        }
    }

    public RecreateActivityReceiver(Context context) {
        this.context = context;
    }

    public final void register() {
        Context context = this.context;
        if (context != null) {
            context.registerReceiver(this, createIntentFilter());
        }
    }

    public final IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.action.RECREATE_ACTIVITY");
        return intentFilter;
    }
}
