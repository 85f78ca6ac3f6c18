/*
 * Draws circles that grow and fade from the view's center. startTicker subscribes to an interval
 * of speed milliseconds that calls addWave, which appends a Wave stamped with the current time.
 * onDraw paints each live wave with an alpha and radius derived from its age over duration, drops
 * expired waves and keeps redrawing while any remain. cancelTicker disposes the interval.
 * maxRadius comes from the view size unless it is set explicitly.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import unnamed.SchedulerProvider2;
import unnamed.StyleableAttrIds;

public class WaveView extends View {
    public int color;
    public Paint paint;
    public float maxRadius;
    public float maxRadiusRate = 0.85f;
    public boolean maxRadiusSet;
    public long duration = 1000;
    public int speed = 500;
    public long lastWaveTime;
    public Interpolator interpolator = new LinearInterpolator();
    public float initialRadius;

    public List<Wave> waves = new ArrayList<>();
    public Disposable ticker;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.WaveView);
            // Only the first attribute, the color, is read. Without attributes the color stays 0.
            color = typedArray.getColor(0, 0);
            typedArray.recycle();
        }

        // Initialize the paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
        setColor(color);
    }

    public void cancelTicker() {
        if (ticker != null && !ticker.isDisposed()) {
            ticker.dispose();
        }
        ticker = null;
    }

    public void startTicker() {
        ticker = Observable.interval(speed, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        addWave();
                    }
                });
    }

    public final void addWave() {
        long now = System.currentTimeMillis();
        // Allows one wave per speed ms. With speed 500 and the last wave at 1000, a tick at 1499
        // is dropped, and the next wave waits for a later tick.
        if (now - lastWaveTime < speed) {
            return;
        }

        Wave wave = new Wave();
        waves.add(wave);
        invalidate();
        lastWaveTime = now;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Wave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            if (System.currentTimeMillis() - wave.startTime < duration) {
                // setAlpha overrides the color's alpha channel, so a wave is at most 100 of 255
                // opaque.
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }
        if (waves.size() > 0) {
            // Redraws about every 10 ms to animate. When no waves are left the loop ends until
            // addWave invalidates again.
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For example, 400 by 300 with rate 0.85 gives 300 * 0.85 / 2 = 127.5. An explicit
            // setMaxRadius blocks this, and a later setMaxRadiusRate applies only at the next size
            // change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        // A running ticker keeps its original interval, but the check in addWave reads this value
        // on each tick.
        this.speed = speed;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public class Wave {
        public long startTime = System.currentTimeMillis();

        /**
         * With a linear interpolator and duration 1000, a wave 250 ms old gives 100 * (1 - 0.25) =
         * 75.
         */
        public int getAlpha() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return (int) (100 * (1 - interpolator.getInterpolation(percent)));
        }

        /**
         * Interpolates from initialRadius to maxRadius. Initial 20, max 100 and half the duration
         * elapsed give 20 + 0.5 * 80 = 60.
         */
        public float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }
    }

}
