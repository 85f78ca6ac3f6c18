/*
 * Stateless Function1 that accepts a NoneResponse and ignores it after a null check. It suits
 * callers that need a handler but no result. Without state, the single INSTANCE can be shared by
 * every caller.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchTabFragment$NoneResponseConsumer extends Lambda implements Function1 {
   public static final MatchTabFragment$NoneResponseConsumer INSTANCE = new MatchTabFragment$NoneResponseConsumer();

   public MatchTabFragment$NoneResponseConsumer() {
      super(1);
   }

   public final void handleResponse(NoneResponse it) {
      // A null response is rejected here; any other value is dropped.
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      handleResponse((NoneResponse)value);
      return Unit.INSTANCE;
   }
}
