// Stand-in for MagicIndicator (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/** A row of hollow circles, one per page, with a filled circle on the current page. */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int strokeWidth;
    private int circleCount;
    private int circleColor = Color.WHITE;
    private int circleSpacing;
    private boolean followTouch = true;
    private int currentIndex;
    private float indicatorX = -1;

    public CircleNavigator(Context context) {
        super(context);
        this.radius = UIUtil.dip2px(context, 3);
        this.strokeWidth = UIUtil.dip2px(context, 1);
        this.circleSpacing = UIUtil.dip2px(context, 8);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    /** true: the filled circle moves with the finger; false: it jumps when a page is selected. */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    private float centerX(int index) {
        return getPaddingLeft() + this.strokeWidth + this.radius + index * (2f * this.radius + this.circleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + 2 * this.strokeWidth
                + this.circleCount * 2 * this.radius + Math.max(0, this.circleCount - 1) * this.circleSpacing;
        int height = getPaddingTop() + getPaddingBottom() + 2 * this.strokeWidth + 2 * this.radius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.circleCount <= 0) {
            return;
        }
        if (this.indicatorX < 0) {
            this.indicatorX = centerX(this.currentIndex);
        }
        float centerY = getHeight() / 2f;
        this.paint.setColor(this.circleColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        for (int i = 0; i < this.circleCount; i++) {
            canvas.drawCircle(centerX(i), centerY, this.radius, this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.indicatorX, centerY, this.radius, this.paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!this.followTouch || this.circleCount <= 0) {
            return;
        }
        int current = Math.min(Math.max(position, 0), this.circleCount - 1);
        int next = Math.min(current + 1, this.circleCount - 1);
        this.indicatorX = centerX(current) + (centerX(next) - centerX(current)) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentIndex = position;
        if (!this.followTouch) {
            this.indicatorX = centerX(position);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        this.indicatorX = -1;
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
