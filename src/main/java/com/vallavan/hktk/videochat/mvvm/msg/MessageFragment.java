/*
 * Builds the Messages tab from two view models: CustomerCareMessageViewModel for the paged
 * conversations and OfficialViewModel for the official notices. refresh is the single reload path:
 * it asks for the first conversation page and for the officials. It runs on first data, on
 * pull-down, on return to the tab and on each message or gift event, while load-more asks for
 * later pages. Edit mode lives in the adapter's editMode flag and in each item's isChecked field.
 * Pin and delete send their requests, and afterEdit then leaves edit mode and refreshes.
 */
package com.vallavan.hktk.videochat.mvvm.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.MessageListBean;
import com.vallavan.hktk.videochat.model.response.MessageResponse;
import com.vallavan.hktk.videochat.model.response.OfficialResponse;
import com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareMessageViewModel;
import com.vallavan.hktk.videochat.ui.adapter.MessageAdapter;
import com.vallavan.hktk.videochat.ui.adapter.OfficialAdapter;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.BaseMvvmFragment;
import unnamed.ListResponse;
import unnamed.MessageEvent;
import unnamed.ReceiveGiftEvent;
import unnamed.ToastUtil;

/**
 * The Messages tab: the entries of the system notices and customer care, the official notices, then
 * the conversations (GET /msg/conversations) with pull-to-refresh and paged load-more, fetched again
 * when a message or gift comes in and when the tab shows again. A tap opens the chat; in edit mode a
 * tap checks the row, and the checked conversations are pinned (or unpinned) or deleted. A host is
 * offered the auto reply once.
 */
public final class MessageFragment extends BaseMvvmFragment<CustomerCareMessageViewModel> {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecyclerView officialRecyclerView;
    public MessageAdapter adapter;
    public OfficialAdapter officialAdapter;
    public OfficialViewModel officialViewModel;
    /**
     * Its text switches between cancel and msg_edit as edit mode changes.
     */
    public TextView editButton;
    /** Set after the first resume: later ones (back from a chat) fetch the list again. */
    public boolean resumed;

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
        // Scoped to this fragment; observeViewModel and refresh both use it, so it must exist
        // before either runs.
        this.officialViewModel = new ViewModelProvider(this).get(OfficialViewModel.class);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.officialRecyclerView = (RecyclerView) findViewById(R.id.rv_official);
        findViewById(R.id.msg_system_notice).setOnClickListener(v -> LoginManager.getInstance().systemNotifications(getContext()));
        findViewById(R.id.msg_customer_care).setOnClickListener(v -> openCustomerCare());

        this.officialAdapter = new OfficialAdapter();
        this.officialRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.officialRecyclerView.setAdapter(this.officialAdapter);

        this.adapter = new MessageAdapter();
        // Load-more asks for a later page with false, bound to this recycler view.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().fetchList(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(this::refresh);
        this.adapter.setOnItemClickListener((a, view, position) -> onItemClick(position));
        this.editButton = (TextView) findViewById(R.id.btn_msg_edit);
        // Each tap flips the adapter's current edit mode.
        this.editButton.setOnClickListener(v -> setEditMode(!this.adapter.editMode));
        findViewById(R.id.btn_msg_pin).setOnClickListener(v -> pinChecked());
        findViewById(R.id.btn_msg_delete).setOnClickListener(v -> deleteChecked());
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getMessages(), messages -> {
            showMessages((MessageResponse) messages);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        observe$default(this, this.officialViewModel.getOfficialData(), officials -> {
            // The official list replaces the notices as a whole, without paging.
            this.officialAdapter.setNewData(((ListResponse<OfficialResponse>) officials).getList());
            return Unit.INSTANCE;
        }, null, false, 4, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refresh();
        if (AppConfig.isHost() && !UserInfo.INSTANCE.isShowAutoRelayDialog()) {
            DialogFactory.showAutoReplyDialog(requireActivity());
        }
    }

    /**
     * A customer-care account opens the conversations it answers; any other user opens its chat with
     * customer care.
     */
    public void openCustomerCare() {
        if (UserInfo.INSTANCE.getCustomerCare() == 1) {
            LoginManager.getInstance().toCustomerCareMessage(getContext());
        } else {
            LoginManager.getInstance().toCustomerCare(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.resumed) {
            refresh();
        }
        this.resumed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by hide and show does not resume the fragment, so showing it again
        // reloads here.
        if (!hidden) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGift(ReceiveGiftEvent event) {
        refresh();
    }

    public void onItemClick(int position) {
        MessageListBean item = this.adapter.getItem(position);
        // In edit mode a tap only toggles the check and redraws that row; no chat opens.
        if (this.adapter.editMode) {
            item.isChecked = !item.isChecked;
            this.adapter.notifyItemChanged(position);
        } else {
            LoginManager.getInstance().textChat(getContext(), item.aid, item.name, item.head, item.isCustomer);
        }
    }

    /** The checkboxes and the pin and delete buttons show in edit mode only. */
    public void setEditMode(boolean enable) {
        this.adapter.setEditMode(enable);
        this.editButton.setText(enable ? R.string.cancel : R.string.msg_edit);
        findViewById(R.id.btn_msg_pin).setVisibility(enable ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_msg_delete).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public List<MessageListBean> checked() {
        // Rows come in adapter order, and the list is empty when nothing is checked.
        List<MessageListBean> checked = new ArrayList<>();
        for (MessageListBean item : this.adapter.getData()) {
            if (item.isChecked) {
                checked.add(item);
            }
        }
        return checked;
    }

    /** A pinned conversation is unpinned, any other pinned; then the list is fetched again. */
    public void pinChecked() {
        // concatMap sends one pin request at a time, in row order. isTop 1 sends 0 and anything
        // else sends 1. With nothing checked the stream completes at once, so edit mode still ends
        // and the list refreshes.
        afterEdit(Observable.fromIterable(checked())
                .concatMap(item -> ApiRepository.INSTANCE.pinChat(item.aid, item.isTop == 1 ? 0 : 1)));
    }

    public void deleteChecked() {
        List<String> aids = new ArrayList<>();
        for (MessageListBean item : checked()) {
            aids.add(item.aid);
        }
        // All checked aids go in one request. With none, no request is sent and afterEdit still
        // completes.
        afterEdit(aids.isEmpty() ? Observable.empty() : ApiRepository.INSTANCE.deleteMessages(1, aids));
    }

    public void afterEdit(Observable<?> calls) {
        // Only completion matters, and the subscription is handed to the view model's disposables.
        getViewModel().addDisposable(calls.ignoreElements().subscribe(() -> {
            setEditMode(false);
            refresh();
        }, error -> ToastUtil.show(String.valueOf(error.getMessage()))));
    }

    public void refresh() {
        // true asks for a fresh first page of conversations.
        getViewModel().fetchList(true);
        this.officialViewModel.fetchOfficials();
    }

    @Override
    public void showLoading(String tag) {
        // Loading shown by the view model is drawn as the pull-down spinner.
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
        // loadMoreComplete lets the adapter ask for the next page at the end of the list, and
        // loadMoreEnd stops any further load-more calls.
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }
}
