/*
 * A view that draws expanding, fading concentric circles filled with a diagonal linear gradient.
 * start() emits on an interval every speed ms, and each tick calls addWave, which also throttles
 * by speed. onDraw paints every wave younger than duration, drops the expired ones and keeps
 * redrawing every 10ms while any remain. Each Wave reads the outer duration, interpolator and
 * radii each time it is drawn, so changing them affects waves already running. stop() ends the
 * interval and clears the waves.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.SchedulerProvider2;
import unnamed.StyleableAttrIds;

public class GradientWaveView extends View {
    public GradientWaveView(Context context) {
        this(context, null);
    }

    public GradientWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.GradientWaveView);
            // Attribute index 1 supplies the start color and index 0 the end color, each
            // defaulting to 0.
            startColor = a.getColor(1, 0);
            endColor = a.getColor(0, 0);
            a.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
        // Measured size is still zero during construction, so this gradient is replaced by
        // onSizeChanged once the real size is known.
        LinearGradient gradient = new LinearGradient(getMeasuredWidth(), 0, 0, getMeasuredHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public final void addWave() {
        long now = System.currentTimeMillis();
        // Rejects a wave started less than speed ms after the previous one, so extra calls cannot
        // stack circles.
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
        for (Iterator<Wave> it = waves.iterator(); it.hasNext();) {
            Wave wave = it.next();
            // Waves at or past duration are removed through the iterator so the list shrinks while
            // it is traversed.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), paint);
            } else {
                it.remove();
            }
        }
        if (waves.size() > 0) {
            // Redraws are scheduled only while waves exist; once the list empties, the animation
            // loop stops until addWave invalidates again.
            postInvalidateDelayed(RIPPLE_INTERVAL);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!this.maxRadiusSet) {
            // Unless setMaxRadius was called, the max radius follows the smaller side: 400 by 300
            // with rate 0.85 gives 300 * 0.85 / 2 = 127.5.
            this.maxRadius = Math.min(w, h) * this.maxRadiusRate / 2;
        }
        paint.setShader(new LinearGradient(w, 0, 0, h, startColor, endColor, Shader.TileMode.CLAMP));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float rate) {
        this.maxRadiusRate = rate;
    }

    public void setSpeed(int millisecond) {
        this.speed = millisecond;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void start() {
        // Each tick goes through the schedulers from SchedulerProvider2, and the subscription is
        // kept so stop() can dispose it.
        disposable = Observable.interval(speed, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        if (!disposable.isDisposed()) {
                            addWave();
                        }
                    }
                });
    }

    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        waves.clear();
    }

    private static final int RIPPLE_INTERVAL = 10;
    public float maxRadius;

    public float maxRadiusRate = 0.85f;
    public long  duration      = 1000;
    public int          speed         = 500;
    public Interpolator interpolator  = new LinearInterpolator();
    public List<Wave> waves         = new ArrayList<>();
    public float      initialRadius;
    public int startColor;
    public int endColor;
    public Paint       paint;
    public Disposable  disposable;
    public boolean maxRadiusSet;
    public long    lastWaveTime;

    public class Wave {
        public long startTime;

        Wave() {
            this.startTime = System.currentTimeMillis();
        }

        public float getRadius() {
            // With a linear interpolator, duration 1000 and 250ms elapsed, percent is 0.25, so the
            // radius is a quarter of the way from initialRadius to maxRadius and getAlpha returns
            // 75.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;

            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }

        public int getAlpha() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;

            // Alpha fades from 100 down to 0 rather than over the full 0 to 255 range.
            return (int) ((1 - interpolator.getInterpolation(percent)) * 100);
        }
    }
}
