/*
 * Handles the buy button of a premium bottom-sheet dialog as a one-argument Kotlin function.
 * invoke casts its argument to a View and calls onBuyClick, which closes the dialog, logs a click
 * event, and then starts a purchase of the activity's last checked premium item.
 */
package com.vallavan.hktk.videochat.mvvm.premium;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vallavan.hktk.videochat.model.PremiumItem;

import unnamed.Analytics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BuyClickListener extends Lambda implements Function1 {

    // $FF: synthetic field
    public final BottomSheetDialog dialog;
    // $FF: synthetic field
    public final PremiumMemberActivity activity;
    public final void onBuyClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The sheet is closed first, so it closes even when no item is bought below.
        dialog.dismiss();
        Analytics.getInstance().logEvent("premium_bottom_dialog_buy_click");
        // Only buy when the last checked position points at an existing item
        if (PremiumMemberActivity.getLastChecked(this.activity) < PremiumMemberActivity.getPremiumItems(this.activity).size()) {
            PremiumMemberActivity target = this.activity;
            Object item = PremiumMemberActivity.getPremiumItems(this.activity).get(PremiumMemberActivity.getLastChecked(this.activity));
            Intrinsics.checkNotNullExpressionValue(item, "mPremiumItems[mLastChecked]");
            PremiumMemberActivity.purchase(target, (PremiumItem)item);
        }
    }

    // $FF: synthetic method
    @Override
    public Object invoke(Object p1) {
        // A non-View argument fails here with a ClassCastException. Unit.INSTANCE is returned
        // because Function1 must give a result.
        this.onBuyClick((View)p1);
        return Unit.INSTANCE;
    }

    public BuyClickListener(BottomSheetDialog dialog, PremiumMemberActivity activity) {
        // Lambda receives the arity, here one parameter.
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
