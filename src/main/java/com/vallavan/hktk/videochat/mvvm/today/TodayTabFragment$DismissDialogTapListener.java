/*
 * Kotlin one-argument lambda that, on a tap with a View, dismisses the Dialog held in the shared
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

public final class TodayTabFragment$DismissDialogTapListener extends Lambda implements Function1 {
    /**
     * Only the holder is captured, and its dialog value is looked up at each invocation.
     */
    public final ValueHolder<Dialog> $dialogHolder;

    public TodayTabFragment$DismissDialogTapListener(ValueHolder<Dialog> $dialogHolder) {
        super(1);
        this.$dialogHolder = $dialogHolder;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return Unit.INSTANCE;
    }

    /**
     * A null view throws in the parameter check before dismissal.
     */
    public final void dismissDialog(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ((Dialog) this.$dialogHolder.value).dismiss();
    }
}
