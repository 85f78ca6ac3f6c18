/*
 * One-argument Kotlin function that dismisses a captured dialog when invoked with a View, as from
 * a click handler; the View itself is ignored.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserHomePageActivity$DismissDialogAction extends Lambda implements Function1 {
    public final ObjectRef<Dialog> dialog;

    public UserHomePageActivity$DismissDialogAction(ObjectRef<Dialog> dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(View it) {
        // The dialog is read through the ObjectRef at call time, so it must be assigned before the
        // first invoke.
        dialog.element.dismiss();
    }
}
