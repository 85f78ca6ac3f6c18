/*
 * One-argument Kotlin function that closes a shared dialog when invoked, taking a View that only
 * satisfies the Function1 signature.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserHomePageActivity$DismissDialogHandler extends Lambda implements Function1 {
    public final ObjectRef<Dialog> dialog;

    public UserHomePageActivity$DismissDialogHandler(ObjectRef<Dialog> dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(View it) {
        // The Dialog comes from the ObjectRef at invoke time, so it must already be assigned by
        // then.
        dialog.element.dismiss();
    }
}
