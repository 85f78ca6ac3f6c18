/*
 * Extends a GSY standard video player so that its touchDoubleUp hook notifies an optional listener
 * and floats a heart above the touch point. showLoveHeart adds a LoveView child and runs one
 * AnimatorSet built from the static ObjectAnimator factories. It removes the child when the set
 * ends. The factories share one pattern: a linear interpolator, a duration, and a start delay
 * measured from when the set starts.
 */
package com.vallavan.hktk.videochat.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vallavan.hktk.videochat.R;

import java.util.Random;

public class HeartStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Rotation angles in degrees, from which showLoveHeart picks a random tilt for each heart.
     */
    public float[] horizontalOffsets = new float[]{-30, -20, 0, 20, 30};
    public TouchDoubleUpListener touchDoubleUpListener;


    public HeartStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public HeartStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getBrightnessLayoutId() {
        return R.layout.video_layout_standard;
    }


    public static ObjectAnimator createTranslationYAnimator(View mValueLoveIv, float begin, float end, long duration, long delay) {
        ObjectAnimator an = ObjectAnimator.ofFloat(mValueLoveIv, "translationY", begin, end);
        TimeInterpolator mLin = new LinearInterpolator();
        an.setInterpolator(mLin);
        an.setStartDelay(delay);
        an.setDuration(duration);
        return an;
    }

    public static ObjectAnimator createFloatAnimator(View mValueLoveIv, String name, float begin, float end, long duration, long delay) {
        ObjectAnimator an2 = ObjectAnimator.ofFloat(mValueLoveIv, name, begin, end);
        TimeInterpolator mLin = new LinearInterpolator();
        an2.setInterpolator(mLin);
        an2.setStartDelay(delay);
        an2.setDuration(duration);
        return an2;
    }

    /**
     * The identity interpolator behaves like a linear one. With duration 0 the view jumps straight
     * to the final value. When only one value is passed, ObjectAnimator takes the property's
     * current value as the start.
     */
    public static ObjectAnimator createRotationAnimator(View view, long duration, long delay, float... values) {
        ObjectAnimator an3 = ObjectAnimator.ofFloat(view, "rotation", values);
        an3.setDuration(duration);
        an3.setStartDelay(delay);
        an3.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return an3;
    }

    public static ObjectAnimator createAlphaAnimator(View mValueLoveIv, float begin, float end, long duration, long delay) {
        ObjectAnimator an1 = ObjectAnimator.ofFloat(mValueLoveIv, "alpha", begin, end);
        TimeInterpolator mLin = new LinearInterpolator();
        an1.setInterpolator(mLin);
        an1.setStartDelay(delay);
        an1.setDuration(duration);
        return an1;
    }

    public final void showLoveHeart(MotionEvent e) {

        final LoveView loveView = new LoveView(getContext());
        // The view is 400 px square and offset up and left from the raw touch point; a touch at
        // (500, 1200) gives margins left 350 and top 600, and the 2x scale then enlarges it about
        // its centre.
        int size = 400;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.leftMargin = (int) e.getRawX() - 150;
        layoutParams.topMargin = (int) e.getRawY() - size - 200;
        loveView.setLayoutParams(layoutParams);
        loveView.setScaleX(2f);
        loveView.setScaleY(2f);
        addView(loveView);

        AnimatorSet as = new AnimatorSet();
        // Timeline: 0–100 ms fade in, 0–400 ms grow 2→2.8, 150–300 ms shrink 2.8→2, 400–1200 ms
        // rise 600 px, 400–700 ms fade out, 400–900 ms grow again; the set ends at 1200 ms.
        as.play(HeartStandardGSYVideoPlayer.createFloatAnimator(loveView, "scaleX", 2f, 2.8f, 400, 0))
                .with(HeartStandardGSYVideoPlayer.createFloatAnimator(loveView, "scaleY", 2f, 2.8f, 400, 0))
                .with(createRotationAnimator(loveView, 0, 0, horizontalOffsets[
                        new Random().nextInt(horizontalOffsets.length - 1)]))
                .with(HeartStandardGSYVideoPlayer.createAlphaAnimator(loveView, 0, 1f, 100, 0))

                .with(HeartStandardGSYVideoPlayer.createFloatAnimator(loveView, "scaleX", 2.8f, 2f, 150, 150))
                .with(HeartStandardGSYVideoPlayer.createFloatAnimator(loveView, "scaleY", 2.8f, 2f, 150, 150))

                .with(HeartStandardGSYVideoPlayer.createTranslationYAnimator(loveView, 0, -600, 800, 400))
                .with(HeartStandardGSYVideoPlayer.createAlphaAnimator(loveView, 1, 0, 300, 400))
                .with(HeartStandardGSYVideoPlayer.createFloatAnimator(loveView, "scaleX", 2f, 2.8f, 500, 400))
                .with(HeartStandardGSYVideoPlayer.createFloatAnimator(loveView, "scaleY", 2f, 2.8f, 500, 400));
        as.start();
        // The listener is added after start(), but the end arrives later on the same thread, so it
        // still fires and removes the heart view.
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(loveView);
            }
        });
    }


    public void setOnTouchDoubleUp(TouchDoubleUpListener touchDoubleUpListener) {
        this.touchDoubleUpListener = touchDoubleUpListener;
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // The listener is optional and is notified before the heart animation is queued.
        if (touchDoubleUpListener != null) {
            touchDoubleUpListener.onDoubleUp();
        }
        showLoveHeart(e);
    }

    public interface TouchDoubleUpListener {
        void onDoubleUp();
    }


}
