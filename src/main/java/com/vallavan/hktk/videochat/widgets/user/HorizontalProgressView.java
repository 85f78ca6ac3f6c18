/*
 * Draws a horizontal bar: a rounded background rectangle that fills the measured size, and over it
 * a rounded progress rectangle whose width is a percentage of that size. The constructor reads
 * colors and the corner radius from styled attributes and puts them into two Paint objects.
 * setProgress clamps the target and restarts the fill from zero. onDraw then advances the fill by
 * one step per frame and calls invalidate until the fill reaches the target, using the width and
 * height stored by onMeasure.
 */
package com.vallavan.hktk.videochat.widgets.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallavan.hktk.videochat.R;

import unnamed.StyleableAttrIds;

public class HorizontalProgressView extends View {

    public float cornerRadius;
    public int bgColor;
    public int proColor;

    public Paint bgPaint;
    public Paint progressPaint;

    public int progress;
    /**
     * Fill drawn so far, in the same 0–100 units as progress; each setProgress call resets it to
     * 0.
     */
    public float currentProgress;
    /**
     * Set in onMeasure and read by onDraw to size both rectangles.
     */
    public int width;
    public int height;

    public boolean animating = true;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ty = context.obtainStyledAttributes(attrs, StyleableAttrIds.HorizontalProgressView);
        // attribute indices: 0 background color, 1 corner radius, 2 progress color
        cornerRadius = ty.getDimension(1, getResources().getDimension(R.dimen.padding10));
        bgColor = ty.getColor(0, context.getResources().getColor(R.color.white_99));
        proColor = ty.getColor(2, context.getResources().getColor(R.color.timo_));
        ty.recycle();
        initPaints();
    }

    public final void initPaints() {
        // 绘制背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        // 绘制进度
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(proColor);
    }

    public RectF bgRect = new RectF();
    public RectF progressRect = new RectF();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgRect.left = 0;
        bgRect.top = 0;
        bgRect.right = width;
        bgRect.bottom = height;
        // Both corner radii are half of the cornerRadius attribute value.
        canvas.drawRoundRect(bgRect, cornerRadius / 2, cornerRadius / 2, bgPaint);
        // At progress 0 only the background is drawn and no further frames are requested.
        if (progress == 0) return;

        // grow the drawn progress by 2% of the target per frame until it is reached
        if (currentProgress < progress) {
            // Example: with progress 50 each frame adds 1, so the fill takes about 50 frames to
            // reach 50.
            currentProgress += (progress * 0.02f);
            animating = true;
        } else {
            animating = false;
        }

        progressRect.left = 0;
        progressRect.top = 0;
        progressRect.bottom = height;
        // Converts percent to pixels: currentProgress 25 on a width of 400 gives a right edge of
        // 100.
        progressRect.right = currentProgress * width / 100;
        canvas.drawRoundRect(progressRect, cornerRadius / 2, cornerRadius / 2, progressPaint);
        if (animating) {
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec size whatever the mode, so the view uses the full size the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0.
        if (progress > 100) this.progress = 100;
        else if (progress < 0) this.progress = 0;
        else this.progress = progress;
        this.currentProgress = 0f;
        invalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getProColor() {
        return proColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProColor(int proColor) {
        this.proColor = proColor;
    }
}
