/*
 * Kotlin one-argument lambda that, given a View, dismisses the Dialog currently stored in the
 * shared ValueHolder and returns Unit.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ValueHolder;

public final class TodayTabFragment$DismissDialogListener extends Lambda implements Function1 {
    /**
     * The holder is read at call time, so its dialog can be assigned after this listener is built.
     */
    public final ValueHolder<Dialog> $dialogHolder;

    public TodayTabFragment$DismissDialogListener(ValueHolder<Dialog> $dialogHolder) {
        super(1);
        this.$dialogHolder = $dialogHolder;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return Unit.INSTANCE;
    }

    /**
     * A null view fails the parameter check and throws.
     */
    public final void dismissDialog(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ((Dialog) this.$dialogHolder.value).dismiss();
    }
}
