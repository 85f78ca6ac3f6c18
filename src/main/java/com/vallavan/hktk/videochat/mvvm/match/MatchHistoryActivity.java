/*
 * Shows the match record as a paged list fed by MatchViewModel's match record LiveData. load sets
 * loading and asks the view model for a page. onHistory is the only observer: it clears loading,
 * stops the refresh spinner, and either replaces the rows on a refresh or appends them. The scroll
 * listener reads hasMore and loading, so only one next-page request is out at a time, and only
 * after a response has said there is more. Row child taps reach onItemChildClick with the row's
 * item.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;
import com.vallavan.hktk.videochat.widgets.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.ToastUtil;
import unnamed.VideoCallLauncher;

/**
 * The users this user was matched with, latest first; pulling down reloads and reaching the end
 * loads the next page. A row opens the user's page (head), the chat (message) or a video call
 * (play, shown while the user is online).
 */
public class MatchHistoryActivity extends BaseActivity2 {
    public MatchViewModel viewModel;
    public MatchHistoryAdapter adapter;
    public EasyRecyclerView recyclerView;
    /**
     * Starts false, so no next page is asked for until a response sets it.
     */
    public boolean hasMore;
    /**
     * True from load until a non-loading result reaches onHistory, and meanwhile it keeps the
     * scroll listener from sending duplicate page requests.
     */
    public boolean loading;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchHistoryActivity.class);
        // The platform needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
        // not an activity, such as the application.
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
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(R.string.match_history);

        this.adapter = new MatchHistoryAdapter();
        // The item is read from the adapter's data at the tapped position, so the row's data and
        // the tapped child's id decide the action.
        this.adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
                onItemChildClick(this.adapter.getData().get(position), view.getId()));
        this.recyclerView = findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setRefreshListener(() -> load(true));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list can move no further down, that is
                // at its end. onScrolled fires on every scroll step, so the two flags hold it to
                // one request.
                if (MatchHistoryActivity.this.hasMore && !MatchHistoryActivity.this.loading && !view.canScrollVertically(1)) {
                    load(false);
                }
            }
        });

        this.viewModel = new ViewModelProvider(this).get(MatchViewModel.class);
        this.viewModel.getMatchRecordData().observe(this, this::onHistory);
        load(true);
    }

    public void load(boolean isRefresh) {
        this.loading = true;
        // onHistory decides between replacing and appending from the response's own isRefresh, not
        // from this argument.
        this.viewModel.getMatchRecord2(isRefresh);
    }

    public void onHistory(Resource2<ListResponse<MatchHistoryResponse>> resource) {
        // Loading states leave the loading flag set, so no second request goes out in the
        // meantime.
        if (resource.isLoading()) {
            return;
        }
        this.loading = false;
        this.recyclerView.setRefreshing(false);
        // On an error the flags are already reset, so a pull or the next scroll to the end can
        // retry; the rows and hasMore stay as they were.
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
            return;
        }
        ListResponse<MatchHistoryResponse> response = resource.getData();
        // A success without data still counts as finished: loading is already false and hasMore
        // keeps its old value.
        if (response == null) {
            return;
        }
        this.hasMore = response.getHasMore();
        if (response.isRefresh()) {
            // A refresh with no list clears the rows instead of keeping the old ones.
            this.adapter.setNewData(response.getList() == null ? new ArrayList<>() : response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
    }

    public void onItemChildClick(MatchHistoryResponse item, int viewId) {
        // Head opens the user page, message opens the text chat with false as its last argument,
        // and play starts a call tagged "vcall_match"; any other child id does nothing.
        if (viewId == R.id.img_people_item_head) {
            LoginManager.getInstance().toUserPage(this, item.getAid());
        } else if (viewId == R.id.item_msg) {
            LoginManager.getInstance().textChat(this, item.getAid(), item.getName(), item.getHead(), false);
        } else if (viewId == R.id.iv_video_play) {
            VideoCallLauncher.INSTANCE.startMatchHistoryCall(item, this, "vcall_match");
        }
    }
}
