/*
 * Draws a circular record button with a progress ring that fills clockwise from the top as elapsed
 * milliseconds approach a maximum, and can also show the elapsed whole seconds in the center.
 * setSecond stores the value clamped to the maximum and requests a redraw from any thread. The
 * next onDraw that sees the maximum reached resets the progress and calls the finish listener.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vallavan.hktk.videochat.R;

import unnamed.DensityUtils;

public class RecordBtn extends View {

    public RecordBtn(Context context) {
        this(context, null);
    }

    public RecordBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        progressColor = context.getResources().getColor(R.color.colorAccent);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);

        arcRect = new RectF();

    }

    public OnRecordListener recordListener;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint textPaint;
    /**
     * Maximum in milliseconds; ten seconds by default.
     */
    public long maxMillis = 10000;
    /**
     * Elapsed milliseconds, kept between 0 and maxMillis by setSecond.
     */
    public long secondMillis = 0;
    public RectF arcRect;
    /**
     * 进度的颜色
     */
    public int progressColor;

    public boolean showProgressText;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fixed dp sizes: a 21 dp white disc and a 12 dp translucent ring at radius 27 dp,
        // independent of the view size.
        int radius = DensityUtils.dp(21.0F);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;


        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        canvas.drawCircle(cx, cy, radius, fillPaint);

        strokePaint.setStrokeWidth(DensityUtils.dp(12.0F));
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50));
        canvas.drawCircle(cx, cy, DensityUtils.dp(27.0F), strokePaint);


        strokePaint.setStrokeWidth(DensityUtils.dp(5.0F));
        strokePaint.setColor(progressColor);
        // The arc bounds are inset by half the 5 dp stroke so the stroke stays inside the view;
        // they are sized from the width on both axes.
        arcRect.set(cx - (getWidth() - DensityUtils.dp(5.0F)) / 2f, cy - (getWidth() - DensityUtils.dp(5.0F)) / 2f, (getWidth() - DensityUtils.dp(5.0F)) / 2f + cx, (getWidth() - DensityUtils.dp(5.0F)) / 2f + cy);
        // The sweep starts at 270 degrees, the top, and grows with the elapsed fraction; 2500 of
        // 10000 ms sweeps 90 degrees.
        canvas.drawArc(arcRect, 270, (float) secondMillis * 360 / (float) maxMillis, false, strokePaint);

        if (showProgressText) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
            textPaint.setTextSize(DensityUtils.sp(18.0F));
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Shifting by half of top plus bottom centers the text vertically on cy.
            int baseline = (int) (cy - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            // Shows whole seconds by integer division, so 3700 ms shows 3.
            canvas.drawText((int) (secondMillis / 1000) + "", cx, baseline, textPaint);
        }

        // Finishing happens during drawing, so onFinish runs on the UI thread after the redraw
        // that shows a full ring; with no listener set, the progress stays full.
        if (secondMillis >= maxMillis && recordListener != null) {
            showProgressText = false;
            secondMillis = 0;
            recordListener.onFinish();
        }
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        } else {
            maxMillis = max;
        }
    }

    public synchronized long getMax() {
        return maxMillis;
    }

    /**
     * Throws for negative values and stores anything at or above the maximum as the maximum;
     * postInvalidate lets callers update progress from outside the UI thread.
     */
    public synchronized void setSecond(long second) {
        if (second < 0) {
            throw new IllegalArgumentException("mSecond not less than 0");
        }
        if (second >= maxMillis) {
            secondMillis = maxMillis;
        }
        if (second < maxMillis) {
            secondMillis = second;
        }
        postInvalidate();

    }

    public synchronized long getSecond() {
        return secondMillis;
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public interface OnRecordListener {
        void onFinish();
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
    }
}
