package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.Animator;
import android.view.View;

import unnamed.IlIIlIIIlllIllI;

/**
 * Reveals the given view as soon as an animation begins, so it stays hidden until then. The other
 * callbacks only pass their argument to IlIIlIIIlllIllI.IllIlIIlIIll.
 */
public final class MatchTabFragment$ShowOnStartListener implements Animator.AnimatorListener {
    public final View val$view;

    public MatchTabFragment$ShowOnStartListener(View view) {
        this.val$view = view;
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
    }

    @Override
    public void onAnimationStart(Animator animator) {
        IlIIlIIIlllIllI.IllIlIIlIIll(animator, "animator");
        this.val$view.setVisibility(View.VISIBLE);
    }
}
