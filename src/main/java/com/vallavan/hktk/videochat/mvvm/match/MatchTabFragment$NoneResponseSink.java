/*
 * Stateless handler for NoneResponse values. invoke casts its argument, checks it is not null,
 * then discards it and returns Unit.INSTANCE. The one shared INSTANCE serves every caller.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchTabFragment$NoneResponseSink extends Lambda implements Function1 {
   public static final MatchTabFragment$NoneResponseSink INSTANCE = new MatchTabFragment$NoneResponseSink();

   public MatchTabFragment$NoneResponseSink() {
      super(1);
   }

   public final void handleResponse(NoneResponse it) {
      // Only null is rejected; the response's contents are never read.
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      this.handleResponse((NoneResponse)value);
      return Unit.INSTANCE;
   }
}
