/*
 * Lists the followed users in a RecyclerView fed by FollowedListViewModel. The first load and
 * pull-to-refresh call fetchFollowedList(true); the adapter's load-more callback calls it with
 * false. Each page comes back through the view model's LiveData into showList, which replaces or
 * appends rows and tells the adapter whether more pages remain. Loading of any kind is shown by
 * the refresh spinner.
 */
package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.mvvm.main.followings.FollowedListViewModel;
import com.vallavan.hktk.videochat.ui.adapter.FollowedFragmentAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The "Followed" page of the Like tab: the people the user follows (GET /user/following), with
 * pull-to-refresh and paged load-more.
 */
public final class FollowedFragment extends BaseMvvmFragment<FollowedListViewModel> {
    public static final Companion Companion = new Companion(null);
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FollowedFragmentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_list;
    }

    @Override
    public Class<FollowedListViewModel> getViewModelClass() {
        return FollowedListViewModel.class;
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.adapter = new FollowedFragmentAdapter();
        // false marks a load-more request, as opposed to a refresh. The listener is bound to
        // recyclerView so the adapter can detect scrolling to the end.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().fetchFollowedList(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(() -> getViewModel().fetchFollowedList(true));
    }

    @Override
    public void observeViewModel() {
        // Every page the view model posts is cast unchecked to a ListResponse of SingleChatBean
        // and routed to showList. The lambda returns Unit because the callback is a Kotlin
        // function type.
        observe$default(this, getViewModel().getLiveData(), list -> {
            showList((ListResponse<UserListResponse.SingleChatBean>) list);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().fetchFollowedList(true);
    }

    @Override
    public void showLoading(String tag) {
        // Both refresh and load-more requests spin the refresh indicator; the tag is not used.
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * A refreshed page replaces the list, a later page is appended.
     */
    public void showList(ListResponse<UserListResponse.SingleChatBean> response) {
        // A refresh replaces the rows even when getList() is null. A later page with a null list
        // adds nothing but still updates the load-more state below.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
        // loadMoreComplete re-arms load-more for the next page; loadMoreEnd stops any further
        // load-more calls.
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final FollowedFragment newInstance() {
            FollowedFragment fragment = new FollowedFragment();
            // An empty arguments bundle is attached, so getArguments() is not null for this
            // fragment.
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
