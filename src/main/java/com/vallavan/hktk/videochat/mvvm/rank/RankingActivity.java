/*
 * Shows a paged ranking screen in which each tab holds a RankingFragment. initViews builds the
 * fragment list and a matching list of tab titles, gives the fragments to a ViewPager and the
 * titles to a MagicIndicator navigator, and binds the two. It then picks the starting page from
 * the intent's type extra and posts type and pos over EventBus. An optional wealth tab sits
 * between the first and last tabs when AppConfig enables it, so page indices shift with that flag.
 * Launcher builds the intent that carries those two extras.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.vallavan.hktk.videochat.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import kotlin.jvm.internal.Intrinsics;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.RankParams;
import unnamed.ViewUtils;

public final class RankingActivity extends BaseActivity {
    public static final Launcher Companion = new Launcher(null);
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public RankingFragment userFragment;
    public ImageView backButton;
    public RankingFragment anchorFragment;
    /**
     * Tab labels, kept in the same order as fragments, because tab index i selects page i.
     */
    public List<String> titleDataList;
    public FragmentListAdapter<RankingFragment> adapter;
    public List<RankingFragment> fragments;

    @Override
    public void initViews(Bundle bundle) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(false).statusBarColor(R.color.child_title_bar_selected_color2).init();

        final Intent intent = getIntent();
        // These defaults apply only when there is no intent; an intent that lacks the extras gives
        // pos 1 instead of 0.
        int pos = 0;
        int type = 2;
        // An Intent is never a String, Collection or Map, so in practice only the null check matters
        if (intent != null && ((Object) intent instanceof String ? ((CharSequence) (Object) intent).length() != 0
                : (Object) intent instanceof Collection ? !((Collection<?>) (Object) intent).isEmpty()
                : !((Object) intent instanceof Map) || !((Map<?, ?>) (Object) intent).isEmpty())) {
            pos = intent.getIntExtra("pos", 1);
            type = intent.getIntExtra("type", 2);
        }

        this.backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(v -> RankingActivity.onBackClick(this, v));
        }

        viewPager = findViewById(R.id.viewpager);
        magicIndicator = findViewById(R.id.indicator);

        // Order matters: the anchor tab (type 2) comes first, the wealth tab (type 4) only when
        // enabled, and the user tab (type 1) last. The type switch below relies on these
        // positions.
        this.fragments = new ArrayList();
        this.anchorFragment = RankingFragment.Companion.newInstance(2);
        this.userFragment = RankingFragment.Companion.newInstance(1);
        this.fragments.add(this.anchorFragment);
        if (AppConfig.INSTANCE.isWealthEnabled()) {
            this.fragments.add(RankingFragment.Companion.newInstance(4));
        }
        this.fragments.add(this.userFragment);

        // Titles are added under the same flag check as the fragments so the two counts match,
        // since getCount reads this list's size.
        titleDataList = new ArrayList<>();
        titleDataList.add(getString(R.string.ranking_fragment_0));
        if (AppConfig.INSTANCE.isWealthEnabled()) titleDataList.add(getString(R.string.wealth));
        titleDataList.add(getString(R.string.ranking_fragment_1));

        this.adapter = new FragmentListAdapter<RankingFragment>(this.getSupportFragmentManager(), this.fragments);
        if (viewPager != null) viewPager.setAdapter(this.adapter);

        final CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // No indicator view is returned, so the title colors set below mark the selected
                // tab.
                IPagerIndicator indicator = null;
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                Intrinsics.checkNotNullParameter(context, "context");
                final ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are white with alpha 0x99, about 60% opacity, and shift toward
                // opaque white as their page becomes selected.
                titleView.setNormalColor(Color.parseColor("#99FFFFFF"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setText(titleDataList.get(index));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so titles are 17sp.
                titleView.setTextSize(2, 17.0F);
                // Clicking a title moves the pager to the page with the same index.
                ViewUtils.setOnClick(titleView, new TitleClickListener(RankingActivity.this, index));
                return titleView;
            }
        });
        navigator.setAdjustMode(true);
        if (magicIndicator != null) magicIndicator.setNavigator(navigator);
        // Links pager scrolling and selection to the indicator so the title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Maps type to a page index. With wealth enabled, 1 → 2, 4 → 1 and 2 → 0. With it
        // disabled, 1 → 1 and 4 → 1, where index 1 is the user tab. Any other type goes to the
        // same page as type 1.
        switch (type) {
            case 1:
                if (viewPager != null)
                    viewPager.setCurrentItem(AppConfig.INSTANCE.isWealthEnabled() ? 2 : 1);
                break;
            case 4:
                if (viewPager != null) viewPager.setCurrentItem(1);
                break;
            case 2:
                if (viewPager != null) viewPager.setCurrentItem(0);
                break;
            default:
                if (viewPager != null)
                    viewPager.setCurrentItem(AppConfig.INSTANCE.isWealthEnabled() ? 2 : 1);

        }
        // Posted after the pages are set up, carrying the requested type and pos. With a null
        // intent this is RankParams(2, 0).
        EventBus.getDefault().post(new RankParams(type, pos));
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageResume(0);
    }

    /**
     * Static accessor used by TitleClickListener to reach the pager. It returns null if the layout
     * has no R.id.viewpager.
     */
    public static final ViewPager getViewPager(RankingActivity activity) {
        return activity.viewPager;
    }

    public static final List getTitleDataList(RankingActivity activity) {
        return activity.titleDataList;
    }

    public static final void onBackClick(RankingActivity mThis, View it) {
        mThis.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_ranking;
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored and nothing is started.
         */
        public final void start(Context mContext, int type, int pos) {
            if (mContext == null) return;
            mContext.startActivity((new Intent(mContext, RankingActivity.class))
                    .putExtra("pos", pos)
                    .putExtra("type", type)
            );
        }

        /**
         * Fills in defaults by bit: bit value 2 replaces type with 2, and bit value 4 replaces pos
         * with 1. Other bits and unused are ignored. Example: mask 6 starts the screen with type 2
         * and pos 1 whatever was passed, which opens the first (anchor) tab.
         */
        public static void startDefault(Launcher launcher, Context mContext, int type, int pos, int mask, Object unused) {
            if ((mask & 2) != 0) {
                type = 2;
            }

            if ((mask & 4) != 0) {
                pos = 1;
            }

            launcher.start(mContext, type, pos);
        }
    }
}
