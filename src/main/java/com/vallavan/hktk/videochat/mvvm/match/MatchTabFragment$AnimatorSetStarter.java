/*
 * Starts the captured AnimatorSet every time it is invoked. The Long argument is ignored, so any
 * source of Long values, for example one wrapped in MatchTabFragment$FunctionConsumer, can drive
 * the restarts.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.AnimatorSet;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MatchTabFragment$AnimatorSetStarter extends Lambda implements Function1 {
   public final AnimatorSet val$set;

   public MatchTabFragment$AnimatorSetStarter(AnimatorSet set) {
      super(1);
      this.val$set = set;
   }

   public final void startAnimation(Long it) {
      this.val$set.start();
   }

   @Override
   public Object invoke(Object value) {
      this.startAnimation((Long)value);
      return Unit.INSTANCE;
   }
}
