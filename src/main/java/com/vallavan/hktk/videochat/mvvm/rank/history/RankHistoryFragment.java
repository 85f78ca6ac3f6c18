/*
 * Shows one rank history screen: the top weekly entry as a headline with avatar, name and online
 * status, and a daily ranking list below it. The rank type comes from the fragment arguments.
 * initViews uses it to pick the headline artwork and title, and it is passed to the view model on
 * the first load and on each pull-to-refresh. Each response from the view model's live data
 * reaches onResponse, which redraws the headline from the first weekly entry and refills the
 * shared rankList behind the adapter. Tapping a non-anonymous entry, in the list or on the
 * headline avatar, opens that user's page.
 */
package com.vallavan.hktk.videochat.mvvm.rank.history;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.RankHistoryBean;
import com.vallavan.hktk.videochat.model.RankHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMvvmFragment;
import kotlin.jvm.functions.Function1;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Lambda;
import unnamed.AppConfig;
import unnamed.RankHistoryViewModel;
import unnamed.RankItemDecoration;
import unnamed.TextViewUtils;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class RankHistoryFragment extends BaseMvvmFragment<RankHistoryViewModel> {

    public static final Companion Companion = new Companion();
    public RankHistoryAdapter rankAdapter;
    /**
     * This is the same list instance handed to the adapter in initViews; onResponse clears and
     * refills it instead of reassigning it, so the adapter keeps showing this list.
     */
    public final List<RankHistoryBean> rankList = new ArrayList<>();
    /**
     * Read from the arguments in initViews, defaulting to 2; 0 selects the queen headline
     * resources, 1 the king ones, and any other value leaves the layout's own.
     */
    public int rankType;
    public RecyclerView dailyRankList;
    public ImageView headBoxView;
    public ImageView weeklyHeadView;
    public TextView statusView;
    public TextView nameView;
    public TextView weeklyTitleView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_history;
    }

    @Override
    public Class<RankHistoryViewModel> getViewModelClass() {
        return RankHistoryViewModel.class;
    }

    @Override
    public void initViews() {
        Bundle extras = getArguments();
        if (extras != null) {
            // A missing key also falls back to 2, the same as having no arguments at all.
            rankType = extras.getInt("fragment_rank_type", 2);
        } else {
            rankType = 2;
        }

        headBoxView = (ImageView) findViewById(R.id.head_box);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        weeklyHeadView = (ImageView) findViewById(R.id.ic_weekly_head);
        statusView = (TextView) findViewById(R.id.status);
        nameView = (TextView) findViewById(R.id.name);
        weeklyTitleView = (TextView) findViewById(R.id.weekly_title);
        dailyRankList = (RecyclerView) findViewById(R.id.daily_rank_list);
        switch (rankType) {
            case 0:
                if (headBoxView != null) {
                    headBoxView.setImageResource(R.drawable.ic_history_queen_headbox);
                }
                if (weeklyTitleView != null) {
                    weeklyTitleView.setText(R.string.weekly_queen);
                }
                break;
            case 1:
                if (headBoxView != null) {
                    headBoxView.setImageResource(R.drawable.ic_history_king_headbox);
                }
                if (weeklyTitleView != null) {
                    weeklyTitleView.setText(R.string.weekly_king);
                }
                break;
            default:
                break;
        }
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.timo_));
        }
        if (dailyRankList != null) {
            dailyRankList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }
        // Must be created before the click listener below is set, since that call has no null
        // guard.
        rankAdapter = new RankHistoryAdapter(rankList);
        if (dailyRankList != null) {
            dailyRankList.addItemDecoration(new RankItemDecoration());
        }
        if (dailyRankList != null) {
            dailyRankList.setAdapter(rankAdapter);
        }
        if (refreshLayout != null) {
            // Pull-to-refresh reloads the same rank type; the result arrives through the observer
            // set up in observeViewModel, not here.
            refreshLayout.setOnRefreshListener(() -> getViewModel().loadRankHistory(rankType));
        }
        rankAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // Anonymous entries (isAnonymous not 0) are ignored, so their users cannot be opened
            // from the list.
            RankHistoryBean weeklyRank = (RankHistoryBean) adapter.getData().get(position);
            if (weeklyRank != null && weeklyRank.isAnonymous() == 0) {
                LoginManager.getInstance().toUserPage(getContext(), weeklyRank.getAid());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the rankType that initViews set, so it relies on initViews having run first.
        getViewModel().loadRankHistory(rankType);
    }

    @Override
    public void showLoading(String msg) {
        // Loading state is shown only through the swipe-refresh spinner; if the layout has no
        // refresh view there is no indicator.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading(String msg) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void observeViewModel() {
        // Callback handed to the base class for each rank history response
        final class ResponseObserver extends Lambda implements Function1 {
            ResponseObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onResponse((RankHistoryResponse) o);
                return Unit.INSTANCE;
            }
        }
        // Wraps onResponse in a Kotlin function object so the base class's observe helper can
        // deliver each live-data value to it.
        BaseMvvmFragment.observe$default(this, getViewModel().getLiveData(), new ResponseObserver(), null, false, 12, null);
    }

    private void onResponse(RankHistoryResponse rankHistoryResponse) {
        List<RankHistoryBean> weeklyRank = rankHistoryResponse.getWeeklyRank();
        // A null weekly list and an empty one both fall back to the default header for this rank
        // type and hide the status; the name text is left as it was.
        if (weeklyRank != null) {
            if (weeklyRank.isEmpty()) {
                if (weeklyHeadView != null) {
                    weeklyHeadView.setImageResource(AppConfig.getDefaultHeader(rankType));
                }
                if (statusView != null) {
                    ViewUtils.hide(statusView);
                }
            } else {
                // Only the first weekly entry fills the headline; a public one gets its avatar
                // loaded with this rank type's default header as placeholder, its name, and a
                // click handler that opens its page.
                if (weeklyRank.get(0).isAnonymous() == 0) {
                    ImageLoader2.getInstance().load(
                            getContext(),
                            new ImageRequest2.Builder()
                                    .setSource(weeklyRank.get(0).getHead())
                                    .setTarget(weeklyHeadView)
                                    .setCenterCrop()
                                    .setPlaceholderResId(AppConfig.getDefaultHeader(rankType))
                                    .build()
                    );
                    if (nameView != null) {
                        nameView.setText(weeklyRank.get(0).getUsername());
                    }
                    if (weeklyHeadView != null) {
                        ViewUtils.setOnClick(weeklyHeadView, new WeeklyHeadClickListener(this, weeklyRank));
                    }
                } else {
                    // For an anonymous top entry the name is masked as three asterisks and a fixed
                    // default avatar is shown; no new click handler is attached.
                    if (nameView != null) {
                        nameView.setText("***");
                    }
                    if (weeklyHeadView != null) {
                        weeklyHeadView.setImageResource(R.drawable.ic_default_header_male_round);
                    }
                }
                int state = weeklyRank.get(0).getStatus();
                // Status 0 hides the label, 1 shows it as online and 2 as calling, each with a
                // matching color and icon; any other value leaves the label as an earlier response
                // set it.
                switch (state) {
                    case 0:
                        if (statusView != null) {
                            ViewUtils.hide(statusView);
                        }
                        break;
                    case 1:
                        if (statusView != null) {
                            ViewUtils.show(statusView);
                        }
                        if (statusView != null) {
                            statusView.setText(getString(R.string.user_status_online));
                        }
                        if (statusView != null) {
                            statusView.setTextColor(requireContext().getResources().getColor(R.color.online_text_color));
                        }
                        TextViewUtils.setDrawable(statusView, R.drawable.ic_user_status_online);
                        break;
                    case 2:
                        if (statusView != null) {
                            ViewUtils.show(statusView);
                        }
                        if (statusView != null) {
                            statusView.setText(getString(R.string.user_status_calling));
                        }
                        if (statusView != null) {
                            statusView.setTextColor(requireContext().getResources().getColor(R.color.calling_text_color));
                        }
                        TextViewUtils.setDrawable(statusView, R.drawable.ic_user_status_calling);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (weeklyHeadView != null) {
                weeklyHeadView.setImageResource(AppConfig.getDefaultHeader(rankType));
            }
            if (statusView != null) {
                ViewUtils.hide(statusView);
            }
        }
        if (rankHistoryResponse.getDailyRank() != null) {
            int postion = 0;
            // Tags daily entries by position parity, so entries at index 0, 1, 2, 3 get types 0,
            // 1, 0, 1.
            for (RankHistoryBean rankHistoryBean : rankHistoryResponse.getDailyRank()) {
                rankHistoryBean.setType(postion % 2);
                postion++;
            }
        }
        // The list is cleared even when the daily list is null, so a response without one empties
        // the list on screen.
        rankList.clear();
        if (rankHistoryResponse.getDailyRank() != null) {
            rankList.addAll(rankHistoryResponse.getDailyRank());
        }
        rankAdapter.notifyDataSetChanged();
    }

    public static final class Companion {

        /**
         * Stores rankType under the same key that initViews reads back.
         */
        public final RankHistoryFragment newInstance(int rankType) {
            Bundle args = new Bundle();
            args.putInt("fragment_rank_type", rankType);
            RankHistoryFragment historyFragment = new RankHistoryFragment();
            historyFragment.setArguments(args);
            return historyFragment;
        }
    }

}
