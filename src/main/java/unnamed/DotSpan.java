/*
 * Each span owns one endless ValueAnimator, created the first time its text is measured or drawn,
 * when the paint's ascent is known. Each frame stores the animated value in shift and invalidates
 * the TextView. The next draw copies shift into baselineShift. The view is held weakly so the
 * animator does not keep it alive; once the view is collected, the next frame stops the animator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Makes the characters it covers jump: the baseline is raised and lowered in a loop, so a row of
 * dots placed one after another forms a wave. Built by Ellipsizer.Builder.
 */
public final class DotSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {
    public final WeakReference<TextView> viewRef;
    /** Length of one loop, in ms. */
    public final int loopDuration;
    /** Start delay of this span's jumps, so each dot starts later than the one before. */
    public final int delay;
    /** Part of the loop (0..1) in which the character is in the air; it rests for the rest. */
    public final float animatedRange;
    /**
     * Current baseline offset in px, negative while the character is raised. The animator writes
     * it, and every measure and draw reads it.
     */
    public int shift;
    /**
     * Null until the first measure or draw. Once set, it stays non-null even after stop, so
     * startIfNeeded never starts a second animator.
     */
    public ValueAnimator animator;

    /**
     * @param textView     view that shows the text and is redrawn on each frame
     * @param loopDuration length of one loop in ms
     * @param position     index of this span among the jumping characters
     * @param waveDelay    delay in ms between two neighbouring characters
     * @param animatedRange part of the loop spent jumping
     */
    public DotSpan(TextView textView, int loopDuration, int position, int waveDelay, float animatedRange) {
        this.viewRef = new WeakReference<>(textView);
        this.loopDuration = loopDuration;
        // waveDelay 100 and position 2 give a delay of 200, so the third dot lifts 200 ms after
        // the first.
        this.delay = waveDelay * position;
        this.animatedRange = animatedRange;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Measure and draw apply the same shift, so layout and painting agree on the offset.
        startIfNeeded(textPaint.ascent());
        textPaint.baselineShift = this.shift;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        startIfNeeded(textPaint.ascent());
        textPaint.baselineShift = this.shift;
    }

    /** Starts the endless jump once, up to half the text ascent (ascent is negative, so upwards). */
    public void startIfNeeded(float ascent) {
        if (this.animator != null) {
            return;
        }
        this.shift = 0;
        final float range = this.animatedRange;
        // The cast runs before the division: an ascent of -41.5 gives -41 / 2 = -20, so the value
        // runs from 0 up to 20 px above the baseline.
        this.animator = ValueAnimator.ofInt(0, (int) ascent / 2);
        this.animator.setDuration(this.loopDuration);
        // The start delay applies only before the first run. Every later loop has the same length,
        // so the gaps between neighbouring dots stay constant.
        this.animator.setStartDelay(this.delay);
        // With animatedRange 0.4 and a 1000 ms loop, the character rises and falls during the
        // first 400 ms, peaking at input 0.2, then rests for 600 ms.
        this.animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Up and down again within the animated part of the loop, then at rest.
                return input > range ? 0f : (float) Math.sin(input / range * Math.PI);
            }
        });
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView textView = this.viewRef.get();
        if (textView == null) {
            // The view is gone: nothing to animate any more.
            stop();
            return;
        }
        // While the view is detached, frames are skipped but the animator keeps running, so the
        // wave keeps its timing after re-attach.
        if (textView.isAttachedToWindow()) {
            // The animator was built with ofInt, so the value is an Integer.
            this.shift = (Integer) animation.getAnimatedValue();
            textView.invalidate();
        }
    }

    /** Stops the jumping for good and lets go of the view. */
    public void stop() {
        // animator is null when the span was never measured or drawn.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
        }
        // animator is not cleared, so a later measure or draw will not restart it.
        this.viewRef.clear();
    }
}
