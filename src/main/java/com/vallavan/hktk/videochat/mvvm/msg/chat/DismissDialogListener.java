/*
 * Kotlin one-argument click function that dismisses the dialog held in dialogHolder. The holder is
 * read when invoke runs, so the dialog can be assigned after this function is created, but not
 * left empty by then.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

public final class DismissDialogListener extends Lambda implements Function1 {
   public final ObjectRef<Dialog> dialogHolder;

   public DismissDialogListener(ObjectRef<Dialog> holder) {
      super(1);
      this.dialogHolder = holder;
   }

   public final void dismissDialog(View it) {
      dialogHolder.element.dismiss();
   }
   
   @Override
   public Object invoke(Object obj) {
      this.dismissDialog((View)obj);
      return Unit.INSTANCE;
   }
}
