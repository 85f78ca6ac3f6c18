package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reveals the given view as soon as an animation begins, so it stays hidden until then. The other
 * callbacks only pass their argument to Intrinsics.checkNotNullParameter.
 */
public final class MatchTabFragment$ShowOnStartListener implements Animator.AnimatorListener {
    public final View val$view;

    public MatchTabFragment$ShowOnStartListener(View view) {
        this.val$view = view;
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
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.val$view.setVisibility(View.VISIBLE);
    }
}
