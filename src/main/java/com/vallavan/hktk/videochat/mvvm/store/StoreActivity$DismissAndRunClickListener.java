/*
 * Click callback shaped as a one-argument Kotlin function, used by StoreActivity for a pay-way
 * choice. When invoked with the clicked View, it dismisses the dialog stored in a shared
 * ValueHolder and then starts payment for the captured pay way.
 */
package com.vallavan.hktk.videochat.mvvm.store;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ValueHolder;

/**
 * Dismisses the held dialog, then starts the payment for the chosen pay way.
 */
public final class StoreActivity$DismissAndRunClickListener extends Lambda implements Function1 {
    public final ValueHolder<Dialog> $dialogHolder;
    public final String $payWay;
    public final StoreActivity this$0;

    public StoreActivity$DismissAndRunClickListener(ValueHolder<Dialog> valueHolder, StoreActivity storeActivity, String str) {
        // An arity of 1 matches the single View argument received by invoke.
        super(1);
        this.$dialogHolder = valueHolder;
        this.this$0 = storeActivity;
        this.$payWay = str;
    }

    @Override
    public Object invoke(Object p1) {
        onClick((View) p1);
        return Unit.INSTANCE;
    }

    /**
     * The dialog is read from the holder at click time, so it can be stored there after this
     * listener is created. It is dismissed before payment starts.
     */
    public final void onClick(View it) {
        ((Dialog) this.$dialogHolder.value).dismiss();
        StoreActivity.startPay(this.this$0, this.$payWay);
    }
}
