package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Dialog;
import android.view.View;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IIllllIlll;
import unnamed.IlIIlIIIlllIllI;
import unnamed.IlIllIlIlIIIl;

/**
 * Click handler that only dismisses the dialog in val$dialogHolder. The holder is read at click
 * time, so it must hold a dialog by then.
 */
public final class MatchTabFragment$DismissDialogClickHandler extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public final IIllllIlll<Dialog> val$dialogHolder;

   public MatchTabFragment$DismissDialogClickHandler(IIllllIlll<Dialog> dialogHolder) {
      super(1);
      this.val$dialogHolder = dialogHolder;
   }

   public final void dismissDialog(View it) {
      IlIIlIIIlllIllI.lIIIllIIIlIlIl(it, "it");
      ((Dialog)this.val$dialogHolder.IlIlllIIIIIIl).dismiss();
   }

   @Override
   public Object invoke(Object value) {
      this.dismissDialog((View)value);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
