/*
 * Shows the match history in a RecyclerView. initData asks MatchViewModel for the first page,
 * pull-to-refresh asks again with true, and the adapter's load-more asks with false. Each page the
 * view model posts to getMatchRecordData reaches showList, which replaces or appends the rows and
 * then tells the adapter whether more pages remain. The swipe spinner doubles as the loading
 * indicator through showLoading and hideLoading.
 */
package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;
import com.vallavan.hktk.videochat.mvvm.match.MatchViewModel;
import com.vallavan.hktk.videochat.ui.adapter.MatchUserListAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The "Matched" page of the Like tab: the user's match history (GET /match/history), with
 * pull-to-refresh and paged load-more.
 */
public final class MatchedFragment extends BaseMvvmFragment<MatchViewModel> {
    public static final Companion Companion = new Companion(null);
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MatchUserListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_list;
    }

    @Override
    public Class<MatchViewModel> getViewModelClass() {
        return MatchViewModel.class;
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.adapter = new MatchUserListAdapter();
        // Load-more passes false so the view model fetches the next page rather than the first;
        // recyclerView must already be found, which is why this follows the findViewById calls.
        this.adapter.setOnLoadMoreListener(() -> getViewModel().getMatchRecord2(false), this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(() -> getViewModel().getMatchRecord2(true));
    }

    @Override
    public void observeViewModel() {
        // Each posted value is cast to a ListResponse page of MatchHistoryResponse and handed to
        // showList.
        observe$default(this, getViewModel().getMatchRecordData(), list -> {
            showList((ListResponse<MatchHistoryResponse>) list);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().getMatchRecord2(true);
    }

    @Override
    public void showLoading(String tag) {
        // The tag is ignored: any loading the base class reports shows the same swipe spinner.
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading(String tag) {
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * A refreshed page replaces the list, a later page is appended.
     */
    public void showList(ListResponse<MatchHistoryResponse> response) {
        // The refresh branch calls setNewData whatever the list holds, while the append branch
        // skips a null list, so a null later page only updates the load-more state below.
        if (response.isRefresh()) {
            this.adapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.adapter.addData(response.getList());
        }
        // hasMore true re-arms load-more for the next scroll to the end; false marks the list as
        // finished through loadMoreEnd.
        if (response.getHasMore()) {
            this.adapter.loadMoreComplete();
        } else {
            this.adapter.loadMoreEnd();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Creates the fragment with an empty arguments Bundle; the fragment reads no arguments
         * itself.
         */
        public final MatchedFragment newInstance() {
            MatchedFragment fragment = new MatchedFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
