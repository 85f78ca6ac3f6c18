/*
 * Lays out the Discover tab and fills it from three requests started in initData: the user list
 * configuration, the banners and rank list 2. Each result is handled on its own when it arrives
 * through observeViewModel. The configuration's areas become UserListFragment pages in a ViewPager
 * tied to a MagicIndicator row of titles. titles and fragments are parallel lists that must keep
 * the same length and order. The rank strip shows at most three entries and opens RankingActivity
 * on a tap.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.BannerResponse;
import com.vallavan.hktk.videochat.model.response.ListBannerResponse;
import com.vallavan.hktk.videochat.model.response.UserListConfig;
import com.vallavan.hktk.videochat.model.response.RankResponse;
import com.vallavan.hktk.videochat.model.response.UserListConfigResponse;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;
import com.vallavan.hktk.videochat.ui.adapter.DiscoverBannerAdapter;
import com.vallavan.hktk.videochat.mvvm.rank.RankingActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.BaseMvvmFragment;
import unnamed.CommonNavigatorAdapter;
import unnamed.HomeViewModel;
import unnamed.TabPagerAdapter;
import unnamed.UserListFragment;

/**
 * The Discover tab: one page of users per area of the user list configuration
 * (GET /chat/popular/options), under a row of area titles. The page of the configuration's
 * currentId is shown first. Above them the activity banners; a tap opens the banner's page.
 */
public final class DiscoverFragment extends BaseMvvmFragment<HomeViewModel> {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TextView rankStrip;
    public final List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Created with the fragment, so the click listener and setNewData always work on the same
     * adapter.
     */
    public final DiscoverBannerAdapter bannerAdapter = new DiscoverBannerAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public void initViews() {
        this.magicIndicator = (MagicIndicator) findViewById(R.id.discover_indicator);
        this.viewPager = (ViewPager) findViewById(R.id.discover_viewpager);
        RecyclerView banners = (RecyclerView) findViewById(R.id.discover_banner);
        banners.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        banners.setAdapter(this.bannerAdapter);
        this.bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position picks the banner whose targetUrl and name the web page opens
            // with.
            BannerResponse banner = this.bannerAdapter.getItem(position);
            WebViewActivity.LAUNCHER.start(getContext(), banner.targetUrl, banner.name);
        });
        this.rankStrip = (TextView) findViewById(R.id.discover_rank_strip);
        this.rankStrip.setOnClickListener(v -> RankingActivity.Companion.start(getContext(), 2, 1));
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getUserListConfigLiveData(), config -> {
            showAreas((UserListConfigResponse) config);
            return Unit.INSTANCE;
        }, null, false, 4, null);
        observe$default(this, getViewModel().getBannerLiveData(), response -> {
            this.bannerAdapter.setNewData(((ListBannerResponse) response).list);
            return Unit.INSTANCE;
        }, null, false, 4, null);
        // Observes the same rank list, 2, that initData loads.
        observe$default(this, getViewModel().getRankLiveData(2), ranks -> {
            showRankStrip((RankResponse) ranks);
            return Unit.INSTANCE;
        }, null, false, 4, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().loadUserListConfig();
        getViewModel().loadBanner();
        getViewModel().loadRankList(2);
    }

    /** The strip above the users: today's top hosts of the Charm board with their figures; a tap opens the boards. */
    public void showRankStrip(RankResponse ranks) {
        // The heading comes first, and the entries are appended after it.
        StringBuilder text = new StringBuilder(getString(R.string.ranking_fragment_0));
        // At most the first three entries are shown; a null or empty list leaves only the heading.
        // An entry with index 1, username A and gold 900 adds "   1. A 900".
        for (int i = 0; ranks.list != null && i < ranks.list.size() && i < 3; i++) {
            text.append("   ").append(ranks.list.get(i).index).append(". ").append(ranks.list.get(i).username)
                    .append(' ').append(ranks.list.get(i).gold);
        }
        this.rankStrip.setText(text);
    }

    /**
     * Builds one UserListFragment per area, once; later configurations are ignored.
     */
    public void showAreas(UserListConfigResponse config) {
        // Pages are built only once, and only when the configuration has a list and the pager
        // exists.
        if (!this.fragments.isEmpty() || config.list == null || this.viewPager == null) {
            return;
        }
        int current = 0;
        for (UserListConfig area : config.list) {
            // current is the position this area takes in fragments. With area ids 7, 9 and 12 and
            // a currentId of 9, current is 1. With no match it stays 0, and if ids repeat, the
            // last match wins.
            if (area.id == config.currentId) {
                current = this.fragments.size();
            }
            this.titles.add(area.title);
            this.fragments.add(UserListFragment.Companion.newInstance(area.id));
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        this.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), this.fragments));
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter(getContext(), this.titles, 3, 0, 0);
        // A title tap moves the pager; the binding below keeps the title row following swipes.
        navigatorAdapter.setItemClickListener((view, position) -> this.viewPager.setCurrentItem(position));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(navigatorAdapter);
        this.magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(this.magicIndicator, this.viewPager);
        // Set after the binding, so the title row moves to the starting page as well.
        this.viewPager.setCurrentItem(current);
    }
}
