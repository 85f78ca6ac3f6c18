// Stand-in for SimpleRatingBar (not served by the registry): only the members this app calls.
package com.borjabravo.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A row of stars, filled up to the rating. */
public class SimpleRatingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int spacing;
    private int ratingCount = 5;
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        // The attributes go only to View. This stub reads none of the library's srb_ XML
        // attributes (star count, star size, colours, rating), so stars always use the fixed size,
        // spacing and colours below.
        super(context, attrs);
        this.spacing = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /** The number of filled stars (fractions fill part of a star). */
    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    /** The number of stars shown. */
    public void setRatingCount(int ratingCount) {
        this.ratingCount = Math.max(0, ratingCount);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight() + this.ratingCount * starSize
                + Math.max(0, this.ratingCount - 1) * this.spacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < this.ratingCount; i++) {
            float left = getPaddingLeft() + i * (size + this.spacing);
            buildStar(left, getPaddingTop(), size);
            this.paint.setColor(0xFFE0E0E0);
            canvas.drawPath(this.star, this.paint);
            float fill = Math.min(1f, Math.max(0f, this.rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                this.paint.setColor(0xFFFFC107);
                canvas.drawPath(this.star, this.paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square at (left, top) with side size. */
    private void buildStar(float left, float top, float size) {
        this.star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? size / 2 : size / 5;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                this.star.moveTo(x, y);
            } else {
                this.star.lineTo(x, y);
            }
        }
        this.star.close();
    }
}
