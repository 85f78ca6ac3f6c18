/*
 * Builds the tab strip of the coins report screen: one clickable title per string in the list, and
 * one line indicator under the selected tab. Each title gets a listener bound to its own index, so
 * a click sets the activity's view pager to that page. Colors are read through the activity. The
 * list order must match the pager's page order, because a title index is used directly as a page
 * index.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;

import com.vallavan.hktk.videochat.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ViewUtils;

public final class HostCoinsReportActivity$TitleNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Tab labels, where index i names pager page i; the list is read on every call, not copied.
     */
    public final List<String> titles;

    public final HostCoinsReportActivity activity;

    public HostCoinsReportActivity$TitleNavigatorAdapter(List<String> list, HostCoinsReportActivity hostCoinsReportActivity) {
        this.titles = list;
        this.activity = hostCoinsReportActivity;
    }

    @Override
    public int getCount() {
        // The navigator asks for titles at indices 0 to size minus 1, so a list of three strings
        // gives three tabs.
        return this.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        HostCoinsReportActivity hostCoinsReportActivity = this.activity;
        colorTransitionPagerTitleView.setNormalColor(ViewUtils.getColor(hostCoinsReportActivity, R.color.title_bar_nor_color));
        colorTransitionPagerTitleView.setSelectedColor(ViewUtils.getColor(hostCoinsReportActivity, R.color.timo_));
        colorTransitionPagerTitleView.setText(this.titles.get(i));
        // The listener captures i, so tapping the third title (i = 2) calls setCurrentItem(2) on
        // the pager.
        ViewUtils.setOnClickListener(colorTransitionPagerTitleView, new HostCoinsReportActivity$TitleNavigatorAdapter$PageSelectListener(hostCoinsReportActivity, i));
        colorTransitionPagerTitleView.setTextSize(2, 16.0f);
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        HostCoinsReportActivity hostCoinsReportActivity = this.activity;
        linePagerIndicator.setMode(1);
        linePagerIndicator.setColors(ViewUtils.getColor(hostCoinsReportActivity, R.color.timo_));
        // Line height 4, x offset 8 and side padding 4, each passed through DensityUtils.dp before
        // use; padding is applied only left and right.
        linePagerIndicator.setLineHeight(DensityUtils.dp(4.0f));
        linePagerIndicator.setXOffset(DensityUtils.dp(8.0f));
        linePagerIndicator.setPadding(DensityUtils.dp(4.0f), 0, DensityUtils.dp(4.0f), 0);
        return linePagerIndicator;
    }
}
