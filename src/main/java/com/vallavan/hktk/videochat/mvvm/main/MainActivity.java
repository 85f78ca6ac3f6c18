/*
 * Builds the bottom bar in code, one item per TAB_TITLES entry, and sends every tab change through
 * selectTab, which keeps the checked items, the visible fragment and currentTab in step. Pages are
 * found by the tag from tabTag, so a fragment the FragmentManager restores after recreation is
 * reused rather than added twice. currentTab is saved in the instance state and fed back into
 * selectTab by initData. Unread counts are fetched on each resume and update the Messages item
 * through showUnread.
 */
package com.vallavan.hktk.videochat.mvvm.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.MessageUnread;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.vallavan.hktk.videochat.model.NormalItemView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.BaseViewModelHost;

/**
 * The main screen: a bottom bar of six tabs (Discover, Match, Today, Like, Messages, Me) over the
 * page of the selected tab. A tab's fragment is created by its class name the first time the tab is
 * selected, then only shown or hidden. The Messages tab carries the unread dot, refreshed on every
 * resume.
 */
public final class MainActivity extends BaseViewModelHost<MainViewModel> {
    /**
     * These indexes address tabItems, TAB_TITLES and TAB_PAGES alike, so all three must keep the
     * same order.
     */
    public static final int TAB_DISCOVER = 0;
    public static final int TAB_MATCH = 1;
    public static final int TAB_TODAY = 2;
    public static final int TAB_LIKE = 3;
    public static final int TAB_MESSAGES = 4;
    public static final int TAB_ME = 5;
    /** Saved-state key of the selected tab. */
    public static final String KEY_TAB = "main_tab";

    /**
     * Its length sets how many tab items are built; TAB_PAGES must match it in length and order.
     */
    private static final int[] TAB_TITLES = {R.string.main_tab_discover, R.string.main_tab_match,
            R.string.main_tab_today, R.string.main_tab_like, R.string.main_tab_messages, R.string.main_tab_me};
    /** The page of each tab, in tab order. */
    public static final String[] TAB_PAGES = {
            "com.vallavan.hktk.videochat.mvvm.main.discover.DiscoverFragment",
            "com.vallavan.hktk.videochat.mvvm.match.MatchTabFragment",
            "com.vallavan.hktk.videochat.mvvm.today.TodayTabFragment",
            "unnamed.LikeTabFragment",
            "com.vallavan.hktk.videochat.mvvm.msg.MessageFragment",
            "com.vallavan.hktk.videochat.mvvm.me.MeFragment"};

    public final List<NormalItemView> tabItems = new ArrayList<>();
    /**
     * −1 means no tab yet, so the first selectTab call never matches it and is never skipped.
     */
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void initViews() {
        LinearLayout bottomBar = findViewById(R.id.main_bottom_bar);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            NormalItemView item = new NormalItemView(this);
            // Every tab uses the same two icons; only the title differs.
            item.initialize(R.drawable.ic_main_tab_normal, R.drawable.ic_main_tab_checked, getString(TAB_TITLES[i]));
            item.setTextCheckedColor(ContextCompat.getColor(this, R.color.timo_));
            item.setHasMessage(false);
            item.setChecked(false);
            // A per-iteration copy of the index is captured by the click listener.
            int index = i;
            item.setOnClickListener(v -> selectTab(index));
            // A width of 0 with weight 1 gives every item an equal share of the bar.
            bottomBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            this.tabItems.add(item);
        }
    }

    /**
     * Opens the tab saved with the instance state, else Discover; a deep link that opened the app is
     * handed to DeeplinkHandler.
     */
    @Override
    public void initData(Bundle bundle) {
        // On a first start the bundle is null and Discover opens; a bundle without the key also
        // falls back to Discover.
        selectTab(bundle != null ? bundle.getInt(KEY_TAB, TAB_DISCOVER) : TAB_DISCOVER);
        // The lookup reads the intent that started this screen, and the handler runs only when it
        // succeeds.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, data -> new MainActivity$DeeplinkHandler(this, this).invoke(data));
    }

    /**
     * The unread counts light the Messages tab's dot; a failed fetch leaves the dot as it is.
     */
    @Override
    public void bindEvents() {
        observeLiveData(getViewModel().getUnreadLiveData(), unread -> {
            showUnread(unread);
            return Unit.INSTANCE;
        }, resource -> Unit.INSTANCE, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so counts read elsewhere show up on return.
        getViewModel().fetchUnreadMessages();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the screen is recreated.
        outState.putInt(KEY_TAB, this.currentTab);
    }

    /**
     * Unread chat messages and missed calls both count toward the Messages tab.
     */
    public void showUnread(MessageUnread unread) {
        // For example, 3 unread messages and 2 missed calls show 5; 0 and 0 hide the dot.
        int count = unread.unread + unread.calls;
        NormalItemView item = this.tabItems.get(TAB_MESSAGES);
        item.setHasMessage(count > 0);
        item.setMessageNumber(count);
    }

    /**
     * Checks the tab's item and shows its page, hiding the page shown before. Selecting the
     * current tab again does nothing.
     */
    public void selectTab(int index) {
        // Indexes outside the bar and the current tab are ignored, so nothing is committed for
        // them.
        if (index < 0 || index >= this.tabItems.size() || index == this.currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each other tab's page is hidden if it exists; tabs never opened have no fragment and are
        // skipped.
        for (int i = 0; i < this.tabItems.size(); i++) {
            this.tabItems.get(i).setChecked(i == index);
            Fragment shown = manager.findFragmentByTag(tabTag(i));
            if (shown != null && i != index) {
                transaction.hide(shown);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tabTag(index));
        if (fragment == null) {
            // A tab's first selection creates its page and adds it under the tab's tag, so later
            // selections find and show it.
            transaction.add(R.id.main_container, createTabFragment(index), tabTag(index));
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so the next findFragmentByTag already sees the
        // added page; the state-loss variant lets it run after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        // Updated only after the commit, so a skipped call leaves the old tab recorded.
        this.currentTab = index;
    }

    /**
     * The fragment tag of the tab at index.
     */
    public static String tabTag(int index) {
        // For example, tab 4 (Messages) gets the tag "main_tab_4".
        return "main_tab_" + index;
    }

    /**
     * A new page for the tab at index, with empty arguments.
     */
    public Fragment createTabFragment(int index) {
        // The fragment is built from the class name in TAB_PAGES through the FragmentManager's
        // factory and given an empty arguments bundle.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), TAB_PAGES[index]);
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
