/*
 * A circular progress ring view that draws a full background arc in normalColor and a second arc
 * whose length follows progress/max, painted either with a sweep gradient or a solid color.
 * onMeasure sizes the view and fixes the center, radius and gradient that drawProgress later
 * reads, so drawing before the first measure uses zero geometry. Progress changes go through
 * setProgress, which recomputes the percent, redraws and notifies the ProgressListener.
 * animateProgress drives setProgress from a ValueAnimator and reports onComplete when the
 * animation ends.
 */
package com.vallavan.hktk.videochat.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import unnamed.StyleableAttrIds;

public class CircleProgressView
        extends View {
    /**
     * Center and radius are written only by onMeasure and read by drawProgress; until the first
     * measure they stay at zero.
     */
    public float    circleCenterX;
    public float    circleCenterY;
    /**
     * Degrees as Canvas.drawArc takes them, clockwise from the positive x axis, so 270 is the top;
     * sweepAngle is the span the arc covers when progress equals max.
     */
    public int      startAngle    = 270;
    public int      sweepAngle    = 360;
    public float    radius;
    public int      normalColor   = 0xffC8C8C8;
    public int      progressColor = 0xff4feaac;
    /**
     * Picks gradient or solid progressColor in drawProgress; a solid color from the attribute or
     * setProgressColor(int) turns it off, while setShader and setProgressColor(int...) turn it
     * back on.
     */
    public boolean         useShader          = true;
    public int[]           gradientColors = {0xff4feaac, 0xffa8dd51, 0xffe8d30f, 0xffa8dd51, 0xff4feaac};
    public Shader          shader;
    public Paint           paint;
    public float           strokeWidth;
    public int             progress      = 0;
    public int             progressPercent;
    public int             duration      = 500;
    public ValueAnimator   animator;
    /**
     * Set by onMeasure; setProgressColor(int...) checks it to know whether the center exists yet
     * for building a gradient immediately.
     */
    public boolean         measured      = false;
    public int             max           = 100;
    public ProgressListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public interface ProgressListener {
        public void onProgressChanged(float newProgress, float max);

        public void onComplete();
    }

    /**
     * Standard measure-spec resolution: EXACTLY takes the given size, AT_MOST caps the desired
     * size (200px desired in a 150px limit gives 150), and UNSPECIFIED takes the desired size.
     */
    public final int measureSize(int measureSpec, int desireSize) {
        int r;
        int mode = MeasureSpec.getMode(measureSpec);
        int contentSize = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                r = contentSize;
                break;
            case MeasureSpec.AT_MOST:
                r = Math.min(desireSize, contentSize);
                break;
            default:
                r = desireSize;
        }
        return r;
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.CircleProgressView);

        DisplayMetrics metrics = getDisplayMetrics();
        // Sets the 12dp default first so that the stroke width stays valid when the attribute is
        // absent.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);

        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 5) {
                // start angle
                startAngle = typedArray.getInt(attr, 270);
            } else if (attr == 7) {
                // sweep angle
                sweepAngle = typedArray.getInt(attr, 360);
            } else if (attr == 2) {
                // background ring color
                normalColor = typedArray.getColor(attr, 0xffC8C8C8);
            } else if (attr == 6) {
                // stroke width
                strokeWidth = typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics));
            } else if (attr == 4) {
                // solid progress color, disables the gradient
                progressColor = typedArray.getColor(attr, 0xff4feaac);
                this.useShader = false;
            } else if (attr == 1) {
                // max value
                max = typedArray.getInt(attr, 100);
            } else if (attr == 3) {
                // current progress
                progress = typedArray.getInt(attr, 0);
            } else if (attr == 0) {
                // animation duration
                duration = typedArray.getInt(attr, 500);
            }
        }
        typedArray.recycle();
        // Integer percent truncates: progress 37 with max 200 gives 18.5, stored as 18.
        progressPercent = (int) (this.progress * 100f / max);
        paint = new Paint();
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    private float getRatio() {
        return progress * 1.0f / max;
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void animateProgress(int start, int end, int duration) {
        animateProgress(start, end, duration, null);
    }

    /**
     * Jumps progress to start without notifying, then animates integers from start to end; the
     * passed duration also overwrites the duration field.
     */
    public void animateProgress(int start, int end, int duration, Animator.AnimatorListener animatorListener) {
        this.duration = duration;
        progress = start;
        animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every animated value goes through setProgress, so the percent, the redraw and
                // the onProgressChanged callback all follow the animation.
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Clears every listener on this animator, including one the caller passed in, so
                // none of them receives further events from it.
                animation.removeAllListeners();
            }
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public final void drawProgress(Canvas canvas) {
        // One Paint serves both arcs, so it is reset and the shader cleared, keeping the
        // background ring a plain color whatever the previous frame used.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);
        RectF oval = new RectF(circleCenterX - radius, circleCenterY - radius,
                circleCenterX - radius + radius * 2, circleCenterY - radius + radius * 2);
        // A normalColor of 0 skips the background ring entirely.
        if (normalColor != 0) {
            paint.setColor(normalColor);
            canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        }
        if (useShader && shader != null) {
            paint.setShader(shader);
        } else {
            paint.setColor(progressColor);
        }
        // The arc ends at startAngle and extends backward from it: startAngle 270, sweepAngle 360
        // and progress 25 of 100 give ratio 0.25, so the arc starts at 180 and sweeps 90 degrees
        // up to 270.
        canvas.drawArc(oval, startAngle - sweepAngle * getRatio(), sweepAngle * getRatio(), false, paint);
    }

    public float getCircleCenterX() {
        return circleCenterX;
    }

    public float getCircleCenterY() {
        return circleCenterY;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public float getRadius() {
        return radius;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 200dp is the preferred size when the parent does not force one.
        int defSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getDisplayMetrics());
        int width = measureSize(widthMeasureSpec, defSize);
        int height = measureSize(heightMeasureSpec, defSize);
        circleCenterX = ((float) getPaddingLeft() + width - getPaddingRight()) / 2;
        circleCenterY = ((float) getPaddingTop() + height - getPaddingBottom()) / 2;
        // Only the width feeds the radius, less the larger padding pair and one stroke width so
        // the stroke stays inside: width 400, padding 10 on all sides and stroke 30 give (400 - 20
        // - 30) / 2 = 175.
        radius = (width - Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom()) - strokeWidth) / 2;
        // The gradient is rebuilt on every measure because its center depends on the new
        // dimensions.
        shader = new SweepGradient(circleCenterX, circleCenterY, gradientColors, null);
        measured = true;
        setMeasuredDimension(width, height);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setOnChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Kept in step with progress here, as init does, so getProgressPercent matches the latest
        // value.
        this.progressPercent = (int) (this.progress * 100f / max);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this.progress, max);
        }
    }

    public void setProgressColor(int color) {
        useShader = false;
        this.progressColor = color;
        invalidate();
    }

    public void setProgressColor(int... colors) {
        // After measuring, the gradient can be built at the known center right away; before that,
        // the colors are stored and onMeasure builds the shader from them.
        if (measured) {
            this.gradientColors = colors;
            setShader(new SweepGradient(circleCenterX, circleCenterY, colors, null));
        } else {
            this.gradientColors = colors;
            this.useShader = true;
        }
    }

    public void setProgressColorResource(int colorId) {
        setProgressColor(getResources().getColor(colorId));
    }

    public void setShader(Shader shader) {
        this.useShader = true;
        this.shader = shader;
        invalidate();
    }
}
