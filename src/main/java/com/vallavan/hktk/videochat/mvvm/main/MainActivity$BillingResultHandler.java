/*
 * Kotlin one-argument function object that reports a Play Billing result to the user as a toast.
 */
package com.vallavan.hktk.videochat.mvvm.main;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class MainActivity$BillingResultHandler extends Lambda implements Function1 {
    public static final MainActivity$BillingResultHandler INSTANCE = new MainActivity$BillingResultHandler();

    public MainActivity$BillingResultHandler() {
        super(1);
    }

    /**
     * Shows a toast with the billing result's debug message. One shared
     * instance serves every caller.
     */
    public final void onBillingResult(BillingResult result) {
        // A null result is rejected with an exception before any toast is shown.
        Intrinsics.checkNotNullParameter(result, "it");
        ToastUtil.show(result.getDebugMessage());
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a BillingResult fails on the cast. The Unit return is what
        // Kotlin callers of Function1 expect.
        onBillingResult((BillingResult) obj);
        return Unit.INSTANCE;
    }
}
