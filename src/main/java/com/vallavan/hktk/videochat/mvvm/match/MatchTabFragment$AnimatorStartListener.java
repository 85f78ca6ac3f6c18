/*
 * Starts the captured AnimatorSet again whenever an animation it listens to ends. When it is
 * registered on that same set, the set plays in a loop. The other callbacks only check their
 * argument for null.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.Animator;
import android.animation.AnimatorSet;

import kotlin.jvm.internal.Intrinsics;

public final class MatchTabFragment$AnimatorStartListener implements Animator.AnimatorListener {
   public final AnimatorSet val$set;

   public MatchTabFragment$AnimatorStartListener(AnimatorSet set) {
      this.val$set = set;
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      // The loop lasts only while this listener stays registered; removing it lets the set finish
      // after its current run.
      this.val$set.start();
   }

   @Override
   public void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }
}
