/*
 * Pager tab title that adds scaling to its base class's color transition: the title losing
 * selection shrinks toward minScale while the one gaining it grows back to full size, both driven
 * by the swipe percent.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {   // percent 0.0~1.0 时从 1 缩小到 minScale
        super.onLeave(index, totalCount, percent, leftToRight);
        // Linear blend from 1 at percent 0 to minScale at percent 1; with 0.75 and percent 0.5 the
        // scale is 0.875.
        setScaleX(1 + (minScale - 1) * percent);
        setScaleY(1 + (minScale - 1) * percent);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {   // percent 0.0~1.0 时从 minScale 放大到 1
        super.onEnter(index, totalCount, percent, leftToRight);
        // Runs from minScale at percent 0 up to 1 at percent 1; with 0.75 and percent 0.2 the
        // scale is 0.8.
        setScaleX(minScale + (1.0f - minScale) * percent);
        setScaleY(minScale + (1.0f - minScale) * percent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

}
