/*
 * Animation listener that clears the animation from a given view once it ends; start and repeat
 * events are ignored.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.view.View;
import android.view.animation.Animation;

public final class VideoPlayActivity$ClearAnimationListener implements Animation.AnimationListener {
    public final View view;

    public VideoPlayActivity$ClearAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null view is allowed and simply skipped.
        if (view != null) {
            view.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
