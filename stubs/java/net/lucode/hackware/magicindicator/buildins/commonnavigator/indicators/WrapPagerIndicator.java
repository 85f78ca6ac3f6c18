// Stand-in for MagicIndicator (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** A filled rounded box around the selected title's content that slides from title to title. */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int verticalPadding;
    private final int horizontalPadding;
    private int fillColor;
    private List<PositionData> positionDataList;

    public WrapPagerIndicator(Context context) {
        super(context);
        this.paint.setStyle(Paint.Style.FILL);
        this.verticalPadding = UIUtil.dip2px(context, 6);
        this.horizontalPadding = UIUtil.dip2px(context, 10);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(this.fillColor);
        float radius = this.rect.height() / 2;
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.positionDataList == null || this.positionDataList.isEmpty()) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(this.positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(this.positionDataList, position + 1);
        this.rect.left = current.mContentLeft - this.horizontalPadding
                + (next.mContentLeft - current.mContentLeft) * positionOffset;
        this.rect.right = current.mContentRight + this.horizontalPadding
                + (next.mContentRight - current.mContentRight) * positionOffset;
        this.rect.top = current.mContentTop - this.verticalPadding;
        this.rect.bottom = current.mContentBottom + this.verticalPadding;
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
