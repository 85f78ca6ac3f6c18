/*
 * Draws a rounded gradient bar for a MagicIndicator tab navigator and slides it between tabs as
 * the pager scrolls. The navigator passes tab bounds through onPositionDataProvide. Each
 * onPageScrolled call interpolates the bar's left and right edges from the current tab toward the
 * next and writes them into lineRect, then invalidates. onDraw fills lineRect with a
 * LinearGradient that is built on the first draw and reused after that, so it keeps the rectangle
 * and colours it saw at that moment. mode decides whether the edges follow the whole tab, its
 * content, or a fixed width.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LineGradientIndicator extends View implements IPagerIndicator {
    /**
     * 0 uses full tab bounds, 1 uses content bounds, 2 uses a lineWidth-wide segment centred on
     * the tab; setMode rejects any other value.
     */
    public int mode;
    public Paint paint;
    public RectF lineRect = new RectF();

    public float lineHeight;
    public float lineWidth;
    public float roundRadius;
    /**
     * Separate interpolators for the left and right edges let the two edges move at different
     * rates, which stretches the bar mid-scroll.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    /**
     * yOffset raises the bar from the view's bottom; xOffset insets both edges in modes 0 and 1
     * only.
     */
    public float yOffset;
    public float xOffset;

    public List<PositionData> positionData;

    public List<Integer> colors;

    /**
     * Cached by getGradient; it stays null until the first draw, and later changes to the colour
     * fields or lineRect do not rebuild it.
     */
    public LinearGradient gradient;
    public int gradientStartColor;
    public int gradientEndColor;

    public LineGradientIndicator(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // Default sizes are 3 dp tall and 10 dp wide, converted to pixels for this context.
        lineHeight = UIUtil.dip2px(context, 3.0);
        lineWidth = UIUtil.dip2px(context, 10.0);
    }

    public final LinearGradient getGradient() {
        if (gradient == null) {
            gradient = new LinearGradient(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom, gradientStartColor, gradientEndColor,
                    Shader.TileMode.MIRROR);
        }
        return gradient;

    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setShader(getGradient());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before tab bounds arrive there is nothing to anchor to, so lineRect keeps its previous
        // values.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }

        // 计算颜色
        if (colors != null && colors.size() > 0) {
            // Math.abs plus modulo cycles through colors; with 3 colours, position 4 uses index 1
            // and blends toward index 2 as positionOffset goes from 0 to 1.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        // The bar moves from the current tab toward the next, so both tabs' bounds are needed.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;

        if (mode == 0) {
            // Mode 0 insets the full tab bounds by xOffset on each side.
            leftX = current.mLeft + xOffset;
            nextLeftX = next.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = next.mRight - xOffset;
        } else if (mode == 1) {
            leftX = current.mContentLeft + xOffset;
            nextLeftX = next.mContentLeft + xOffset;
            rightX = current.mContentRight - xOffset;
            nextRightX = next.mContentRight - xOffset;
        } else {
            // Centers a segment exactly lineWidth wide: with mLeft 100,
            // width() 60 and lineWidth 20, the edges are 120 and 140.
            leftX = current.mLeft + (current.width() - lineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - lineWidth) / 2;
            rightX = current.mLeft + (current.width() + lineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + lineWidth) / 2;
        }

        // Each edge is a linear blend by the interpolated offset; leftX 100, nextLeftX 200 and a
        // linear offset of 0.25 give a left edge of 125.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The bar is anchored to the view's bottom; height 100, lineHeight 9 and yOffset 6 place
        // it from 85 to 94.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> positionData) {
        // Stores the caller's list reference rather than a copy.
        this.positionData = positionData;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMode() {
        return mode;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setColors(Integer... colors) {
        // Wraps the varargs array as a fixed-size list; calling it with no arguments yields an
        // empty list, which onPageScrolled treats as no colours.
        this.colors = Arrays.asList(colors);
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        // Null falls back to a linear interpolator, so onPageScrolled can always call
        // getInterpolation.
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        if (mode == 2 || mode == 0 || mode == 1) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // Same null fallback as the end interpolator.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
