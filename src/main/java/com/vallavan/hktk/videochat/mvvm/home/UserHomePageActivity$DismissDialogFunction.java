package com.vallavan.hktk.videochat.mvvm.home;

import android.app.Dialog;
import android.view.View;

import unnamed.FunctionBase;
import unnamed.ObjectHolder;
import unnamed.OneArgFunction;
import unnamed.UnitValue;

public final class UserHomePageActivity$DismissDialogFunction extends FunctionBase implements OneArgFunction {
    public final ObjectHolder<Dialog> dialog;

    public UserHomePageActivity$DismissDialogFunction(ObjectHolder<Dialog> dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return UnitValue.INSTANCE;
    }

    /**
     * The clicked view is unused; only the dialog in the holder is dismissed.
     */
    public final void dismissDialog(View it) {
        // The holder is read at click time, so element must be set by then or this throws.
        dialog.element.dismiss();
    }
}
