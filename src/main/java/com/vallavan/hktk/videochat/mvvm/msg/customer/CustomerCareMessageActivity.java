/*
 * Shows a customer-care account's conversations in a pull-to-refresh list, paging through
 * CustomerCareMessageViewModel. load sets the loading flag and asks the view model for the first
 * page or the next one. The view model's LiveData feeds onMessages, which clears the flag, stops
 * the refresh spinner and then replaces or appends the adapter's rows. The scroll listener reads
 * hasMore and loading, so only one next-page request runs at a time, and only while the last
 * response reported more pages.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.MessageListBean;
import com.vallavan.hktk.videochat.model.response.MessageResponse;
import com.vallavan.hktk.videochat.mvvm.msg.chat.ChatActivity;
import com.vallavan.hktk.videochat.ui.adapter.MessageAdapter;
import com.vallavan.hktk.videochat.widgets.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.Resource2;
import unnamed.ToastUtil;

/**
 * The conversations of a customer-care account, newest first; pulling down reloads, reaching the
 * end loads the next page, and a tap opens the conversation as a customer-care chat.
 */
public class CustomerCareMessageActivity extends BaseActivity2 {
    public CustomerCareMessageViewModel viewModel;
    public MessageAdapter adapter;
    public EasyRecyclerView recyclerView;
    public boolean hasMore;
    public boolean loading;

    /**
     * Starting an activity from a context that is not an Activity, such as the Application, needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerCareMessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easyrecyclerview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(R.string.customer_service);

        this.adapter = new MessageAdapter();
        this.adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MessageListBean item = this.adapter.getData().get(position);
            // The tapped row's aid, name and head open ChatActivity with the "customer_care"
            // source.
            ChatActivity.startActivity(this, item.aid, item.name, item.head, "customer_care", true);
        });
        this.recyclerView = findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setRefreshListener(() -> load(true));
        // canScrollVertically(1) is false once the list cannot move further down, so the next page
        // is requested at the bottom. The loading flag stops repeated scroll events from starting
        // more requests until onMessages clears it.
        this.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
                if (CustomerCareMessageActivity.this.hasMore && !CustomerCareMessageActivity.this.loading
                        && !view.canScrollVertically(1)) {
                    load(false);
                }
            }
        });

        this.viewModel = new ViewModelProvider(this).get(CustomerCareMessageViewModel.class);
        this.viewModel.getMessages().observe(this, this::onMessages);
        load(true);
    }

    /**
     * Writes the title into the toolbar's own TextView, because onCreate hides the action bar
     * title. Nothing happens if the layout has no txt_toolbar_title.
     */
    @Override
    public void setTitle(int titleId) {
        android.widget.TextView title = findViewById(R.id.txt_toolbar_title);
        if (title != null) {
            title.setText(titleId);
        }
    }

    /**
     * isRefresh true asks for the first page and false for the next one. onMessages decides
     * between replacing and appending from response.isRefresh(), not from this argument.
     */
    public void load(boolean isRefresh) {
        this.loading = true;
        this.viewModel.fetchList(isRefresh);
    }

    public void onMessages(Resource2<MessageResponse> resource) {
        // Loading states return early, so loading stays true until a final result or error
        // arrives.
        if (resource.isLoading()) {
            return;
        }
        this.loading = false;
        this.recyclerView.setRefreshing(false);
        // An error shows a toast and leaves the current rows and hasMore unchanged.
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
            return;
        }
        MessageResponse response = resource.getData();
        // A successful result with no data also leaves the list and hasMore as they were.
        if (response == null) {
            return;
        }
        this.hasMore = response.getHasMore();
        // A refresh replaces every row, with an empty list when none came back, so pulling down
        // drops earlier pages. A next page appends, and a null page adds nothing.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList() == null ? new ArrayList<>() : response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
    }
}
