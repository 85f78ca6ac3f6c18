/*
 * Kotlin one-argument lambda that, given the clicked View, dismisses the Dialog stored in a shared
 * ValueHolder and returns Unit.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ValueHolder;

public final class TodayTabFragment$DismissDialogClickListener extends Lambda implements Function1 {
    /**
     * The dialog is read from this holder only when invoked, so it may be stored after the
     * listener is created.
     */
    public final ValueHolder<Dialog> $dialogHolder;

    public TodayTabFragment$DismissDialogClickListener(ValueHolder<Dialog> $dialogHolder) {
        super(1);
        this.$dialogHolder = $dialogHolder;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return Unit.INSTANCE;
    }

    /**
     * A null view throws before the dialog is touched.
     */
    public final void dismissDialog(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ((Dialog) this.$dialogHolder.value).dismiss();
    }
}
