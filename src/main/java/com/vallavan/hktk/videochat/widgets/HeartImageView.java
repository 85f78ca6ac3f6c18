/*
 * Pulses an image about once a second while enabled. startHeartbeat sets beating and posts
 * heartbeatRunnable after 1000 ms. The runnable plays one pulse and calls startHeartbeat again, so
 * the loop keeps going until stopHeartbeat clears the flag and drops the pending post. Each pulse
 * is a 500 ms grow-and-fade, and its end listener starts a 1000 ms reverse back to full size and
 * opacity. Pulses are posted 1000 ms apart, while a pulse plus its restore takes 1500 ms, so a new
 * pulse starts while the previous restore is still running.
 */
package com.vallavan.hktk.videochat.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class HeartImageView extends ImageView {


    public HeartImageView(Context context) {
        super(context);
    }

    public HeartImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read by heartbeatRunnable on each run; once false, a run that is already queued does nothing
     * and does not reschedule.
     */
    public boolean beating = false;

    public void stopHeartbeat() {
        beating = false;
        // Removes every pending post of the runnable, so no later run fires even if the flag were
        // set again.
        removeCallbacks(heartbeatRunnable);
    }

    public void startHeartbeat() {
        beating = true;
        // Each call posts another copy, so calling it while already beating leaves two chains
        // running until stopHeartbeat removes both.
        postDelayed(heartbeatRunnable, 1000);
    }

    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (beating) {
                startPulseAnimation();
                // Rescheduling happens after the pulse starts, so the 1000 ms gap is measured from
                // this run and does not wait for the animations.
                startHeartbeat();
            }
        }
    };

    public final void startPulseAnimation() {
        // Passing true makes the set's interpolator apply to both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        // 脉搏动画 (大小变化)
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // The pivot is 0.5 of the view's own width and height, so the image grows from its centre;
        // a 100 px image reaches 120 px without shifting.
        animationSet.addAnimation(scaleAnimation);
        // 渐隐动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        animationSet.addAnimation(alphaAnimation);
        // 设置动画持续时间和模式
        animationSet.setDuration(500); // 动画持续500ms
        animationSet.setInterpolator(new AccelerateInterpolator()); // 使用加速插值器
        // Holding the end state keeps the view at 1.2 scale and 0.3 alpha until the restore set
        // takes over, instead of snapping back first.
        animationSet.setFillAfter(true); // 动画结束后保持最终状态
        // 动画结束后恢复原状
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后恢复原状
                AnimationSet resetAnimationSet = new AnimationSet(true);
                // 恢复原始大小
                ScaleAnimation resetScaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                resetAnimationSet.addAnimation(resetScaleAnimation);
                // 恢复原始透明度
                AlphaAnimation resetAlphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                resetAnimationSet.addAnimation(resetAlphaAnimation);
                // 设置恢复动画的持续时间和模式
                resetAnimationSet.setDuration(1000); // 恢复动画持续1秒
                resetAnimationSet.setInterpolator(new DecelerateInterpolator()); // 使用减速插值器
                // With no fill, the view draws with no animation transform once the restore ends,
                // at full size and opacity.
                resetAnimationSet.setFillAfter(false); // 动画结束后恢复原始状态
                // 启动恢复动画
                startAnimation(resetAnimationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 启动动画
        HeartImageView.this.startAnimation(animationSet);
    }

}
