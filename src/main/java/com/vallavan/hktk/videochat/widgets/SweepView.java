/*
 * Animates four concentric stroked circles around the view center. Each ring's radius swings
 * between its base size and 1.38 times that size over a 1600 ms cycle, and its opacity fades in
 * once. start() records startTime and runs an 80 ms interval whose ticks recompute radii and
 * alphas from the elapsed time and invalidate; onDraw only paints the stored values. reset() and
 * detaching stop the ticks, and reattaching restarts them only while startTime is still set.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.concurrent.TimeUnit;

import unnamed.DensityUtils;
import androidx.core.graphics.ColorUtils;
import unnamed.SchedulerProvider2;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 *  Concentric rings that pulse outward and fade in.
 */
public class SweepView extends View {
    /**
     * Base radii in pixels for rings 1 to 4; they are also the current radii until each ring's
     * first tick.
     */
    public int ringRadius1 = DensityUtils.dpToPx(76);
    public int ringRadius2 = DensityUtils.dpToPx(116);
    public int ringRadius3 = DensityUtils.dpToPx(165);
    public int ringRadius4 = DensityUtils.dpToPx(220);
    public long startTime;
    public int tickCount;
    public long duration = 1600;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public int tickInterval = 80;
    public Disposable subscription;
    public int currentRadius1 = ringRadius1,
            currentRadius2 = ringRadius2,
            currentRadius3 = ringRadius3,
            currentRadius4 = ringRadius4;
    /**
     * Rings stay invisible until the tick windows in start() raise these.
     */
    public int alpha1 = 0, alpha2 = 0, alpha3 = 0, alpha4 = 0;
    public Paint paint;
    public int color = Color.parseColor("#FFFFFF");

    public SweepView(Context context) {
        this(context, null);
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint serves all four circles, so its color is set again before each one to give
        // each ring its own alpha.
        paint.setColor(ColorUtils.setAlphaComponent(color, alpha1));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius1, paint);
        paint.setColor(ColorUtils.setAlphaComponent(color, alpha2));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius2, paint);
        paint.setColor(ColorUtils.setAlphaComponent(color, alpha3));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius3, paint);
        paint.setColor(ColorUtils.setAlphaComponent(color, alpha4));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius4, paint);
    }

    /**
     * The phase is elapsed time minus 80 ms per ring index, modulo 1600, divided by duration. The
     * first half grows the radius from span to 1.38 times span and the second half shrinks it
     * back. With the accelerate-decelerate curve and span 100, rate 0.25 gives 119, 0.5 gives 138
     * and 0.75 gives 119.
     */
    public final int computeRingRadius(int index, int span) {
        float rate = ((System.currentTimeMillis() - startTime - tickInterval * (index - 1)) % 1600) * 1f / duration;
        if (rate <= 0.5) {
            float interpolation = interpolator.getInterpolation(rate * 2);
            return (int) (span + interpolation * 0.38 * span);
        }
        else {
            float interpolation = interpolator.getInterpolation(rate * 2 - 1);
            return (int) (1.38 * span - interpolation * 0.38 * span);
        }
    }

    /*Rate from 0 to 1. */
    public final int computeRingAlpha(int range) {
        // Ring 1 rises to 255 over the first half of the cycle and holds. Rings 2, 3 and 4 stay 0
        // for the first quarter, then rise by the half to 80, 60 and 40 percent of 255 (204, 153,
        // 102) and hold. Example: ring 2 at rate 0.375 feeds 0.5 to the curve, giving 255 * 0.5 *
        // 0.8 = 102.
        float rate;
        if (range == 1) {
            // Ring 1 has no lag; the other rings lag 80 ms per index, as in computeRingRadius.
            rate = ((System.currentTimeMillis() - startTime) % 1600) * 1.0f / 1600.0f;
        }
        else {
            rate = ((System.currentTimeMillis() - startTime - tickInterval * (range - 1)) % 1600) * 1.0f / 1600.0f;
        }
        if (range == 1) {
            if (rate <= 0.5) {
                return (int) (255 * interpolator.getInterpolation(rate * 2));
            }
            else {
                return 255;
            }
        }
        else if (range == 2) {
            if (rate <= 0.25) {
                return 0;
            }
            else if (rate <= 0.5) {
                return (int) (255 * interpolator.getInterpolation((float) ((rate - 0.25) * 4)) * 0.8);
            }
            else {
                return (int) (255 * 0.8);
            }
        }
        else if (range == 3) {
            if (rate <= 0.25) {
                return 0;
            }
            else if (rate <= 0.5) {
                return (int) (255 * interpolator.getInterpolation((float) ((rate - 0.25) * 4)) * 0.6);
            }
            else {
                return (int) (255 * 0.6);
            }
        }
        else {
            if (rate <= 0.25) {
                return 0;
            }
            else if (rate <= 0.5) {
                return (int) (255 * interpolator.getInterpolation((float) ((rate - 0.25) * 4)) * 0.4);
            }
            else {
                return (int) (255 * 0.4);
            }
        }
    }

    /**
     * Clearing startTime to 0 keeps onAttachedToWindow from restarting the animation; the radii
     * stay where they were, only the alphas return to 0.
     */
    public void reset() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
        this.startTime = 0;
        alpha1 = alpha2 = alpha3 = alpha4 = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A nonzero startTime with no subscription means start() ran and a detach dropped the
        // ticks, so the animation restarts with a fresh startTime.
        if (startTime != 0 && subscription == null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * A running subscription is disposed first, so a repeated call replaces the timer instead of
     * adding a second one writing the same fields.
     */
    public void start() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        this.tickCount = 0;
        this.startTime = System.currentTimeMillis();
        subscription = Observable.interval(tickInterval, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // tickCount gates each ring: ring n starts updating at tick n-1, so the
                        // rings join one tick apart.
                        if (tickCount > 0) {
                            currentRadius1 = computeRingRadius(1, ringRadius1);
                        }
                        if (tickCount > 1) {
                            currentRadius2 = computeRingRadius(2, ringRadius2);
                        }
                        if (tickCount > 2) {
                            currentRadius3 = computeRingRadius(3, ringRadius3);
                        }
                        if (tickCount > 3) {
                            currentRadius4 = computeRingRadius(4, ringRadius4);
                        }
                        // Alphas are computed only inside these tick windows and then keep their
                        // last value, so the fade-in plays once while the radii keep pulsing. Tick
                        // n arrives about 80 * (n + 1) ms after start, so ring 1's last update
                        // falls near rate 0.5.
                        if (tickCount > 0 && tickCount < 10)
                            alpha1 = computeRingAlpha(1);
                        if (tickCount > 6 && tickCount < 11)
                            alpha2 = computeRingAlpha(2);
                        if (tickCount > 7 && tickCount < 12)
                            alpha3 = computeRingAlpha(3);
                        if (tickCount > 8 && tickCount < 13)
                            alpha4 = computeRingAlpha(4);
                        tickCount++;
                        invalidate();
                    }
                });
    }
}
