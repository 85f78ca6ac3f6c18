package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.AnimatorSet;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIllIlIlIIIl;

/**
 * Starts val$set for each Long it receives. The value itself is never read, so null is accepted.
 */
public final class MatchTabFragment$AnimatorSetStarter extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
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
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
