/*
 * Shared Kotlin one-argument response callback that shows the "reported" toast whenever it is
 * invoked; the NoneResponse argument's contents are not read. The single INSTANCE is created when
 * the class loads and keeps no state.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ToastUtil;

public final class ReportedAction extends Lambda implements Function1 {
   public static final ReportedAction INSTANCE;

   public ReportedAction() {
      super(1);
   }

   public final void onReported(NoneResponse it) {
      ToastUtil.showToast(R.string.reported);
   }
   
   static {
      ReportedAction instance = new ReportedAction();
      INSTANCE = instance;
   }

   @Override
   public Object invoke(Object obj) {
      // Casts the argument to NoneResponse first, so any non-null argument of another type throws
      // before the toast is shown.
      onReported((NoneResponse) obj);
      return Unit.INSTANCE;
   }
}
