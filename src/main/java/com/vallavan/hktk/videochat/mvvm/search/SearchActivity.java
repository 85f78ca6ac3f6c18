/*
 * Searches users by a typed key and lists the results with paging. The search button trims the key
 * and starts a fresh search through SearchViewModel. The list's load-more callback asks for the
 * next page of the key the view model last used. The result observer replaces the list on a
 * refresh and appends otherwise, then tells the adapter whether more pages exist. Nothing is
 * loaded until the user searches.
 */
package com.vallavan.hktk.videochat.mvvm.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.ui.adapter.UserListAdapter;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.ListResponse;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Finds users by name or id; a result opens that user's page.
 */
public final class SearchActivity extends BaseViewModelHost<SearchViewModel> {
    public EditText keyEdit;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
        setTitle(R.string.search_sumbit);
        ActivityExt.setupToolbar(this);
        this.keyEdit = findViewById(R.id.et_search);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.adapter = new UserListAdapter();
        // A tap opens the page of the tapped user, found by its aid. Positions with no item are
        // ignored.
        this.adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            UserListResponse.SingleChatBean item = this.adapter.getItem(position);
            if (item != null) {
                LoginManager.getInstance().toUserPage(this, item.aid);
            }
        });
        // Paging uses the key stored in the view model, not the text box. Editing the box without
        // pressing search keeps paging the old key.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().search(getViewModel().key, false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        ViewUtils.setOnClick(findViewById(R.id.btn_search), view -> {
            String key = this.keyEdit.getText().toString().trim();
            // An empty or whitespace-only key sends no request.
            if (TextUtils.isEmpty(key)) {
                ToastUtil.show(R.string.search_empty);
            } else {
                // refresh=true resets the view model to page 1 and lets the observer replace the
                // list.
                getViewModel().search(key, true);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getResultLiveData(), response -> {
            ListResponse<UserListResponse.SingleChatBean> result = (ListResponse<UserListResponse.SingleChatBean>) response;
            // A refresh replaces the list, and an empty first page is reported to the user. A
            // later page only appends and is ignored when its list is null.
            if (result.isRefresh()) {
                this.adapter.setNewData(result.getList());
                if (result.getList() == null || result.getList().isEmpty()) {
                    ToastUtil.show(R.string.search_no_result);
                }
            } else if (result.getList() != null) {
                this.adapter.addData(result.getList());
            }
            // Decides whether the adapter keeps offering load-more or shows the end of the list.
            if (result.getHasMore()) {
                this.adapter.loadMoreComplete();
            } else {
                this.adapter.loadMoreEnd();
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }
}
