/*
 * Shows the block list in pages and unblocks a user after confirmation. initViews wires the
 * adapter, load-more and pull-to-refresh to BlackListViewModel, and initData asks for the first
 * page. bindEvents applies list replies to the adapter and reloads from the first page after each
 * unblock.
 */
package com.vallavan.hktk.videochat.mvvm.block;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.BlockUserResponse;
import com.vallavan.hktk.videochat.ui.adapter.BlockRecordAdapter;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.ListResponse;

/**
 * The users the user has blocked; tapping one offers to unblock them.
 */
public final class BlackListActivity extends BaseViewModelHost<BlackListViewModel> {
    public static final Companion Companion = new Companion();

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BlockRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        // This is the same layout as the watchlist screen; only its refresh_layout and
        // recyclerview are used here.
        return R.layout.activity_watchlist;
    }

    @Override
    public Class<BlackListViewModel> getViewModelClass() {
        return BlackListViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.block_list_title);
        ActivityExt.setupToolbar(this);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.adapter = new BlockRecordAdapter();
        this.adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            BlockUserResponse user = this.adapter.getItem(position);
            // A null item, from a position outside the data, opens no dialog.
            if (user != null) {
                // The unblock waits for OK, and Cancel only closes the dialog. The message names
                // the user through the block_list_unblock format.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.block_list_unblock, user.getName()))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> getViewModel().unblock(user.getUid()))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
        // Reaching the end of the list asks for page + 1 (refresh false).
        this.adapter.setOnLoadMoreListener(() -> getViewModel().fetchBlockList(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        // A pull starts again at page 1.
        this.refreshLayout.setOnRefreshListener(() -> getViewModel().fetchBlockList(true));
    }

    @Override
    public void initData(Bundle bundle) {
        getViewModel().fetchBlockList(true);
    }

    @Override
    public void showLoading(String tag) {
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        this.refreshLayout.setRefreshing(false);
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getBlockListLiveData(), response -> {
            ListResponse<BlockUserResponse> list = (ListResponse<BlockUserResponse>) response;
            // A refreshed page replaces the rows, even with a null list; a later page is added
            // only when it is not null. Example: page 1 with 20 users replaces the rows, then page
            // 2 with 5 users brings the total to 25.
            if (list.isRefresh()) {
                this.adapter.setNewData(list.getList());
            } else if (list.getList() != null) {
                this.adapter.addData(list.getList());
            }
            // When hasMore is false, loadMoreEnd is called, and after that scrolling stops asking
            // for pages.
            if (list.getHasMore()) {
                this.adapter.loadMoreComplete();
            } else {
                this.adapter.loadMoreEnd();
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getUnblockLiveData(), response -> {
            // The unblocked user is removed by reloading from page 1 rather than by editing the
            // adapter.
            getViewModel().fetchBlockList(true);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    /** Starts the screen, as LoginManager.toBlockRecord does. */
    public static final class Companion {
        /**
         * No new-task flag is added, so the context passed in is expected to be an activity.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, BlackListActivity.class));
        }
    }
}
