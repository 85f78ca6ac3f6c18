// Stand-in for MagicIndicator (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator showing the adapter's titles in a row, with the adapter's indicator behind them.
 * Titles and indicator follow the pager: the selected title gets onSelected, the others
 * onDeselected, and while scrolling the title being left gets onLeave and the next one onEnter.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean followTouch = true;
    private boolean attached;
    private IPagerIndicator indicator;
    private LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positionDataList = new ArrayList<>();
    private int currentIndex;
    private int scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        if (this.attached) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return this.adjustMode;
    }

    /** true: the titles share the width equally; false: each title takes its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** true: the indicator moves with the finger; false: it jumps when a page is selected. */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    @Override
    public void onAttachToMagicIndicator() {
        this.attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        this.attached = false;
    }

    private void init() {
        removeAllViews();
        this.titles.clear();
        this.positionDataList.clear();
        this.indicator = null;
        if (this.adapter == null) {
            return;
        }
        Context context = getContext();
        this.indicator = this.adapter.getIndicator(context);
        if (this.indicator instanceof View) {
            addView((View) this.indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.titleContainer = new LinearLayout(context);
        this.titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = this.adapter.getTitleView(context, i);
            this.titles.add(title);
            LinearLayout.LayoutParams params = this.adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            this.titleContainer.addView((View) title, params);
        }
        // Titles that together are wider than the navigator cannot be scrolled in this stub,
        // because they sit in a plain LinearLayout; the library puts them in a
        // HorizontalScrollView when adjust mode is off and scrolls it to keep the selected title
        // in view.
        addView(this.titleContainer, new LayoutParams(
                this.adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (count > 0) {
            this.currentIndex = Math.min(this.currentIndex, count - 1);
            this.scrollPosition = this.currentIndex;
            this.scrollOffset = 0f;
            selectTitles(this.currentIndex);
            scrollTitles(this.currentIndex, 0f, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.titleContainer == null || this.indicator == null || this.titles.isEmpty()) {
            return;
        }
        this.positionDataList.clear();
        for (int i = 0; i < this.titleContainer.getChildCount(); i++) {
            View view = this.titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = this.titleContainer.getLeft() + view.getLeft();
            data.mTop = view.getTop();
            data.mRight = this.titleContainer.getLeft() + view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = this.titleContainer.getLeft() + measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = this.titleContainer.getLeft() + measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            this.positionDataList.add(data);
        }
        this.indicator.onPositionDataProvide(this.positionDataList);
        // Put the indicator where the pager is now.
        this.indicator.onPageScrolled(this.scrollPosition, this.scrollOffset, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.titles.isEmpty() || !this.followTouch) {
            return;
        }
        boolean leftToRight = position + positionOffset >= this.scrollPosition + this.scrollOffset;
        this.scrollPosition = position;
        this.scrollOffset = positionOffset;
        if (this.indicator != null) {
            this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollTitles(position, positionOffset, leftToRight);
    }

    @Override
    public void onPageSelected(int position) {
        if (this.titles.isEmpty()) {
            return;
        }
        boolean leftToRight = position >= this.currentIndex;
        this.currentIndex = position;
        selectTitles(position);
        if (!this.followTouch) {
            this.scrollPosition = position;
            this.scrollOffset = 0f;
            if (this.indicator != null) {
                this.indicator.onPageScrolled(position, 0f, 0);
            }
            scrollTitles(position, 0f, leftToRight);
        }
        if (this.indicator != null) {
            this.indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (this.indicator != null) {
            this.indicator.onPageScrollStateChanged(state);
        }
    }

    private void selectTitles(int position) {
        int count = this.titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                this.titles.get(i).onSelected(i, count);
            } else {
                this.titles.get(i).onDeselected(i, count);
            }
        }
    }

    /** The title at position is being left, the next one entered; all others are fully left. */
    private void scrollTitles(int position, float offset, boolean leftToRight) {
        int count = this.titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                this.titles.get(i).onLeave(i, count, offset, leftToRight);
            } else if (i == position + 1) {
                this.titles.get(i).onEnter(i, count, offset, leftToRight);
            } else {
                this.titles.get(i).onLeave(i, count, 1f, leftToRight);
            }
        }
    }
}
