// Stand-in for MagicIndicator (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/** A line at the bottom that slides from title to title. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int mode;
    private float lineHeight;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private List<Integer> colors;
    private List<PositionData> positionDataList;

    public LinePagerIndicator(Context context) {
        super(context);
        this.paint.setStyle(Paint.Style.FILL);
        this.lineHeight = UIUtil.dip2px(context, 3);
    }

    /** 0: the line spans the whole title; 1: it spans the title's content (its text). */
    public void setMode(int mode) {
        // Mode 2 throws in this stub; the library also accepts it (MODE_EXACTLY), which draws a
        // line of a set width centred on the title.
        if (mode != 0 && mode != 1) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Narrows the line by this much on each side. */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /** Raises the line by this much from the bottom. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** One colour per page (repeating); the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(this.lineRect, this.roundRadius, this.roundRadius, this.paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.positionDataList == null || this.positionDataList.isEmpty()) {
            return;
        }
        if (this.colors != null && !this.colors.isEmpty()) {
            int current = this.colors.get(Math.abs(position) % this.colors.size());
            int next = this.colors.get(Math.abs(position + 1) % this.colors.size());
            this.paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, current, next));
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(this.positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(this.positionDataList, position + 1);
        float left = (this.mode == 0 ? current.mLeft : current.mContentLeft) + this.xOffset;
        float nextLeft = (this.mode == 0 ? next.mLeft : next.mContentLeft) + this.xOffset;
        float right = (this.mode == 0 ? current.mRight : current.mContentRight) - this.xOffset;
        float nextRight = (this.mode == 0 ? next.mRight : next.mContentRight) - this.xOffset;
        this.lineRect.left = left + (nextLeft - left) * positionOffset;
        this.lineRect.right = right + (nextRight - right) * positionOffset;
        this.lineRect.top = getHeight() - this.lineHeight - this.yOffset;
        this.lineRect.bottom = getHeight() - this.yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positionDataList = dataList;
    }
}
