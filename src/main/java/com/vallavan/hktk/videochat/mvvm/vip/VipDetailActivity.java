/*
 * Shows the VIP perks as a swipeable banner with five pages, a circle indicator, a description
 * line, and a detail area whose picture and text depend on the user's VIP level. initViews binds
 * the views, and initData then configures the pager and routes page events to the indicator, the
 * description and updateDetail. Every pager position is reduced modulo bannerImages.size(), so
 * positions past the list length map back onto the same five perks. bindEvents attaches
 * PersonalInfoObserver to the view model's personal info, and onResume asks the view model for
 * fresh user info. The observer refreshes the level label, the button text and the detail for the
 * current page, and a click on the button logs an analytics event and opens the store through
 * LoginManager.
 */
package com.vallavan.hktk.videochat.mvvm.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;
import com.vallavan.hktk.videochat.widgets.AnimatedImageView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BaseViewModelHost;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function1;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import unnamed.ScalePageTransformer;
import kotlin.Unit;
import unnamed.ViewUtils;
import unnamed.VipBannerAdapter;
import unnamed.VipViewModel;

public final class VipDetailActivity extends BaseViewModelHost<VipViewModel> {
    /**
     * These view fields stay null until initViews assigns them. Each later read checks for null
     * and throws through Intrinsics, so initViews must run before initData, the page listener or
     * the observer uses them.
     */
    public MagicIndicator indicator;
    public ViewPager banner;
    public TextView vipDesc;
    public TextView currentLevel;
    public Button vipReceived;
    public AnimatedImageView detailImage;
    public TextView detailText;

    
    /**
     * Created in initData from bannerImages and read back only there, behind the same
     * uninitialized check as the views.
     */
    public VipBannerAdapter adapter;
    
    /**
     * The order of this list fixes what each index means in updateDetail: 0 uses the headbox
     * lookup, 1 the badge, 2 the gift, 3 the gift broadcast and 4 the entry animation. Its size
     * also sets the indicator's circle count and the modulo used for every position.
     */
    public final List<Integer> bannerImages = CollectionsKt.listOf(new Integer[]{R.drawable.ic_vip_banner_headbox, R.drawable.ic_vip_banner_badge, R.drawable.ic_vip_banner_gift, R.drawable.ic_vip_banner_broadcast, R.drawable.ic_vip_banner_entry_animation});
    /**
     * Indexed with the position modulo bannerImages.size(), so it must be at least as long as
     * bannerImages and in the same order, or the descriptions will mismatch or go out of bounds.
     */
    public final List<Integer> bannerDescs = CollectionsKt.listOf(new Integer[]{R.string.vip_banner_headbox_desc, R.string.vip_banner_badge_desc, R.string.vip_banner_gift_desc, R.string.vip_banner_gift_broadcast_desc, R.string.vip_banner_entry_animation_desc});
    // Forwards touches on the banner area to the pager without consuming them
    public static final boolean onBannerLayoutTouch(VipDetailActivity this$0, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewPager viewPager = this$0.banner;
        if (viewPager == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached; the same pattern guards every field read below.
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager = null;
        }
        // Passing the event to the pager lets a drag that starts anywhere in banner_layout move
        // the pager. Returning false then leaves the layout's own handling of the event in place.
        viewPager.onTouchEvent(motionEvent);
        return false;
    }
    
    @Override 
    public int getLayoutId() {
        return R.layout.activity_vip_received;
    }
    
    @Override 
    public Class<VipViewModel> getViewModelClass() {
        return VipViewModel.class;
    }
    
    @Override 
    public void initViews() {
        // Light status-bar icons over the VIP colour, with the content fitted inside the system
        // windows and the navigation bar also handled by ImmersionBar.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColor(R.color.color_vip).navigationBarEnable(true).init();
        showArrowBackIcon(R.color.white);
        setTitle(R.string.nav_item_vip);
        View findViewById = findViewById(R.id.vip_received);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.vip_received)");
        // Assigned through the setter, which rejects null with checkNotNullParameter, unlike the
        // direct field writes for the other views.
        setVipReceived((Button) findViewById);
        View findViewById2 = findViewById(R.id.banner);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.banner)");
        this.banner = (ViewPager) findViewById2;
        View findViewById3 = findViewById(R.id.desc);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.desc)");
        this.vipDesc = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.current_level);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.current_level)");
        this.currentLevel = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.indicator)");
        this.indicator = (MagicIndicator) findViewById5;
        View findViewById6 = findViewById(R.id.vip_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.vip_detail)");
        this.detailImage = (AnimatedImageView) findViewById6;
        // The badge perk's picture opens the wall of all badges.
        this.detailImage.setOnClickListener(v -> { if (this.banner.getCurrentItem() % this.bannerImages.size() == 1) startActivity(new android.content.Intent(this, com.vallavan.hktk.videochat.ui.act.BadgeWallActivity.class).putExtra("vipLevel", UserInfo.INSTANCE.getVipLevel())); });
        View findViewById7 = findViewById(R.id.vip_detail_text);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.vip_detail_text)");
        this.detailText = (TextView) findViewById7;
        // The click handler is passed as a Kotlin Function1. VipReceivedClickAction adapts it to a
        // View-taking onClick.
        ViewUtils.setOnClick(getVipReceived(), new VipReceivedClickAction());
    }
    
    
    
    @Override 
    public void initData(Bundle bundle) {
        ViewPager viewPager = this.banner;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager = null;
        }
        // A negative margin of 80dp, converted to pixels, pulls the neighbouring pages in so they
        // overlap the current one and peek in from the sides.
        viewPager.setPageMargin(-DensityUtils.dpToPx(80.0f));
        ViewPager viewPager3 = this.banner;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager3 = null;
        }
        // Keeps three pages on each side attached, so the pages peeking in at the edges are
        // already built when they come into view.
        viewPager3.setOffscreenPageLimit(3);
        ViewPager viewPager4 = this.banner;
        if (viewPager4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager4 = null;
        }
        // ScalePageTransformer(0.3f) transforms the pages as they scroll. false keeps the default
        // drawing order, so pages are not drawn in reverse.
        viewPager4.setPageTransformer(false, new ScalePageTransformer(0.3f));
        this.adapter = new VipBannerAdapter(this.bannerImages);
        ViewPager viewPager5 = this.banner;
        if (viewPager5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager5 = null;
        }
        VipBannerAdapter vipBannerAdapter = this.adapter;
        if (vipBannerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            vipBannerAdapter = null;
        }
        viewPager5.setAdapter(vipBannerAdapter);
        // Hands touches on the surrounding banner_layout to onBannerLayoutTouch, which forwards
        // them to the pager.
        findViewById(R.id.banner_layout).setOnTouchListener((v, event) -> onBannerLayoutTouch(this, v, event));
        ViewPager viewPager6 = this.banner;
        if (viewPager6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager6 = null;
        }
        viewPager6.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { 
            @Override 
            public void onPageScrolled(int i, float f, int i2) {
                MagicIndicator magicIndicator = VipDetailActivity.this.indicator;
                if (magicIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
                    magicIndicator = null;
                }
                // The indicator only has bannerImages.size() circles, so the raw position is
                // folded into 0..4; for example, position 7 becomes 7 % 5 = 2.
                magicIndicator.onPageScrolled(i % VipDetailActivity.this.bannerImages.size(), f, i2);
            }
            
            @Override 
            public void onPageScrollStateChanged(int i) {
                MagicIndicator magicIndicator = VipDetailActivity.this.indicator;
                if (magicIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
                    magicIndicator = null;
                }
                // Scroll state (idle, dragging, settling) is independent of position, so it is
                // passed through unchanged.
                magicIndicator.onPageScrollStateChanged(i);
            }
            
            @Override 
            public void onPageSelected(int i) {
                TextView textView = VipDetailActivity.this.vipDesc;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvVipDesc");
                    textView = null;
                }
                // Picks the description for the selected perk; for example, position 9 gives 9 % 5
                // = 4, the entry-animation description.
                textView.setText(VipDetailActivity.this.getString(((Number) VipDetailActivity.this.bannerDescs.get(i % VipDetailActivity.this.bannerImages.size())).intValue()));
                MagicIndicator magicIndicator = VipDetailActivity.this.indicator;
                if (magicIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
                    magicIndicator = null;
                }
                magicIndicator.onPageSelected(i % VipDetailActivity.this.bannerImages.size());
                // Receives the raw position because updateDetail applies the modulo itself.
                VipDetailActivity.this.updateDetail(i);
            }
        });
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // One circle per banner image, matching the folded indices that the page listener sends.
        circleNavigator.setCircleCount(this.bannerImages.size());
        // Makes the selected circle track the finger during a drag, using the offsets from
        // onPageScrolled.
        circleNavigator.setFollowTouch(true);
        circleNavigator.setCircleColor(Color.parseColor("#ffffff"));
        circleNavigator.setCircleSpacing(DensityUtils.dpToPx(5.0f));
        MagicIndicator magicIndicator = this.indicator;
        if (magicIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
            magicIndicator = null;
        }
        magicIndicator.setNavigator(circleNavigator);
        ViewPager viewPager7 = this.banner;
        if (viewPager7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBanner");
            viewPager7 = null;
        }
        // Starts at position bannerImages.size(). This folds to index 0 (5 % 5 = 0), so the first
        // perk is shown, while lower positions remain as pages to the left.
        viewPager7.setCurrentItem(this.bannerImages.size());
        TextView textView = this.vipDesc;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvVipDesc");
            textView = null;
        }
        // Shows the description for the starting position directly. 5 % 5 = 0 selects the first
        // entry, the one matching the item set just above.
        textView.setText(getString(this.bannerDescs.get(this.bannerImages.size() % this.bannerImages.size()).intValue()));
    }
    
    @Override 
    public void bindEvents() {
        // Attaches PersonalInfoObserver to the view model's personal-info data, so each delivered
        // response refreshes the level text, the button label and the detail area.
        BaseViewModelHost.fetchData$default(this, ((VipViewModel) getViewModel()).getPersonalInfoLiveData(), new PersonalInfoObserver(), null, false, 12, null);
    }
    /**
     * Folds the position to a perk index and fills the detail area for it. Indices 0 and 1 hide
     * the text and show a level-specific picture from AppConfig. Indices 2, 3 and 4 show both
     * picture and text, and lock the perk below VIP level 2, 3 and 4 respectively. Every branch
     * reads the current VipLevel from UserInfo, so a later call after new user info redraws the
     * same page with the new level.
     */
    public final void updateDetail(int position) {
        TextView textView;
        // For example, position 8 gives 8 % 5 = 3, the gift-broadcast branch. ViewPager positions
        // are not negative, so the index stays within 0..4.
        int index = position % this.bannerImages.size();
        // Pre-declared holders for the branches' views. Each branch either throws or copies a
        // non-null view into one of them before use.
        TextView textView2 = null;
        AnimatedImageView animatedImageView = null;
        AnimatedImageView animatedImageView2 = null;
        TextView textView4 = null;
        TextView textView5 = null;
        TextView textView6 = null;
        TextView textView7 = null;
        TextView textView8 = null;
        // Index 0 falls through to the final else branch at the bottom, which handles the headbox.
        if (index != 0) {
            if (index == 1) {
                TextView textView9 = this.detailText;
                if (textView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                    textView = null;
                } else {
                    textView = textView9;
                }
                // 8 is View.GONE, so the text takes no space and the badge page shows only the
                // picture; 0 below is View.VISIBLE.
                textView.setVisibility(8);
                AnimatedImageView animatedImageView3 = this.detailImage;
                if (animatedImageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                } else {
                    animatedImageView2 = animatedImageView3;
                }
                animatedImageView2.setVisibility(0);
                int badgeRes = AppConfig.INSTANCE.getBadgeRes(UserInfo.INSTANCE.getVipLevel());
                // A result of 0 is not a usable resource id, so the disabled badge picture is
                // shown instead of leaving the image empty.
                if (badgeRes == 0) {
                    badgeRes = R.drawable.ic_vip_1_badge_disable;
                }
                AnimatedImageView animatedImageView4 = this.detailImage;
                if (animatedImageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                } else {
                    animatedImageView = animatedImageView4;
                }
                animatedImageView.setImageResource(badgeRes);
            } else if (index != 2) {
                if (index != 3) {
                    // Any index other than 0 to 4 matches no branch and leaves the views as they
                    // were, which cannot happen while the list holds five items.
                    if (index == 4) {
                        TextView textView10 = this.detailText;
                        if (textView10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                            textView10 = null;
                        }
                        textView10.setVisibility(0);
                        AnimatedImageView animatedImageView5 = this.detailImage;
                        if (animatedImageView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                            animatedImageView5 = null;
                        }
                        animatedImageView5.setVisibility(0);
                        // Below level 4 the perk is locked: the inactive picture and the
                        // unavailable text are set, and the return skips the active state below.
                        if (UserInfo.INSTANCE.getVipLevel() < 4) {
                            AnimatedImageView animatedImageView6 = this.detailImage;
                            if (animatedImageView6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                                animatedImageView6 = null;
                            }
                            animatedImageView6.setImageResource(R.drawable.ic_vip_feature_unactive);
                            TextView textView11 = this.detailText;
                            if (textView11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                            } else {
                                textView8 = textView11;
                            }
                            textView8.setText(getString(R.string.vip_feature_unavailable));
                            return;
                        }
                        AnimatedImageView animatedImageView7 = this.detailImage;
                        if (animatedImageView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                            animatedImageView7 = null;
                        }
                        // At level 4 or higher, the entry-animation perk shows its active picture
                        // and description.
                        animatedImageView7.setImageResource(R.drawable.ic_vip_entry_animation_active);
                        TextView textView12 = this.detailText;
                        if (textView12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                        } else {
                            textView2 = textView12;
                        }
                        textView2.setText(getString(R.string.vip_entry_animation_desc));
                    }
                } else {
                    TextView textView13 = this.detailText;
                    if (textView13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                        textView13 = null;
                    }
                    textView13.setVisibility(0);
                    AnimatedImageView animatedImageView8 = this.detailImage;
                    if (animatedImageView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                        animatedImageView8 = null;
                    }
                    animatedImageView8.setVisibility(0);
                    // Same locked-state rule as index 4, with a threshold of level 3 for the
                    // gift-broadcast perk.
                    if (UserInfo.INSTANCE.getVipLevel() < 3) {
                        AnimatedImageView animatedImageView9 = this.detailImage;
                        if (animatedImageView9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                            animatedImageView9 = null;
                        }
                        animatedImageView9.setImageResource(R.drawable.ic_vip_feature_unactive);
                        TextView textView14 = this.detailText;
                        if (textView14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                        } else {
                            textView7 = textView14;
                        }
                        textView7.setText(getString(R.string.vip_feature_unavailable));
                        return;
                    }
                    AnimatedImageView animatedImageView10 = this.detailImage;
                    if (animatedImageView10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                        animatedImageView10 = null;
                    }
                    animatedImageView10.setImageResource(R.drawable.ic_vip_gift_broadcast_active);
                    TextView textView15 = this.detailText;
                    if (textView15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                    } else {
                        textView6 = textView15;
                    }
                    textView6.setText(getString(R.string.vip_gift_broadcast_desc));
                }
            } else {
                TextView textView16 = this.detailText;
                if (textView16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                    textView16 = null;
                }
                textView16.setVisibility(0);
                AnimatedImageView animatedImageView11 = this.detailImage;
                if (animatedImageView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                    animatedImageView11 = null;
                }
                animatedImageView11.setVisibility(0);
                UserInfo userInfo = UserInfo.INSTANCE;
                // The gift perk unlocks at level 2; below that it shows the locked picture and
                // text and returns early.
                if (userInfo.getVipLevel() < 2) {
                    AnimatedImageView animatedImageView12 = this.detailImage;
                    if (animatedImageView12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                        animatedImageView12 = null;
                    }
                    animatedImageView12.setImageResource(R.drawable.ic_vip_feature_unactive);
                    TextView textView17 = this.detailText;
                    if (textView17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                    } else {
                        textView5 = textView17;
                    }
                    textView5.setText(getString(R.string.vip_feature_unavailable));
                    return;
                }
                AnimatedImageView animatedImageView13 = this.detailImage;
                if (animatedImageView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                    animatedImageView13 = null;
                }
                animatedImageView13.setImageResource(R.drawable.ic_vip_gift_active);
                TextView textView18 = this.detailText;
                if (textView18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                } else {
                    textView4 = textView18;
                }
                // The formatted number is one below the current level; for example, level 5 fills
                // the string with "4".
                textView4.setText(getString(R.string.vip_gift_desc, String.valueOf(userInfo.getVipLevel() - 1)));
            }
        } else {
            TextView textView19 = this.detailText;
            if (textView19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTvDetail");
                textView19 = null;
            }
            textView19.setVisibility(8);
            AnimatedImageView animatedImageView14 = this.detailImage;
            if (animatedImageView14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
                animatedImageView14 = null;
            }
            animatedImageView14.setVisibility(0);
            // Headbox picture for the current level, chosen the same way as the badge with its own
            // disabled fallback when the lookup gives 0.
            int headboxRes = AppConfig.INSTANCE.getHeadboxRes(UserInfo.INSTANCE.getVipLevel());
            if (headboxRes == 0) {
                headboxRes = R.drawable.ic_vip_1_headbox_diable;
            }
            AnimatedImageView animatedImageView15 = this.detailImage;
            if (animatedImageView15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvDetail");
            } else {
                animatedImageView = animatedImageView15;
            }
            animatedImageView.setImageResource(headboxRes);
        }
    }
    public final void setVipReceived(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.vipReceived = button;
    }
    /**
     * Throws instead of returning null when initViews has not yet set the button, so callers
     * always get a real Button.
     */
    public final Button getVipReceived() {
        Button button = this.vipReceived;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVipReceived");
        return null;
    }
    
    @Override 
    public void onResume() {
        super.onResume();
        // Requests user info again each time the screen returns to the foreground, including after
        // coming back from another screen. The observer then redraws the level-dependent parts.
        getViewModel().fetchUserInfo(0);
    }
    /**
     * Adapts the button callback to Kotlin's Function1: invoke casts its argument to View, runs
     * onClick and returns Unit.
     */
    private final class VipReceivedClickAction extends Lambda implements Function1 {
        VipReceivedClickAction() {
            super(1);
        }
        
        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }
        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Branches on the stored level being above 0, not on AppConfig.isVipActive, which the
            // button label uses. Either way, the store is opened after the event is logged.
            if (UserInfo.INSTANCE.getVipLevel() > 0) {
                Analytics.getInstance().logEvent("vip_detail_click_to_active");
            } else {
                Analytics.getInstance().logEvent("vip_detail_click_to_upgrade");
            }
            LoginManager.getInstance().toStore(VipDetailActivity.this);
        }
    }
    /**
     * Function1 wrapper for the personal-info data. The response is only checked for null; the
     * values shown come from UserInfo and AppConfig.
     */
    private final class PersonalInfoObserver extends Lambda implements Function1 {
        PersonalInfoObserver() {
            super(1);
        }
        
        @Override
        public Object invoke(Object obj) {
            onPersonalInfo((PersonalInfoResponse) obj);
            return Unit.INSTANCE;
        }
        public final void onPersonalInfo(PersonalInfoResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            int vipLevel2 = UserInfo.INSTANCE.getVipLevel();
            TextView textView = VipDetailActivity.this.currentLevel;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTvCurrentLevel");
                textView = null;
            }
            // When VIP is not active, the label shows "0" whatever level is stored. For example, a
            // stored level of 3 with an inactive VIP displays level 0.
            textView.setText(VipDetailActivity.this.getString(R.string.current_level, new Object[]{AppConfig.INSTANCE.isVipActive() ? String.valueOf(vipLevel2) : "0"}));
            // An active VIP gets the upgrade prompt; otherwise the button asks the user to
            // recharge to activate.
            VipDetailActivity.this.getVipReceived().setText(AppConfig.INSTANCE.isVipActive() ? R.string.recharge_to_upgrade : R.string.recharge_to_active_vip);
            ViewPager viewPager = VipDetailActivity.this.banner;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                viewPager = null;
            }
            int currentItem = viewPager.getCurrentItem();
            VipDetailActivity vipDetailActivity = VipDetailActivity.this;
            // Redraws the detail for the page on screen, so its locked or unlocked state reflects
            // the level just read.
            vipDetailActivity.updateDetail(currentItem);
        }
    }
}
