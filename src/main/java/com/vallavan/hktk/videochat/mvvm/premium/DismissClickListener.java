package com.vallavan.hktk.videochat.mvvm.premium;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIIlIIIlllIllI;
import unnamed.IlIllIlIlIIIl;

/**
 * Click handler that only closes the given bottom sheet, with no purchase or logging.
 */
public final class DismissClickListener extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {

    // $FF: synthetic field
    public final BottomSheetDialog dialog;
    public final void onDismissClick(View it) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(it, "it");
        this.dialog.dismiss();
    }

    // $FF: synthetic method
    @Override
    public Object invoke(Object p1) {
        // A non-View argument makes this cast throw ClassCastException, so the sheet stays open.
        this.onDismissClick((View)p1);
        return IlIllIlIlIIIl.lllIlllIIIIlllI;
    }

    public DismissClickListener(BottomSheetDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
