/*
 * Shows the status feed as a two-column staggered grid and keeps it in step with TodayViewModel.
 * initViews wires the adapter and the two triggers, initData asks for the first page, and
 * observeViewModel routes each page that arrives into showList. A pull or the first load calls
 * fetchList(true), and reaching the end of the list calls fetchList(false). The refresh flag on
 * each answer decides whether the answer replaces or extends what is shown.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.TodayResponse;

import kotlin.Unit;
import unnamed.BaseMvvmFragment;
import unnamed.ListResponse;

/**
 * The Today tab: the status feed of GET /user/status/list in a two-column grid, with
 * pull-to-refresh and paged load-more. A publish result is confirmed with a toast.
 */
public final class TodayTabFragment extends BaseMvvmFragment<TodayViewModel> {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TodayAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_today;
    }

    @Override
    public Class<TodayViewModel> getViewModelClass() {
        return TodayViewModel.class;
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.adapter = new TodayAdapter();
        this.adapter.setContext(requireContext());
        // Load-more asks for the next page with refresh false, so showList appends that page
        // instead of replacing the list.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().fetchList(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(() -> getViewModel().fetchList(true));
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getTodayLiveData(), list -> {
            showList((ListResponse<TodayResponse>) list);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        observe$default(this, getViewModel().getPublishLiveData(), TodayTabFragment$PublishCallback.INSTANCE,
                null, false, 4, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().fetchList(true);
    }

    @Override
    public void showLoading(String tag) {
        // Whatever the tag, the pull-to-refresh spinner is the only loading indicator this screen
        // has.
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * A refreshed page replaces the list, a later page is appended.
     */
    public void showList(ListResponse<TodayResponse> response) {
        // A refresh with a null list still goes to setNewData, which empties the grid. A later
        // page with a null list adds nothing but still settles the load-more state below.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
        // hasMore true re-arms load-more for the next scroll to the end. False puts the adapter in
        // its end state, so no further fetchList(false) is asked for until a refresh.
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }
}
