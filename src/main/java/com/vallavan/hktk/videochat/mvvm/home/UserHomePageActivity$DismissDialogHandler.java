package com.vallavan.hktk.videochat.mvvm.home;

import android.app.Dialog;
import android.view.View;

import unnamed.FunctionBase;
import unnamed.ObjectHolder;
import unnamed.OneArgFunction;
import unnamed.UnitValue;

public final class UserHomePageActivity$DismissDialogHandler extends FunctionBase implements OneArgFunction {
    public final ObjectHolder<Dialog> dialog;

    public UserHomePageActivity$DismissDialogHandler(ObjectHolder<Dialog> dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return UnitValue.INSTANCE;
    }

    /**
     * Ignores the clicked view and dismisses whatever dialog the holder holds.
     */
    public final void dismissDialog(View it) {
        // The holder is read on each click; a null element here throws.
        dialog.element.dismiss();
    }
}
