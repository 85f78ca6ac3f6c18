/*
 * Shared, stateless Kotlin one-argument function used as a response callback that ignores the
 * NoneResponse it receives and returns Unit. The single INSTANCE is created once when the class
 * loads.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NoopResponseAction extends Lambda implements Function1 {
   public static final NoopResponseAction INSTANCE;

   public NoopResponseAction() {
      super(1);
   }

   // The response is ignored.
   public final void handleResponse(NoneResponse it) {
   }
   
   static {
      NoopResponseAction instance = new NoopResponseAction();
      INSTANCE = instance;
   }
   
   @Override
   public Object invoke(Object obj) {
      // The cast means any non-null argument that is not a NoneResponse throws a
      // ClassCastException.
      handleResponse((NoneResponse) obj);
      return Unit.INSTANCE;
   }
}
