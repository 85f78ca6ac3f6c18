/*
 * Lists followers or followed users, depending on the "title" extra. In follower mode this screen
 * owns the list: initViews wires the adapter, paging and pull-to-refresh to
 * FollowersListViewModel, and initData loads the first page. bindEvents turns list replies into
 * adapter updates and follow replies into a full reload. In following mode it shows
 * FollowedFragment instead and requests nothing from the view model.
 */
package com.vallavan.hktk.videochat.mvvm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.mvvm.followers.FollowersListViewModel;
import com.vallavan.hktk.videochat.ui.adapter.FollowerAdapter;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.FollowedFragment;
import unnamed.ListResponse;

/**
 * The user's followers ("title" 1) or the people the user follows ("title" 0). A follower can be
 * followed back; a row opens that user's page.
 */
public final class WatchlistActivity extends BaseViewModelHost<FollowersListViewModel> {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FollowerAdapter adapter;

    public final boolean isFollowers() {
        // The extra is read from the intent on every call; a missing extra gives 0, which is the
        // following mode.
        return getIntent().getIntExtra("title", 0) == 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watchlist;
    }

    @Override
    public Class<FollowersListViewModel> getViewModelClass() {
        return FollowersListViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(isFollowers() ? R.string.watchlist_followers : R.string.watchlist_following);
        ActivityExt.setupToolbar(this);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.recyclerView = findViewById(R.id.recyclerview);
        // The early return leaves adapter unset and attaches no list listeners in this mode.
        if (!isFollowers()) {
            // The following list is the Like tab's "Followed" page.
            this.refreshLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, FollowedFragment.Companion.newInstance())
                    .commit();
            return;
        }
        this.adapter = new FollowerAdapter();
        this.adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            UserListResponse.SingleChatBean item = this.adapter.getItem(position);
            // getItem gives null for a position outside the data, so such a tap is ignored.
            if (item != null) {
                LoginManager.getInstance().toUserPage(this, item.aid);
            }
        });
        this.adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            UserListResponse.SingleChatBean item = this.adapter.getItem(position);
            // Of the row's children, only the follow button triggers an action.
            if (item != null && view.getId() == R.id.btn_follow) {
                getViewModel().follow(item.aid);
            }
        });
        // Scrolling to the end asks for the next page (refresh false). The adapter calls this only
        // until loadMoreEnd has been set.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().getFollowersList(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        // A pull asks for a refresh (true), and a refreshed reply replaces the list in
        // showFollowers instead of being added to it.
        this.refreshLayout.setOnRefreshListener(() -> getViewModel().getFollowersList(true));
    }

    @Override
    public void initData(Bundle bundle) {
        if (isFollowers()) {
            getViewModel().getFollowersList(true);
        }
    }

    @Override
    public void showLoading(String tag) {
        // refreshLayout stays null until initViews finds it, so loading calls that arrive earlier
        // are ignored.
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading(String tag) {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getFollowersLiveData(), response -> {
            showFollowers((ListResponse<UserListResponse.SingleChatBean>) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getFollowLiveData(), response -> {
            // After a follow, the whole list is loaded again from the first page, so each row
            // shows the server's new follow state.
            getViewModel().getFollowersList(true);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showFollowers(ListResponse<UserListResponse.SingleChatBean> response) {
        // A refreshed reply replaces the rows even when its list is null. A later page is added
        // only when it has a list.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
        // hasMore true keeps paging open for the next scroll; false ends it, so the listener stops
        // asking.
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }
}
