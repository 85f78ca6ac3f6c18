package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.app.Dialog;
import android.view.View;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IIllllIlll;
import unnamed.IlIllIlIlIIIl;

/**
 * Click handler that dismisses the dialog held in dialogHolder. That dialog must be set before the
 * click arrives.
 */
public final class DismissDialogHandler extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public final IIllllIlll<Dialog> dialogHolder;

   public DismissDialogHandler(IIllllIlll<Dialog> holder) {
      super(1);
      this.dialogHolder = holder;
   }

   public final void dismissDialog(View it) {
      dialogHolder.IlIlllIIIIIIl.dismiss();
   }
   
   @Override
   public Object invoke(Object obj) {
      this.dismissDialog((View)obj);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
