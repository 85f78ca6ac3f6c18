/*
 * Fragment screen with a three-page tab pager (Matched, Called, Followed) under a header showing
 * the user's avatar, gold balance and VIP badge. initViews binds the views, fills the header from
 * UserInfo, wires taps to the store and the profile screen, builds the child fragments and their
 * titles, attaches the adapter and then calls initIndicator, which reads those titles and that
 * pager. EventBus handlers keep the header current after later gold, avatar and VIP changes.
 * onDestroy drops the pager and adapter and empties the page list.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.me.MeActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

public final class LikeTabFragment extends BaseMvvmFragment<HomeViewModel> {

    /**
     * Type code for which a GoldChangedEvent updates the gold label; events with any other type
     * are ignored.
     */
    private static final int TYPE_GOLD = 2;

    /**
     * Created through the marker constructor, which ignores its null argument and delegates to the
     * no-argument one.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Tab titles, index-aligned with fragments: position i of each names and holds the same page.
     */
    public List<String> mTitleDataList;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public ImageView headImage;
    public TextView goldText;
    public ImageView vipIcon;


    public LikeTabFragment() {
    }

    /**
     * Must run after initViews has set mTitleDataList and viewPager, because the navigator adapter
     * reads the title list and the bind step links the indicator to that pager.
     */
    public final void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);//设置指示器的背景色

        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setAdjustMode(true);
        //设置指示器的titile的样式颜色等
        mCommonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, so it stays three as long as titles and
                // fragments are added together.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(mTitleDataList.get(index));
                title.setNormalColor(Color.parseColor("#999999"));
                title.setSelectedColor(Color.parseColor("#ffffff"));
                // The lambda captures this tab's index, so tapping the title at index 1 moves the
                // pager to the Called page.
                title.setOnClickListener(v -> getViewPager(LikeTabFragment.this).setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single wrapping indicator is drawn behind the selected title in the given fill
                // color.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#54A4AF"));
                return indicator;
            }
        });
        if (magicIndicator != null) {
            magicIndicator.setNavigator(mCommonNavigator);
        }
        //设置viewpager和指示器关联
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_like;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public void onParseArguments(Bundle bundle) {
    }

    @Override
    public void observeViewModel() {
        // observe with the base class's default arguments
        BaseMvvmFragment.observe$default(this, getViewModel().getUserListConfigLiveData(), userListConfigResponse -> {
            return Unit.INSTANCE;
        }, null, false, 4, null);
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final LikeTabFragment newInstance() {
            // Builds the fragment with an empty argument Bundle, set before the fragment is
            // attached.
            Bundle bundle = new Bundle();
            LikeTabFragment fragment = new LikeTabFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter and pager references are released after super.onDestroy. The cleared list is
        // the one handed to TabPagerAdapter in initViews.
        this.pagerAdapter = null;
        this.fragments.clear();
        this.viewPager = null;
        Log.d("MainActivity", "onDestroy: fragment 回收");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(GoldChangedEvent event) {
        if (event.type == TYPE_GOLD) {
            TextView textView = this.goldText;
            if (textView != null) {
                textView.setText(String.valueOf(event.gold));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(HeadImageEvent event) {
        // Reloads the avatar from the event's URL with the same center crop, gender-based
        // placeholder and cache mode used when the views are first set up.
        ImageLoader2.getInstance().load(this.getContext(),
                (new ImageRequest2.Builder())
                        .setTarget(this.headImage)
                        .setSource(event.url)
                        .setCenterCrop()
                        .setPlaceholderResId(AppConfig.ProfileConfigCompanion.getDefaultHead(UserInfo.INSTANCE.getGender()))
                        .setDiskCacheMode(3)
                        .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(VipChangedEvent event) {
        // Same rule as in initViews: a prime level above 0 shows the badge, and 0 or below hides
        // it with GONE so it takes no space.
        if (UserInfo.INSTANCE.getTimoPrimeLevel() > 0) {
            ImageView icon = this.vipIcon;
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView icon = this.vipIcon;
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.magicIndicator = (MagicIndicator) findViewById(R.id.viewpager_indicator);

        this.headImage = (ImageView) findViewById(R.id.img_my_head);
        this.vipIcon = (ImageView) findViewById(R.id.iv_vip);

        this.goldText = (TextView) findViewById(R.id.tv_gold);
        // The initial gold value comes from UserInfo; later changes arrive through the
        // GoldChangedEvent handler.
        if (goldText != null) {
            goldText.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
        }
        View planeLayout = this.findViewById(R.id.rl_gold);
        if (planeLayout != null) {
            // ViewUtils.setOnClick takes a Function1, so the wrapper forwards to onClick and
            // returns Unit. A tap opens the store for the host activity.
            ViewUtils.setOnClick(planeLayout, new Function1<View, Unit>() {
                public Unit invoke(View p1) {
                    this.onClick(p1);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    LoginManager.getInstance().toStore(LikeTabFragment.this.getActivity(), false);
                }
            });
        }
        ImageLoader2.getInstance().load(this.getContext(),
                new ImageRequest2.Builder()
                        .setTarget(this.headImage)
                        .setSource(UserInfo.INSTANCE.getHeadUrl())
                        .setCenterCrop()
                        .setPlaceholderResId(AppConfig.ProfileConfigCompanion.getDefaultHead(UserInfo.INSTANCE.getGender()))
                        .setDiskCacheMode(3)
                        .build());

        // An avatar tap opens the profile screen; the call is guarded because the view may be
        // absent from the layout.
        if (this.headImage != null) {
            ViewUtils.setOnClick(this.headImage, new Function1() {
                public Object invoke(Object o) {
                    this.onClick((View) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    MeActivity.Companion.start(LikeTabFragment.this.getContext());
                }
            });
        }
        if (UserInfo.INSTANCE.getTimoPrimeLevel() > 0) {
            if (vipIcon != null) {
                vipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (vipIcon != null) {
                vipIcon.setVisibility(View.GONE);
            }
        }
        // Fragments and titles are appended in the same order, so index i of each refers to the
        // same tab.
        mTitleDataList = new ArrayList();
        this.fragments = new ArrayList();
        this.fragments.add(MatchedFragment.Companion.newInstance());
        this.fragments.add(CalledFragment.Companion.newInstance());
        this.fragments.add(FollowedFragment.Companion.newInstance());

        mTitleDataList.add("Matched");
        mTitleDataList.add("Called");
        mTitleDataList.add("Followed");

        FragmentManager childFragmentManager = getChildFragmentManager();
        this.pagerAdapter = new TabPagerAdapter(childFragmentManager, this.fragments);
        // The adapter is attached only when there is at least one page and the pager exists; here
        // the list always holds three.
        if (this.fragments.size() > 0) {
            if (this.viewPager != null) {
                this.viewPager.setAdapter(this.pagerAdapter);
            }
        }
        // Called last because the indicator reads the title list and binds to the pager set up
        // above.
        this.initIndicator();
    }

    /**
     * Static accessor that the title click listener uses to reach the pager.
     */
    public static final ViewPager getViewPager(LikeTabFragment fragment) {
        return fragment.viewPager;
    }

    /**
     * Returns the title list field itself, the same list the navigator adapter reads.
     */
    public static final List<String> getTitleDataList(LikeTabFragment fragment) {
        return fragment.mTitleDataList;
    }
}
