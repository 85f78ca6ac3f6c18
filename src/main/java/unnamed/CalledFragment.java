/*
 * A list page of call history built on its view model. initViews wires pull-to-refresh to fetch
 * page 1 and the adapter's load-more to fetch the next page. observeViewModel feeds each result to
 * showList, and initData starts the first load. Row buttons either start a call to that row's user
 * or open a text chat with them.
 */
package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.response.CallHistoryResponse;
import com.vallavan.hktk.videochat.ui.adapter.CallFragmentAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The "Called" page of the Like tab: the people the user called or was called by, with
 * pull-to-refresh and paged load-more; a row calls its user back or opens the chat.
 */
public final class CalledFragment extends BaseMvvmFragment<CallHistoryViewModel> {
    /**
     * Static holder of the newInstance factory, reached as CalledFragment.Companion.
     */
    public static final Companion Companion = new Companion(null);
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CallFragmentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_list;
    }

    @Override
    public Class<CallHistoryViewModel> getViewModelClass() {
        return CallHistoryViewModel.class;
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.adapter = new CallFragmentAdapter();
        // Load-more passes false, so the view model moves on to the next page.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().fetchCallHistory(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> onRowChildClick(view, position));
        this.refreshLayout.setOnRefreshListener(() -> getViewModel().fetchCallHistory(true));
    }

    @Override
    public void observeViewModel() {
        // Each delivered result is cast to a ListResponse and shown by showList.
        observe$default(this, getViewModel().getCallHistoryData(), list -> {
            showList((ListResponse<CallHistoryResponse>) list);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().fetchCallHistory(true);
    }

    @Override
    public void showLoading(String tag) {
        // The swipe spinner serves as the loading indicator whatever the tag.
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * A refreshed page replaces the list, a later page is appended.
     */
    public void showList(ListResponse<CallHistoryResponse> response) {
        // A refresh replaces the rows even when the list is null, while a later page with a null
        // list adds nothing.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
        // With more pages left, the adapter is told that this load has finished; otherwise it is
        // told that the list has ended.
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }

    /** A row's video-chat button calls its user back; its message button opens the chat. */
    public void onRowChildClick(android.view.View view, int position) {
        CallHistoryResponse item = this.adapter.getItem(position);
        // A position with no item is ignored.
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.item_video_chat) {
            // The row itself is passed on, with the source tag vcall_history.
            VideoCallLauncher.INSTANCE.startCallHistoryCall(item, getContext(), "vcall_history");
        } else if (view.getId() == R.id.item_msg) {
            LoginManager.getInstance().textChat(getContext(), item.getAid(), item.getName(), item.getHead(), false);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final CalledFragment newInstance() {
            CalledFragment fragment = new CalledFragment();
            // The fragment always gets an empty arguments Bundle.
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
