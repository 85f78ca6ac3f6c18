/*
 * Closes a bottom-sheet dialog when invoked as a one-argument Kotlin function with the clicked
 * View. invoke casts the argument and delegates to onDismissClick, then returns Unit.INSTANCE.
 */
package com.vallavan.hktk.videochat.mvvm.premium;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DismissClickListener extends Lambda implements Function1 {

    // $FF: synthetic field
    public final BottomSheetDialog dialog;
    public final void onDismissClick(View it) {
        // A null View is rejected with an exception before the dialog is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dialog.dismiss();
    }

    // $FF: synthetic method
    @Override
    public Object invoke(Object p1) {
        this.onDismissClick((View)p1);
        return Unit.INSTANCE;
    }

    public DismissClickListener(BottomSheetDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
