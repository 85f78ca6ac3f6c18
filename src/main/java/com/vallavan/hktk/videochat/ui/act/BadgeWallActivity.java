/*
 * Shows a two-column grid of six VIP badge images. The "vipLevel" intent extra decides how many
 * badges are drawn enabled, counting from level 1, and the rest are drawn disabled. The resulting
 * list of drawable ids feeds BadgeWallAdapter. Tapping a cell records an analytics event and opens
 * a badge dialog for the level that cell represents. getLayoutId supplies the layout, and
 * initViews sets up the status bar, title, back arrow and list.
 */
package com.vallavan.hktk.videochat.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.ui.adapter.BadgeWallAdapter;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import com.gyf.immersionbar.ImmersionBar;

public final class BadgeWallActivity extends BaseActivity {

    /**
     * Assigned in initViews and null before it runs.
     */
    public RecyclerView mRecyclerView;

    public static final Companion Companion = new Companion(null);

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_wall;
    }

    @Override
    public void initViews(Bundle bundle) {
        // Dark status-bar and navigation icons are used because the bars are tinted with
        // colorPrimaryDark.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .init();

        setTitle(R.string.badge_wall);
        showArrowBackIcon();
        // init recycler view
        View findViewById = this.findViewById(R.id.recyclerView);
        this.mRecyclerView = (RecyclerView) findViewById;
        // Two columns put the six badges in three rows of two.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // A missing extra gives 0, which means no badge is enabled. Negative values are raised to
        // 0 by the check below.
        int currentBadge = getIntent().getIntExtra("vipLevel", 0);
        if (currentBadge < 0) {
            currentBadge = 0;
        }
        List<Integer> items = new ArrayList<Integer>();
        // Level n enables the first n badges. For example, vipLevel 3 gives badges 1 to 3 enabled
        // and 4 to 6 disabled. Values above 6 match no case, so items stays empty and the grid
        // shows nothing.
        switch (currentBadge) {
            // Every badge is disabled. Ids are listed in level order so that the position in the
            // grid matches the level.
            case 0: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_disable,
                        R.drawable.ic_vip_2_badge_disable,
                        R.drawable.ic_vip_3_badge_disable,
                        R.drawable.ic_vip_4_badge_disable,
                        R.drawable.ic_vip_5_badge_disable,
                        R.drawable.ic_vip_6_badge_disable));
                break;
            }
            case 1: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_enable,
                        R.drawable.ic_vip_2_badge_disable,
                        R.drawable.ic_vip_3_badge_disable,
                        R.drawable.ic_vip_4_badge_disable,
                        R.drawable.ic_vip_5_badge_disable,
                        R.drawable.ic_vip_6_badge_disable));
                break;
            }
            case 2: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_enable,
                        R.drawable.ic_vip_2_badge_enable,
                        R.drawable.ic_vip_3_badge_disable,
                        R.drawable.ic_vip_4_badge_disable,
                        R.drawable.ic_vip_5_badge_disable,
                        R.drawable.ic_vip_6_badge_disable));
                break;
            }
            case 3: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_enable,
                        R.drawable.ic_vip_2_badge_enable,
                        R.drawable.ic_vip_3_badge_enable,
                        R.drawable.ic_vip_4_badge_disable,
                        R.drawable.ic_vip_5_badge_disable,
                        R.drawable.ic_vip_6_badge_disable));
                break;
            }
            case 4: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_enable,
                        R.drawable.ic_vip_2_badge_enable,
                        R.drawable.ic_vip_3_badge_enable,
                        R.drawable.ic_vip_4_badge_enable,
                        R.drawable.ic_vip_5_badge_disable,
                        R.drawable.ic_vip_6_badge_disable));
                break;
            }
            case 5: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_enable,
                        R.drawable.ic_vip_2_badge_enable,
                        R.drawable.ic_vip_3_badge_enable,
                        R.drawable.ic_vip_4_badge_enable,
                        R.drawable.ic_vip_5_badge_enable,
                        R.drawable.ic_vip_6_badge_disable));
                break;
            }
            // Level 6 is the highest level handled, and every badge is enabled.
            case 6: {
                items.addAll(CollectionsKt.listOf(
                        R.drawable.ic_vip_1_badge_enable,
                        R.drawable.ic_vip_2_badge_enable,
                        R.drawable.ic_vip_3_badge_enable,
                        R.drawable.ic_vip_4_badge_enable,
                        R.drawable.ic_vip_5_badge_enable,
                        R.drawable.ic_vip_6_badge_enable));
                break;
            }
        }

        // The list order decides the grid order, so position 0 is always the level 1 badge.
        BadgeWallAdapter adapter = new BadgeWallAdapter(items);
        // The handler fires for every cell, whether its badge is enabled or disabled.
        adapter.setOnItemClickListener((a, view, position) -> {
            Analytics.getInstance().trackEvent("badge_page_item_click");
            // Adapter positions start at 0, so adding 1 gives the badge level. For example,
            // tapping the third cell (position 2) requests level 3.
            DialogFactory.showVipBadgeDialog(this, AppConfig.ProfileConfigCompanion.getVipLevel(position + 1));
        });

        // The adapter is attached last, after the list and the click handler are ready.
        this.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Holds no members. The DefaultConstructorMarker overload ignores its argument, which is why the
     * static field can pass null.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
