package com.vallavan.hktk.videochat.mvvm.home;

import android.app.Dialog;
import android.view.View;

import unnamed.FunctionBase;
import unnamed.ObjectHolder;
import unnamed.OneArgFunction;
import unnamed.UnitValue;

public final class UserHomePageActivity$DismissDialogAction extends FunctionBase implements OneArgFunction {
    public final ObjectHolder<Dialog> dialog;

    public UserHomePageActivity$DismissDialogAction(ObjectHolder<Dialog> dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((View) o);
        return UnitValue.INSTANCE;
    }

    /**
     * The view argument is ignored; the dialog in the holder is dismissed.
     */
    public final void dismissDialog(View it) {
        // element is read when the click happens, so it must hold a dialog by then.
        dialog.element.dismiss();
    }
}
