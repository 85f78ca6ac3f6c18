/*
 * Draws an animated like button: a heart that, once tapped, shrinks away, becomes a growing
 * colored dot, then a ring, then a burst of dots around a regrowing red heart, and finally a spray
 * of colored dots. startAnimation runs one integer animator from 0 to 1200. Its update listener
 * picks a phase from the value, sets state, currentSize, burstProgress and currentColor, and calls
 * invalidate. onDraw then translates to the view's center and passes control to one draw method
 * chosen by state. A second animator blends ARGB colors during the early phases. The burst and
 * particle draw methods also change the shared size and radius fields as they draw, so their
 * result depends on how often onDraw runs.
 */
package com.vallavan.hktk.videochat.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import android.animation.ArgbEvaluator;
import unnamed.StyleableAttrIds;

public class LikeView extends View {
    
    /**
     * One color per dot pair in the particle phase, indexed by the loop counter 0 to 6, so the
     * array needs at least seven entries.
     */
    public static final int[] petalColors = {0xFFDAA9FA, 0xFFF2BF4B, 0xFFE3BCA6, 0xFF329AED, 0xFFB1EB99, 0xFF67C9AD, 0xFFDE6BAC};

    /**
     * Both grow by a fixed step on burst and particle frames and are cleared by resetFields;
     * innerSpread also sets the regrowing heart's size as baseSize / 3 + innerSpread * 4.
     */
    public float innerSpread;
    public float outerSpread;
    /**
     * Radius or half-width in pixels passed to whichever draw method the current state selects.
     */
    public int currentSize;

    // 0 = heart, 1 = dot, 2 = ring, 3 = burst, 4 = particles
    public int state;
    public int currentColor;
    /**
     * Length of the whole 0–1200 sequence in milliseconds; the color animator runs for 28/120 of
     * it.
     */
    public int durationMs;
    public final int baseColor;


    /**
     * Blends the heart and dot color from baseColor through two pinks; the update listener reads
     * it only while it runs.
     */
    public ValueAnimator playAnimator;
    /**
     * Drives the whole sequence; its animated value is the phase counter from 0 to 1200.
     */
    public ValueAnimator fadeAnimator;
    /**
     * True from the start of a sequence until reset is called; onTouchEvent uses it to choose
     * between reset and startAnimation.
     */
    public boolean active;
    public float centerX;
    public float centerY;
    /**
     * Resting heart half-width, taken from the first styled attribute; most other sizes scale from
     * it.
     */
    public float baseSize;

    public float bezierHandle;

    public PointF heartTop;
    public PointF heartBottomLeft;
    public PointF heartBottomRight;
    public PointF heartBottomCenter;
    public PointF heartLeftUpper;
    public PointF heartLeftLower;
    public PointF heartRightUpper;
    public PointF heartRightLower;
    public PointF heartLeftMid;
    public PointF heartRightMid;
    public PointF heartRightTop;
    public PointF ctrlRightTop;

    public PointF ctrlRightMid;

    /**
     * Holds progress for the current phase only: the ring's stroke factor, then 0 to 1 across the
     * burst and particle phases; drawBurst replaces it with its own stroke factor.
     */
    public float burstProgress;
    public float dotRadius;
    public float outerRadius;
    public float innerRadius;

    public Paint paint;
    public OnClickListener clickListener;
    /**
     * Latches once the regrowing heart passes 1.1 * baseSize; after that drawParticles shrinks the
     * heart instead of growing it.
     */
    public boolean circlesFrozen;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute indexes 0, 1 and 2 are the size, duration and color; each falls back to the
        // default given in its call when the attribute is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrIds.LIKE_VIEW, defStyleAttr, 0);
        baseSize = typedArray.getDimension(0, dpToPx(10));
        durationMs = typedArray.getInt(1, 2000);
        baseColor = typedArray.getColor(2, 0xFF657487);

        // 0.55191505 is the usual handle factor for approximating a circle with four cubic Bézier
        // curves; initHeartPoints recomputes it for each draw size.
        bezierHandle = 0.55191505F * baseSize;

        centerX = baseSize;
        centerY = baseSize;

        paint = new Paint();
        currentSize = (int) baseSize;
        currentColor = baseColor;
        // With the default 10dp size, each burst dot has a radius of about 1.7dp.
        dotRadius = baseSize / 6;

        // Hidden until startAnimation shows it; the animator's end listener hides it again.
        setVisibility(GONE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division keeps the center on a whole pixel; all drawing is relative to this
        // point once onDraw translates the canvas.
        centerX = w / 2;
        centerY = h / 2;
    }

    /**
     * Reports the active flag, not the phase number in state.
     */
    public boolean getState() {
        return active;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);

        switch (state) {
            case 0:
                drawHeart(canvas, currentSize, currentColor);
                break;
            case 1:
                drawDot(canvas, currentSize, currentColor);
                break;
            case 2:
                drawRing(canvas, currentSize, currentColor, burstProgress);
                break;
            case 3:
                drawBurst(canvas, currentSize, currentColor);
                break;
            case 4:
                drawParticles(canvas, currentSize, currentColor);
                break;
        }
    }

    public final void drawHeart(Canvas canvas, int size, int color) {
        // Control points are rebuilt on every call because the burst and particle phases draw
        // hearts whose size changes from frame to frame.
        initHeartPoints(size);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // The path runs from the top notch at (0, -0.5 * size) to the right extreme (size, 0), the
        // bottom tip (0, size), the left extreme (-size, 0) and back, so size is half the heart's
        // width.
        Path heartPath = new Path();
        heartPath.moveTo(heartTop.x, heartTop.y);

        heartPath.cubicTo(heartBottomRight.x, heartBottomRight.y,
                heartRightTop.x, heartRightTop.y,
                ctrlRightMid.x, ctrlRightMid.y);

        heartPath.cubicTo(ctrlRightTop.x, ctrlRightTop.y,
                heartRightLower.x, heartRightLower.y,
                heartBottomCenter.x, heartBottomCenter.y);

        heartPath.cubicTo(heartLeftLower.x, heartLeftLower.y,
                heartRightUpper.x, heartRightUpper.y,
                heartLeftMid.x, heartLeftMid.y);

        heartPath.cubicTo(heartLeftUpper.x, heartLeftUpper.y,
                heartBottomLeft.x, heartBottomLeft.y,
                heartTop.x, heartTop.y);

        canvas.drawPath(heartPath, paint);
    }

    public final void drawRing(Canvas canvas, int size, int color, float progress) {
        int half = size;
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width scales with progress; at progress 0.2 and baseSize 30 it is 12 pixels,
        // centered on the circle of radius size.
        paint.setStrokeWidth(2 * baseSize * progress);

        RectF arcRect = new RectF(-half, -half, half, half);
        // A 360-degree arc with useCenter false draws a closed circle outline.
        canvas.drawArc(arcRect, 0, 360, false, paint);
    }

    public final void drawDot(Canvas canvas, int size, int color) {
        int half = size;
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, half, paint);
    }

    public final void drawBurst(Canvas canvas, int size, int color) {
        int half = size;
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        if (burstProgress <= 1) {
            canvas.drawArc(new RectF(-half, -half, half, half), 0, 360, false, paint);
        }

        // Turns the incoming 0–1 value into a stroke factor that falls from 0.2 to 0, so the ring
        // thins as the burst proceeds; for example, 0.5 gives 0.1. The update listener sets the
        // field again on its next update.
        float remaining = 1 - burstProgress;
        burstProgress = (remaining > 1 ? 1 : remaining) * 0.2f;

        paint.setStrokeWidth(2 * baseSize * burstProgress);

        // Inner dots start one dot radius outside the ring's inner edge, and outer dots start near
        // the ring's radius; both then move out by their running spread totals.
        float minRadius = half - (burstProgress * baseSize);
        float maxRadius = half - (baseSize / 12 / 2);
        // The += inside the expression advances the spread each time this method draws, so outward
        // motion is counted per frame, not per unit of time.
        outerRadius = maxRadius + (outerSpread += (dotRadius / 17));
        innerRadius = minRadius + dotRadius + (innerSpread += (dotRadius / 14));

        double outerAngle = 0;
        // -PI / 20 turns the inner ring of dots 9 degrees away from the outer ring.
        double innerAngle = -0.15707963267948966;
        paint.setStyle(Paint.Style.FILL);
        // 2 * PI / 7: seven dots evenly spread around the circle
        double angleStep = 0.8975979010256552;

        for (int i = 0; i < 7; i++) {
            // Using sin for x and cos for y puts angle 0 directly below the center, since canvas y
            // grows downward.
            canvas.drawCircle((float) (outerRadius * Math.sin(outerAngle)), (float) (outerRadius * Math.cos(outerAngle)), dotRadius, paint);
            outerAngle += angleStep;
            canvas.drawCircle((float) (innerRadius * Math.sin(innerAngle)), (float) (innerRadius * Math.cos(innerAngle)), dotRadius, paint);
            innerAngle += angleStep;
        }

        // The red heart regrows from a third of baseSize as innerSpread rises; storing the size in
        // currentSize lets drawParticles continue from it.
        drawHeart(canvas, currentSize = (int) (baseSize / 3 + innerSpread * 4), 0xFFE53A42);
    }

    public final void drawParticles(Canvas canvas, int size, int color) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Both radii stop moving outward once the inner ring reaches 2.6 * baseSize.
        if (innerRadius < baseSize * 2.6) {
            innerRadius += dotRadius / 14;
            outerRadius += dotRadius / 17;
        }

        // Once the heart exceeds 1.1 * baseSize the flag latches, so later frames only shrink it.
        if (circlesFrozen || currentSize > baseSize * 1.1) {
            circlesFrozen = true;
        } else {
            currentSize = (int) (baseSize / 3 + (innerSpread += (dotRadius / 14)) * 4);
        }

        if (circlesFrozen && currentSize > baseSize) {
            // The compound assignment truncates back to int, so each frame removes a whole pixel:
            // with baseSize 30, dotRadius is 5, and 34 becomes (int) 33.6875 = 33, until the size
            // is no more than baseSize.
            currentSize -= dotRadius / 16;
        }

        drawHeart(canvas, currentSize, 0xFFE53A42);
        paint.setAlpha((int) (255 * (1 - burstProgress)));

        // Outer dots shrink linearly to zero as burstProgress goes to 1.
        float dotSize = (1 - burstProgress) * dotRadius;
        // Inner dots keep a full dotRadius while (1 - burstProgress) * 4 > 1, that is, until
        // burstProgress reaches 0.75; after that they follow 3 * (1 - burstProgress) * dotRadius,
        // giving 0.6 * dotRadius at 0.8.
        float centerSize = (1 - burstProgress) * dotRadius * 4 > dotRadius ? dotRadius : dotRadius * (1 - burstProgress) * 3;
        double outerAngle = 0;
        double innerAngle = -0.15707963267948966;
        // 2 * PI / 7: seven dots evenly spread around the circle
        double angleStep = 0.8975979010256552;

        for (int i = 0; i < 7; i++) {
            paint.setColor(petalColors[i]);
            canvas.drawCircle((float) (outerRadius * Math.sin(outerAngle)), (float) (outerRadius * Math.cos(outerAngle)), dotSize, paint);
            outerAngle += angleStep;
            canvas.drawCircle((float) (innerRadius * Math.sin(innerAngle)), (float) (innerRadius * Math.cos(innerAngle)), centerSize, paint);
            innerAngle += angleStep;
        }
    }

    /**
     * Clears the growth values for the new sequence so it starts from zero radii and spreads, and
     * marks the view active.
     */
    public final void resetFields() {
        burstProgress = 0;
        currentSize = 0;
        circlesFrozen = false;
        outerRadius = 0;
        innerRadius = 0;
        outerSpread = 0;
        innerSpread = 0;
        active = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes listeners without cancelling the animators, so a detached view gets no further
        // update callbacks and no end callback to hide it.
        if (fadeAnimator != null) fadeAnimator.removeAllListeners();
        if (playAnimator != null) playAnimator.removeAllListeners();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and claims a square sized for the burst: with baseSize 30 and
        // dotRadius 5 it is 5.2 * 30 + 10 = 166 pixels.
        int size = (int) (5.2 * baseSize + 2 * dotRadius);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // x + getLeft() < getRight() is the same as x < width, so a release past the right or
        // bottom edge is ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && x + getLeft() < getRight() && y + getTop() < getBottom()) {
            if (active) {
                reset();
            } else {
                startAnimation();
            }

            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
        // Returning true for every event keeps the gesture routed to this view, so ACTION_UP
        // arrives.
        return true;
    }

    /**
     * Maps any linearly so that start gives 0 and end gives 1, e.g. fraction(100, 340, 220) = 0.5;
     * values outside the range give results outside 0 to 1.
     */
    public final float fraction(float start, float end, float any) {
        return (any - start) / (end - start);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        // A tap during a running sequence only makes the view visible; it does not restart the
        // sequence.
        if (fadeAnimator != null && fadeAnimator.isRunning()) return;

        resetFields();
        // The counter is linear in time, so each phase boundary below is a fixed share of
        // durationMs.
        fadeAnimator = ValueAnimator.ofInt(0, 1200);
        fadeAnimator.setDuration(durationMs);
        fadeAnimator.setInterpolator(new LinearInterpolator());

        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationEnd(Animator animation) { setVisibility(GONE); }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
        fadeAnimator.start();

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();

                // The color animator starts on the update whose value is 0 and covers 280 of the
                // 1200 steps, matching the heart and dot phases; with durationMs 2000 it runs for
                // 466 ms.
                if (progress == 0) {
                    if (playAnimator == null || !playAnimator.isRunning()) {
                        playAnimator = createIntAnimator(baseColor, 0xFFF74769, 0xFFDE7BCC);
                        playAnimator.setDuration(durationMs * 28 / 120);
                        playAnimator.setInterpolator(new LinearInterpolator());
                        playAnimator.start();
                    }
                } 
                else if (progress <= 100) {
                    float f = fraction(0, 100, progress);
                    // The heart shrinks linearly from baseSize to 0; at progress 50 it is half
                    // size.
                    currentSize = (int) (baseSize - baseSize * f);

                    if (playAnimator != null && playAnimator.isRunning()) {
                        currentColor = (int) playAnimator.getAnimatedValue();
                    }

                    state = 0;
                    invalidate();
                } 
                else if (progress <= 280) {
                    // The fraction is taken over 100–340, not 100–280, so the dot and ring phases
                    // share one growth line: the dot reaches 1.5 * baseSize at 280 and the ring
                    // reaches 2 * baseSize at 340.
                    float f = fraction(100, 340, progress);
                    currentSize = (int) (2 * baseSize * f);

                    if (playAnimator != null && playAnimator.isRunning()) {
                        currentColor = (int) playAnimator.getAnimatedValue();
                    }

                    state = 1;
                    invalidate();
                } 
                else if (progress <= 340) {
                    float f = fraction(100, 340, progress);
                    // The stroke factor is 1.2 - f, capped at 1. At 300, f is about 0.83 and the
                    // factor about 0.37; at 340 it is 0.2, the value drawBurst starts from.
                    float val = 1 - f + .2f;
                    burstProgress = val > 1 ? 1 : val;

                    currentSize = (int) (2 * baseSize * f);

                    if (playAnimator != null && playAnimator.isRunning()) {
                        currentColor = (int) playAnimator.getAnimatedValue();
                    }

                    state = 2;
                    invalidate();
                } 
                else if (progress <= 480) {
                    float f = fraction(340, 480, progress);
                    burstProgress = f;

                    currentSize = (int) (2 * baseSize);
                    state = 3;
                    invalidate();
                } 
                else if (progress <= 1200) {
                    float f = fraction(480, 1200, progress);
                    burstProgress = f;

                    state = 4;

                    if (progress == 1200) {
                        fadeAnimator.cancel();
                        fadeAnimator.removeAllListeners();
                    }

                    invalidate();
                }
            }
        });
    }

    /**
     * ArgbEvaluator makes the ints blend channel by channel as colors rather than as plain
     * numbers.
     */
    public final ValueAnimator createIntAnimator(int... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(values);
        animator.setEvaluator(new ArgbEvaluator());
        return animator;
    }

    public final void reset() {
        // Does nothing while a sequence runs, so a tap mid-animation cannot restore the heart
        // early.
        if (fadeAnimator != null && fadeAnimator.isRunning()) return;
        currentColor = baseColor;
        currentSize = (int) baseSize;
        state = 0;
        active = false;
        invalidate();
    }

    /**
     * Builds the points in size units around the heart's center; the handles at ±0.55 * size round
     * the lobes, and the 0.7 and 0.9 factors pull the lower curves in toward the tip.
     */
    public final void initHeartPoints(int size) {
        int half = size;
        bezierHandle = 0.55191505F * half;

        heartBottomLeft = new PointF(-bezierHandle, -half);
        heartTop = new PointF(0, -(float) .5 * half);
        heartBottomRight = new PointF(bezierHandle, -half);

        heartRightTop = new PointF(half, -bezierHandle);
        ctrlRightMid = new PointF(half, 0);
        ctrlRightTop = new PointF(.9f * half, bezierHandle);

        heartLeftLower = new PointF(-bezierHandle, .7f * half);
        heartBottomCenter = new PointF(0, half);
        heartRightLower = new PointF(bezierHandle, .7f * half);

        heartLeftUpper = new PointF(-half, -bezierHandle);
        heartLeftMid = new PointF(-half, 0);
        heartRightUpper = new PointF(-.9f * half, bezierHandle);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The listener is kept in its own field and called from onTouchEvent after the toggle, so
        // the base View's click handling never receives it.
        this.clickListener = listener;
    }

    /**
     * Converts density-independent pixels to pixels using the display's density.
     */
    public final float dpToPx(int dexPixels) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dexPixels, metrics);
    }
}
