package com.vallavan.hktk.videochat.mvvm.match;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * Adapts an Function1 to Consumer by passing each accepted value to invoke and dropping
 * the result.
 */
public final class MatchTabFragment$FunctionConsumer implements Consumer {
   public final Function1 val$function;

   public MatchTabFragment$FunctionConsumer(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.val$function = function;
   }

   @Override
   public final void accept(Object value) {
      this.val$function.invoke(value);
   }
}
