/*
 * Shows a BillingResult's debug message as a toast when called as a one-argument Kotlin function.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class PurchaseAcknowledger extends Lambda implements Function1 {
    /**
     * It keeps no state, so this one shared instance can serve every caller.
     */
    public static final PurchaseAcknowledger instance = new PurchaseAcknowledger();

    public PurchaseAcknowledger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a BillingResult.
        acknowledgePurchase((BillingResult) obj);
        return Unit.INSTANCE;
    }

    public final void acknowledgePurchase(BillingResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastUtil.show(it.getDebugMessage());
    }
}
