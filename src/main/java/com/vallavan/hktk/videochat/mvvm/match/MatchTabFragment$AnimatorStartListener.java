package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.Animator;
import android.animation.AnimatorSet;

import unnamed.IlIIlIIIlllIllI;

/**
 * Starts val$set when the observed animation ends, chaining one animation after another.
 */
public final class MatchTabFragment$AnimatorStartListener implements Animator.AnimatorListener {
   public final AnimatorSet val$set;

   public MatchTabFragment$AnimatorStartListener(AnimatorSet set) {
      this.val$set = set;
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      IlIIlIIIlllIllI.IllIlIIlIIll(animator, "animator");
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      IlIIlIIIlllIllI.IllIlIIlIIll(animator, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      IlIIlIIIlllIllI.IllIlIIlIIll(animator, "animator");
      // Android also calls onAnimationEnd after a cancel, so a cancelled animation still starts
      // val$set.
      this.val$set.start();
   }

   @Override
   public void onAnimationStart(Animator animator) {
      IlIIlIIIlllIllI.IllIlIIlIIll(animator, "animator");
   }
}
