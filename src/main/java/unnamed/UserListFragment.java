/*
 * Shows a two-column staggered grid of users for one area and pages through them with
 * UserListViewModel. initViews reads the area from the arguments and wires the warning view,
 * pull-to-refresh, load-more and click listeners, and onActivityCreated requests the first page.
 * loadData and loadMore call fetchList with a refresh flag, guarded by the shared loading flag.
 * Results observed in observeViewModel reach handleUserListResult through SuccessHandler, and
 * failures reach ErrorHandler. Item clicks open a user page, start a video call or send a
 * greeting, depending on which view was hit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.response.UserListResponse.SingleChatBean;
import com.vallavan.hktk.videochat.mvvm.main.discover.UserListViewModel;
import com.vallavan.hktk.videochat.ui.adapter.HotUserListAdapter;
import com.vallavan.hktk.videochat.widgets.WarningView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UserListFragment extends BaseMvvmFragment<UserListViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until initViews creates it; every read goes through a null check that throws an
     * uninitialized-property exception.
     */
    public HotUserListAdapter adapter;
    /**
     * Read from the "area" argument, default 0; sent with every fetchList call and appended to the
     * fragment tag and the click event name.
     */
    public int area;
    /**
     * Blocks overlapping fetches. It is set by loadData and loadMore and cleared on success, on
     * error, in hideLoading and in onPause.
     */
    public boolean loading;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public WarningView warningView;
    public int clickedPosition = -1;

    @Override
    public String getFragmentTag() {
        // Makes the tag unique per area, so area 3 gives the base tag followed by "-3".
        return super.getFragmentTag() + "-" + this.area;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userlist;
    }

    @Override
    public Class<UserListViewModel> getViewModelClass() {
        return UserListViewModel.class;
    }

    @Override
    public void onParseArguments(Bundle bundle) {
    }

    @Override
    public void observeViewModel() {

        // Each emitted result is passed to SuccessHandler on success or to ErrorHandler on
        // failure.
        BaseMvvmFragment.observe$default(this, ((UserListViewModel) getViewModel()).getChatBeanLiveData(),
                new SuccessHandler(), new ErrorHandler(), false, 8, null);
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        Object argumentsValue = arguments;
        // generic not-empty check; a non-null Bundle always passes it
        if (arguments != null && (argumentsValue instanceof String
                ? ((CharSequence) argumentsValue).length() != 0
                : argumentsValue instanceof Collection ? !((Collection<?>) argumentsValue).isEmpty()
                : !(argumentsValue instanceof Map) || !((Map<?, ?>) argumentsValue).isEmpty())) {
            // Without arguments the area keeps its default of 0.
            this.area = arguments.getInt("area", 0);
        }

        this.warningView = (WarningView) findViewById(R.id.warningview);
        WarningView retryView = this.warningView;
        if (retryView != null) {
            // Retry resets the base state and then requests the first page again.
            retryView.setRetryListener(
                    view -> onRetryClicked(UserListFragment.this, view)
            );
        }

        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        SwipeRefreshLayout layout = this.refreshLayout;
        if (layout != null) {
            layout.setColorSchemeResources(R.color.timo_);
        }

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter must exist before the listeners below are attached and before it is set on
        // the RecyclerView.
        this.adapter = new HotUserListAdapter();
        BaseQuickAdapter quickAdapter = this.adapter;
        if (quickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        quickAdapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            onItemClick(UserListFragment.this, clickedAdapter, view, position);
        });

        quickAdapter = this.adapter;
        if (quickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        quickAdapter.setOnItemChildClickListener((clickedAdapter, view, position) -> {
            onItemChildClick(UserListFragment.this, clickedAdapter, view, position);
        });

        layout = this.refreshLayout;
        if (layout != null) {
            layout.setOnRefreshListener(() -> {
                onRefresh(UserListFragment.this);
            });
        }

        quickAdapter = this.adapter;
        if (quickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // Load-more is bound to the RecyclerView and asks for the next page through loadMore.
        quickAdapter.setOnLoadMoreListener(() -> {
            onLoadMore(UserListFragment.this);
        }, this.recyclerView);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            recycler.setLayoutManager(layoutManager);
        }

        recycler = this.recyclerView;
        if (recycler != null) {
            recycler.setAdapter(this.adapter);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the first page once the activity exists. The loading guard ignores the call if
        // a fetch is already pending.
        this.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the guard on pause means a response that never arrives cannot block loadData or
        // loadMore later.
        this.loading = false;
    }

    @Override
    public void showLoading(String message) {
        // Hides the warning and shows the refresh spinner, but does not touch the loading flag.
        WarningView warning = this.warningView;
        if (warning != null) {
            warning.hide();
        }

        SwipeRefreshLayout layout = this.refreshLayout;
        if (layout != null) {
            layout.setRefreshing(true);
        }

    }

    @Override
    public void hideLoading(String message) {
        // Also releases the fetch guard, so a hidden spinner always allows the next request.
        this.loading = false;
        WarningView warning = this.warningView;
        if (warning != null) {
            warning.hide();
        }

        SwipeRefreshLayout layout = this.refreshLayout;
        if (layout != null) {
            layout.setRefreshing(false);
        }

    }

    /**
     * Positions outside the adapter data are ignored. With 10 items, -1 and 10 both do nothing,
     * and a null bean at a valid position also does nothing. The view argument is not used. For
     * area 2 the tracked event is "user_list_item_click_area_2".
     */
    public final void openUserPage(View view, int position) {
        if (position >= 0) {
            BaseQuickAdapter sizeAdapter = this.adapter;
            if (sizeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            if (position < sizeAdapter.getData().size()) {
                BaseQuickAdapter dataAdapter = this.adapter;
                if (dataAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                }

                SingleChatBean bean = (SingleChatBean) dataAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }

                String aid = bean.aid;
                LoginManager.getInstance().toUserPage(this.getContext(), aid);
                Analytics.getInstance().trackEvent(
                        "user_list_item_click_area_" + this.area
                );
                return;
            }
        }

    }

    /**
     * Used by pull-to-refresh: hides any warning and reloads the first page.
     */
    public final void retryLoad() {
        WarningView warning = this.warningView;
        if (warning != null) {
            warning.hide();
        }

        this.loadData();
    }

    /**
     * Requests the first page (true means refresh) of this fragment's area; fetchList picks the
     * source. Does nothing while a fetch is pending.
     */
    public final void loadData() {
        if (!this.loading) {
            this.loading = true;
            this.getViewModel().fetchList(true, this.area);
        }

    }

    /**
     * Asks for the next page with refresh false, under the same guard as loadData.
     */
    public final void loadMore() {
        if (!this.loading) {
            this.loading = true;
            this.getViewModel().fetchList(false, this.area);

        }
    }

    /**
     * The listener lambdas call these static handlers and pass the fragment in explicitly.
     */
    public static final void onItemClick(
            UserListFragment fragment,
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openUserPage(view, position);
    }

    public static final void onItemChildClick(
            UserListFragment fragment,
            BaseQuickAdapter clickedAdapter,
            View view,
            int position
    ) {
        BaseQuickAdapter dataAdapter = fragment.adapter;
        if (dataAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        SingleChatBean bean = (SingleChatBean) dataAdapter.getData().get(position);
        // The action depends on the id of the clicked child view; ids other than these three are
        // ignored.
        fragment.clickedPosition = -1;

        if (view.getId() == R.id.img_people_item_head) {
            fragment.openUserPage(view, position);
        } else if (view.getId() == R.id.iv_video_play) {
            VideoCallLauncher launcher = VideoCallLauncher.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(bean, "bean");
            String peerAid = bean.aid;
            Intrinsics.checkNotNullExpressionValue(peerAid, "bean.aid");
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Starts a one-to-one call with the bean, its aid, the hosting activity and the
            // literal tag "vcall_discover".
            launcher.startSingleChatCall(bean, peerAid, activity, "vcall_discover");
        } else if (view.getId() == R.id.btn_say_hi) {
            // Say-hi sends the greeting as a text message, behind the login check.
            try {
                fragment.getViewModel().sendHiMsg(bean.aid, fragment.getString(R.string.hi));
            } catch (Throwable e) {
                // Any failure while sending is rethrown wrapped in an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final void onRefresh(UserListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.retryLoad();
    }

    public static final void onLoadMore(UserListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadMore();
    }

    /**
     * Resets the base fragment state before reloading, so a stale error state does not remain
     * after retry.
     */
    public static final void onRetryClicked(
            UserListFragment fragment,
            View view) {

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseMvvmFragment.resetState$default(fragment, null, 1, null);
        fragment.loadData();

    }

    /**
     * Applies one page to the adapter. A refresh replaces all data with the list as it came. An
     * appended page is first filtered: the current user and every aid already in the adapter are
     * dropped. For example, with A and B shown, a page of B, C and the user's own aid adds only C.
     * The load-more footer then follows hasMore.
     */
    public final void handleUserListResult(boolean refresh, ListResponse<SingleChatBean> response) {
        List items;
        BaseQuickAdapter current;
        Iterator iterator;
        BaseQuickAdapter loadMoreAdapter;
        {
            Analytics.getInstance().trackEvent("user_list_succeed");
            // Cleared before the possible loadMore call below; otherwise the guard would turn that
            // call into a no-op.
            this.loading = false;
            loadMoreAdapter = null;
            if (refresh) {
                current = this.adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    current = null;
                }

                current.setNewData(response.getList());
            } else {
                // Filtering works on a mutable copy, so the response's own list is left unchanged.
                items = CollectionsKt.toMutableList(response.getList());
                iterator = items.iterator();

                while (iterator.hasNext()) {
                    SingleChatBean it = (SingleChatBean) iterator.next();

                    if (AppConfig.Companion.isCurrentUser(it.aid)) {
                        iterator.remove();
                        continue;
                    }

                    // dedupe against current adapter data
                    current = this.adapter;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        current = null;
                    }
                    // Compares each new item with every existing one by aid, so the cost grows
                    // with page size times list size.
                    for (SingleChatBean existing : (List<SingleChatBean>) (current.getData())) {
                        if (TextUtils.equals(it.aid, existing.aid)) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                current = this.adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    current = null;
                }

                current.addData(items);
            }

            if (response.getHasMore()) {
                current = this.adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    current = null;
                }

                current.loadMoreComplete();
                current = this.adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    current = null;
                }

                current.setEnableLoadMore(true);
                // Decided on the unfiltered response list, so a page emptied only by filtering
                // does not trigger an immediate next fetch.
                if (response.getList().isEmpty()) {
                    this.loadMore();
                }
            } else {
                current = this.adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    current = null;
                }

                // Marks the end of the data and then turns load-more off, so no further pages are
                // requested.
                current.loadMoreEnd();
                current = this.adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                } else {
                    loadMoreAdapter = current;
                }

                loadMoreAdapter.setEnableLoadMore(false);
            }

        }
    }

    /**
     * Static accessors that let code outside the class read the adapter and warning view and set
     * the loading flag.
     */
    public static final HotUserListAdapter access$getAdapter$p(UserListFragment fragment) {
        HotUserListAdapter listAdapter = fragment.adapter;
        return listAdapter;
    }

    public static final WarningView access$getWarningView$p(UserListFragment fragment) {
        return fragment.warningView;
    }

    public static final void access$setLoading$p(UserListFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the area under "area", the key initViews reads back.
         */
        public final UserListFragment newInstance(int area) {
            Bundle bundle = new Bundle();
            bundle.putInt("area", area);
            UserListFragment fragment = new UserListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Handles a failed fetch. With nothing shown yet it displays the no-network warning; otherwise
     * it marks the load-more footer as failed so the list stays visible.
     */
    private final class ErrorHandler extends Lambda implements Function1 {

        public ErrorHandler() {
            super(1);
        }

        public final void onError(Resource2<ListResponse<SingleChatBean>> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Releases the fetch guard so retry or load-more can request again.
            loading = false;
            BaseQuickAdapter current = adapter;
            BaseQuickAdapter failAdapter = null;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            if (current.getData().isEmpty()) {
                WarningView warning = warningView;
                if (warning != null) {
                    warning.showNoNetwork();
                }
            } else {
                current = adapter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                } else {
                    failAdapter = current;
                }

                failAdapter.loadMoreFail();

            }
            Analytics.getInstance().trackEvent("user_list_failed");
        }

        /**
         * Adapts the Function1 call to onError and returns Unit.
         */
        @Override
        public Object invoke(Object p1) {
            onError((Resource2<ListResponse<SingleChatBean>>) p1);
            return Unit.INSTANCE;
        }
    }

    private final class SuccessHandler extends Lambda implements Function1 {

        public SuccessHandler() {
            super(1);
        }

        /**
         * Passes the response's own isRefresh flag, not any value kept by the fragment, to decide
         * between replacing and appending.
         */
        public final void onSuccess(ListResponse<SingleChatBean> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            UserListFragment.this.handleUserListResult(it.isRefresh(), it);
        }

        @Override
        public Object invoke(Object p1) {
            // Adapts the Function1 call to onSuccess and returns Unit.
            onSuccess((ListResponse<SingleChatBean>) p1);
            return Unit.INSTANCE;
        }
    }
}
