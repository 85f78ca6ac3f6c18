/*
 * Shows a paged list of balance changes; subclasses choose the title and which statement
 * fetch(reload) requests. The first load, pull-to-refresh and the warning's retry all call
 * fetch(true). The adapter's load-more calls fetch(false). Pages arrive through the view model's
 * statement LiveData into onStatements, which merges them and shows the empty warning when needed.
 * The loading hooks are tied to the pull-to-refresh spinner.
 */
package com.vallavan.hktk.videochat.mvvm.statement;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.StatementResponse;
import com.vallavan.hktk.videochat.ui.adapter.StatementAdapter;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseRecyclerActivity;
import unnamed.BaseViewModelHost;
import unnamed.ListResponse;
import unnamed.StatementViewModel;

/**
 * A statement: the user's balance changes page by page, newest first. Pulling down reloads the
 * first page; scrolling to the end loads the next one while the server has more.
 */
public abstract class BaseStatementActivity extends BaseRecyclerActivity<StatementViewModel> {
    public StatementAdapter adapter;

    /** Requests the first page (reload) or the next one. */
    public abstract void fetch(boolean reload);

    /** The screen title. */
    public abstract int getTitleRes();

    @Override
    public Class<StatementViewModel> getViewModelClass() {
        return StatementViewModel.class;
    }

    @Override
    public void initViews() {
        // Runs the base setup before getRecyclerView is used below.
        super.initViews();
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(getTitleRes());
        ActivityExt.setupToolbar(this);
        this.adapter = new StatementAdapter();
        // The listener is attached to the inner RecyclerView that getRecyclerView wraps.
        this.adapter.setOnLoadMoreListener(() -> fetch(false), getRecyclerView().getRecyclerView());
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(this.adapter);
    }

    @Override
    public void loadData() {
        fetch(true);
    }

    @Override
    public void onRefresh() {
        fetch(true);
    }

    @Override
    public void onWarningRetry() {
        fetch(true);
    }

    /**
     * Loading is shown as the pull-to-refresh spinner for every request, including load-more
     * pages.
     */
    @Override
    public void showLoading(String tag) {
        getRecyclerView().setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        getRecyclerView().setRefreshing(false);
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getStatementLiveData(), response -> {
            onStatements((ListResponse<StatementResponse>) response);
            return Unit.INSTANCE;
        }, null, false, 4, null);
    }

    public final void onStatements(ListResponse<StatementResponse> response) {
        // A reload replaces the adapter data; a later page appends and is skipped when its list is
        // null.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
        // Checked after merging, so an empty later page does not show the warning over rows
        // already listed.
        if (this.adapter.getData().isEmpty()) {
            getWarningView().showWarning(R.drawable.ic_no_following, R.string.statement_empty);
        } else {
            getWarningView().hide();
        }
    }
}
