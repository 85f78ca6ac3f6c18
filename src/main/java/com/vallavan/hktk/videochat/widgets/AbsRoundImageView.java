/*
 * Image view that draws its drawable clipped to a path defined by a subclass, then strokes a
 * border path over it. Subclasses fill clipPath and borderPath in updatePath and updateBorder,
 * which onLayout calls whenever the view's bounds change. onDraw replaces ImageView drawing: it
 * renders the drawable into an offscreen bitmap and masks that bitmap with DST_IN against a bitmap
 * of clipPath. It then draws the result at the canvas origin and draws the border last.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.StyleableAttrIds;

public abstract class AbsRoundImageView extends AppCompatImageView {

    public Path clipPath;
    public Path borderPath;

    public Paint borderPaint;
    public Paint maskPaint;

    public  int borderColor;
    public float borderWidth;

    /**
     * Shared by all instances. DST_IN keeps destination pixels only where the source drawn over
     * them has alpha.
     */
    public static final PorterDuffXfermode dstInXfermode
            = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public AbsRoundImageView(Context context) {
        this(context, null);
    }

    public AbsRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before init, which copies borderWidth into the stroke width. Without XML
        // attributes the width stays 0.
        initAttributes(attrs);
        init();
    }

    public void initAttributes(AttributeSet attrs) {
        if (attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.roundImageView);
            // Index 1 of the styleable array holds the border width (default 0) and index 0 holds
            // the border color (default transparent).
            borderWidth = ta.getDimension(1, 0);
            borderColor = ta.getColor(0, Color.TRANSPARENT);
            ta.recycle();
        }
    }

    public final void init(){
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        borderPath = new Path();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(borderWidth);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public abstract void updatePath();


    public abstract void updateBorder();


    public final void drawBorder(Canvas canvas){
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        canvas.drawPath(borderPath, borderPaint);
    }

    public Bitmap getRoundBitmap() {
        // Sized to the view, so it needs a laid-out view. A zero width or height makes
        // createBitmap throw, and drawRoundImage catches that.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(Color.WHITE);
        canvas.drawPath(clipPath, pathPaint);
        return bitmap;
    }

    public final void drawRoundImage(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (isInEditMode()){
            return;
        }
        if (drawable != null) {
            try {
                Bitmap newBitmap;
                if (drawable instanceof ColorDrawable){
                    // A ColorDrawable has no intrinsic size, so a 2×2 bitmap is filled with its
                    // color instead.
                    newBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                }else {
                    newBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas saveCanvas = new Canvas(newBitmap);
                drawable.setBounds(0, 0, saveCanvas.getWidth(), saveCanvas.getHeight());
                drawable.draw(saveCanvas);
                // keep only the pixels covered by the clip path
                Bitmap mask = getRoundBitmap();
                // reset clears state left from the previous frame. The xfermode is removed again
                // before the final draw so the masked bitmap is composited onto the view normally.
                maskPaint.reset();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(dstInXfermode);
                saveCanvas.drawBitmap(mask, 0, 0, maskPaint);
                maskPaint.setXfermode(null);
                canvas.drawBitmap(newBitmap,0,0, maskPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawRoundImage(canvas);
        // Drawn after the image so the stroke sits on top of the clipped edge.
        drawBorder(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Paths are rebuilt only when the bounds change, so a shape change between layouts has no
        // effect until updatePath and updateBorder run again.
        if (changed) {
            updatePath();
            updateBorder();
        }
    }
}
