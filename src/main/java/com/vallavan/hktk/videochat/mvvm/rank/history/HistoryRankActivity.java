/*
 * Shows past ranking winners in two swipeable pages with a tab strip of titles above them.
 * initViews binds the back button, indicator and pager into fields, gives the pager a
 * FragmentListAdapter holding two RankHistoryFragment instances, and builds a CommonNavigator
 * whose titles come from a list kept in the same order as the fragments. ViewPagerHelper.bind
 * links pager scrolling to the title strip, and tapping a title moves the pager through
 * TitleClickAction. The starting page comes from the "pos" extra set by Companion.start.
 */
package com.vallavan.hktk.videochat.mvvm.rank.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import com.vallavan.hktk.videochat.R;

import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.FragmentListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class HistoryRankActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);
    /**
     * These fields are only set inside initViews; each read is checked and throws an
     * uninitialized-property error if it happens earlier.
     */
    public ImageView mIvBack;
    public MagicIndicator mIndicator;
    public ViewPager mViewPager;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker2) {
            this();
        }

        public final void start(Context context, int index) {
            // A null context is ignored silently, and no screen is opened.
            if (context != null) {
                Intent intent = new Intent(context, HistoryRankActivity.class);
                // The index travels as the "pos" extra and is read back in initViews as the first
                // page to show.
                intent.putExtra("pos", index);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Adapts the back button's click callback into finish on this activity.
     */
    final class BackClickAction extends Lambda implements Function1 {

        public BackClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            HistoryRankActivity.this.finish();
        }
    }

    // Switches the pager to the page of the clicked title.
    static final class TitleClickAction extends Lambda implements Function1 {
        public final HistoryRankActivity activity;
        public final int index;

        public TitleClickAction(HistoryRankActivity activity, int index) {
            super(1);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The class is static and keeps the activity in a field, so it reaches the pager
            // through the static accessor below.
            ViewPager viewPager = HistoryRankActivity.getViewPager(activity);
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                viewPager = null;
            }
            // The index is the title's own position, which equals its page position because the
            // titles and fragments share one order.
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void initViews(Bundle bundle) {
        ImmersionBar.with(this).statusBarColor("#0A0B57").statusBarDarkFont(true).init();
        View findViewById = findViewById(R.id.indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.indicator)");
        this.mIndicator = (MagicIndicator) findViewById;
        View findViewById2 = findViewById(R.id.viewpager);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.viewpager)");
        this.mViewPager = (ViewPager) findViewById2;
        View findViewById3 = findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_back)");
        this.mIvBack = (ImageView) findViewById3;
        // Defaults to 0, the first page, when the extra is absent.
        int intExtra = getIntent().getIntExtra("pos", 0);
        ImageView imageView = this.mIvBack;
        ViewPager viewPager = null;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIvBack");
            imageView = null;
        }
        ViewUtils.setOnClickListener(imageView, new BackClickAction());
        // The index here must match the fragment list below: position 0 pairs queen_title with
        // newInstance(2), and position 1 pairs king_title with newInstance(1). Reordering only one
        // list mislabels the pages.
        ArrayList arrayListOf = CollectionsKt.arrayListOf(getString(R.string.queen_title), getString(R.string.king_title));
        ArrayList arrayListOf2 = CollectionsKt.arrayListOf(RankHistoryFragment.Companion.newInstance(2), RankHistoryFragment.Companion.newInstance(1));
        ViewPager viewPager2 = this.mViewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            viewPager2 = null;
        }
        viewPager2.setAdapter(new FragmentListAdapter<>(getSupportFragmentManager(), arrayListOf2));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, which must stay the same length as the
                // fragment list.
                return arrayListOf.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // No indicator is supplied, so the selected page is marked only by the title
                // colours changing from translucent to full white.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                Intrinsics.checkNotNullParameter(context, "context");
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                colorTransitionPagerTitleView.setText((CharSequence) arrayListOf.get(i));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the titles are 17 scaled pixels and
                // follow the user's font-size setting.
                colorTransitionPagerTitleView.setTextSize(2, 17.0f);
                // Each title gets its own action that holds its position i, so a tap moves the
                // pager to that page.
                ViewUtils.setOnClickListener(colorTransitionPagerTitleView, new TitleClickAction(HistoryRankActivity.this, i));
                return colorTransitionPagerTitleView;
            }
        });
        // Adjust mode makes the titles share the strip width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        MagicIndicator magicIndicator = this.mIndicator;
        if (magicIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
            magicIndicator = null;
        }
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicator magicIndicator2 = this.mIndicator;
        if (magicIndicator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
            magicIndicator2 = null;
        }
        ViewPager viewPager3 = this.mViewPager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            viewPager3 = null;
        }
        // Binding is done before the page is selected below, so the title strip reflects the
        // starting page.
        ViewPagerHelper.bind(magicIndicator2, viewPager3);
        ViewPager viewPager4 = this.mViewPager;
        if (viewPager4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
        } else {
            viewPager = viewPager4;
        }
        // ViewPager clamps the index to the valid page range, so a "pos" outside 0..1 lands on the
        // nearest page.
        viewPager.setCurrentItem(intExtra);
    }

    /**
     * A static accessor that lets TitleClickAction read the pager field; it may return null before
     * initViews runs.
     */
    public static final ViewPager getViewPager(HistoryRankActivity activity) {
        return activity.mViewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_rank;
    }
}
