/*
 * One-argument Kotlin function that dismisses a captured dialog when invoked with a View, which it
 * casts but does not use.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserHomePageActivity$DismissDialogFunction extends Lambda implements Function1 {
    public final ObjectRef<Dialog> dialog;

    public UserHomePageActivity$DismissDialogFunction(ObjectRef<Dialog> dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(View it) {
        // The ObjectRef is read when called, so the dialog may be set after construction but must
        // be non-null by the time this runs.
        dialog.element.dismiss();
    }
}
