/*
 * Click action that closes a dialog kept in a Kotlin ObjectRef. invoke casts its argument to View,
 * rejects null, dismisses, and returns Unit.INSTANCE.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchTabFragment$DismissDialogClickHandler extends Lambda implements Function1 {
   /**
    * Read at click time, so the Dialog may be assigned after construction but must be set before
    * the first click.
    */
   public final ObjectRef<Dialog> val$dialogHolder;

   public MatchTabFragment$DismissDialogClickHandler(ObjectRef<Dialog> dialogHolder) {
      super(1);
      this.val$dialogHolder = dialogHolder;
   }

   public final void dismissDialog(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      ((Dialog)this.val$dialogHolder.element).dismiss();
   }

   @Override
   public Object invoke(Object value) {
      this.dismissDialog((View)value);
      return Unit.INSTANCE;
   }
}
