package com.vallavan.hktk.videochat.mvvm.msg;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.MessageResponse;
import com.vallavan.hktk.videochat.model.response.OfficialResponse;
import com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareMessageViewModel;
import com.vallavan.hktk.videochat.ui.adapter.MessageAdapter;
import com.vallavan.hktk.videochat.ui.adapter.OfficialAdapter;

import kotlin.Unit;
import unnamed.BaseMvvmFragment;
import unnamed.ListResponse;

/**
 * The Messages tab: the official notices, then the conversations (GET /msg/conversations) with
 * pull-to-refresh and paged load-more.
 */
public final class MessageFragment extends BaseMvvmFragment<CustomerCareMessageViewModel> {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecyclerView officialRecyclerView;
    public MessageAdapter adapter;
    public OfficialAdapter officialAdapter;
    public OfficialViewModel officialViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    public Class<CustomerCareMessageViewModel> getViewModelClass() {
        return CustomerCareMessageViewModel.class;
    }

    @Override
    public void initViews() {
        this.officialViewModel = new ViewModelProvider(this).get(OfficialViewModel.class);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.officialRecyclerView = (RecyclerView) findViewById(R.id.rv_official);

        this.officialAdapter = new OfficialAdapter();
        this.officialRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.officialRecyclerView.setAdapter(this.officialAdapter);

        this.adapter = new MessageAdapter();
        this.adapter.setOnLoadMoreListener(() -> getViewModel().fetchList(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getMessages(), messages -> {
            showMessages((MessageResponse) messages);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        observe$default(this, this.officialViewModel.getOfficialData(), officials -> {
            this.officialAdapter.setNewData(((ListResponse<OfficialResponse>) officials).getList());
            return Unit.INSTANCE;
        }, null, false, 4, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refresh();
    }

    public void refresh() {
        getViewModel().fetchList(true);
        this.officialViewModel.fetchOfficials();
    }

    @Override
    public void showLoading(String tag) {
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * A refreshed page replaces the conversations, a later page is appended.
     */
    public void showMessages(MessageResponse response) {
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
    }
}
