/*
 * Shows one leaderboard tab, chosen by the type, period and source read from the fragment
 * arguments. It builds a list with a header for the first-place entry and, for some users, a
 * footer for the viewer's own rank. The list is requested from RankViewModel on every resume and
 * on pull-to-refresh, and each response goes through onRankLoaded. That method moves the first
 * entry into the header, gives the rest to the adapter and binds the viewer's own entry into the
 * footer. The view fields are filled by bindFirstRankViews and bindItemViews, so those must run
 * before any data is bound. Row taps open a user page, and header first-place clicks are routed
 * through SingleClickAspect.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.model.response.RankResponse;
import com.vallavan.hktk.videochat.mvvm.rank.history.HistoryRankActivity;
import com.vallavan.hktk.videochat.ui.adapter.RankingAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConfig;
import org.aspectj.runtime.reflect.Factory;
import unnamed.RewardEvent;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import android.graphics.Bitmap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Analytics;
import kotlin.Unit;
import unnamed.ViewExtKt;
import unnamed.AspectArgs;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import unnamed.ViewUtils;
import org.aspectj.lang.JoinPoint;
import kotlin.TuplesKt;
import unnamed.BaseMvvmFragment;
import kotlin.collections.MapsKt;
import unnamed.ImageRequest2;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import unnamed.ImageLoader2;
import org.greenrobot.eventbus.EventBus;
import unnamed.TextViewUtils;

public final class RankingChildFragment extends BaseMvvmFragment<RankViewModel> implements View.OnClickListener {
    /**
     * Static part describing execution of onClick(View); setupJoinPoints fills it in the static
     * initializer, so it is set before any click can build a join point from it.
     */
    public static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Shared factory whose newInstance writes the argument keys that initViews reads back.
     */
    public static final RankingFragmentFactory Companion = new RankingFragmentFactory(null);

    public RecyclerView recyclerView;
    public RankingAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    /**
     * Board type taken from the arguments, default 2; the code branches on 1 to 4 for icons,
     * footer visibility, the history entry and masking.
     */
    public int rankType;
    /**
     * Period key: "d" (also the default), "h" or "w"; it selects the reward post, the history
     * entry and the "10+", "50+" or "100+" caps in bindRankItem.
     */
    public String rankPos = "";
    /**
     * First-place entry removed from the list on each refresh; kept so a header click can open
     * that user's page.
     */
    public RankResponse.RankBean firstBean;
    public View headerView;
    public View footerView;
    public TextView nameText;
    public TextView statusText;
    public TextView orderText;
    public ImageView orderImage;
    public ImageView headerImage;

    public ImageView premiumBg;//会员头框
    public ImageView anonymousImage;//匿名

    public TextView firstNameText;
    public TextView firstHeatText;
    public TextView firstStatusText;
    public View propertyIcon;
    public ImageView firstHeader;
    public RelativeLayout firstRankLayout;
    public TextView myRankText;
    /**
     * Source of the fragment, default 1; when it is 2, onRankLoaded cuts the board to its first 10
     * entries.
     */
    public int rankFrom;


    @Override
    public Class<RankViewModel> getViewModelClass() {
        return RankViewModel.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // Arguments are read before any view binding, because bindFirstRankViews and the adapter
        // both depend on rankType and rankPos.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String rankPosArg = arguments.getString("fragment_rank_pos", "d");
            Intrinsics.checkNotNullExpressionValue(rankPosArg, "it.getString(Constants.B…ANK_POS, Constants.DAILY)");
            this.rankPos = rankPosArg;
            this.rankType = arguments.getInt("fragment_rank_type", 2);
            this.rankFrom = arguments.getInt("fragment_rank_from", 1);

        }

        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setColorSchemeResources(R.color.timo_);
        }

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Inflated without a parent, so the adapter owns it as a header; bindFirstRankViews then
        // caches its child views in fields.
        this.headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.header_ranking, null);
        this.bindFirstRankViews(this.headerView);

        this.adapter = new RankingAdapter(this.rankType);
        // The footer holding the viewer's own rank exists only for non-type-2 boards, when not in
        // lock status and when logged in; otherwise bindRankItem may create it later.
        if (this.rankType != 2) {
            if (!AppConfig.profileConfig.isLockStatus() && AppConfig.profileConfig.isLoggedIn()) {
                this.footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.footer_ranking, null);
                this.bindItemViews(footerView);
                adapter.addFooterView(this.footerView);
            }
        }

        // Row taps are handed to the static onItemClick, which checks the position against the
        // data list before reading an entry.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) ->
                onItemClick(RankingChildFragment.this, quickAdapter, view, position));
        // Child-view taps send a greeting to the tapped entry's aid, using the text from
        // R.string.hi.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> this.getViewModel()
                .sendHi(((RankResponse.RankBean) quickAdapter.getData().get(position)).aid, this.getString(R.string.hi)));
        if (swipeRefresh != null) swipeRefresh.setOnRefreshListener(this::refreshRankList);

        this.adapter.addHeaderView(this.headerView);
        // Vertical (orientation 1), not reversed; the list scrolls top to bottom with the header
        // first.
        this.layoutManager = new LinearLayoutManager(this.getActivity(), 1, false);
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(this.layoutManager);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.adapter);
        }
    }


    @Override
    public void showLoading(String tag) {

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(true);
        }

    }

    @Override
    public void hideLoading(String tag) {

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void observeViewModel() {
        // Each loaded RankResponse goes to onRankLoaded with isRefresh set to true, so the
        // first-place split runs on every delivery; null is passed as the second callback.
        BaseMvvmFragment.observe$default(this, this.getViewModel().getRankListLiveData(), (Function1) (new Function1() {
            @Override
            public Object invoke(Object value) {
                this.onChanged((RankResponse) value);
                return Unit.INSTANCE;
            }

            public final void onChanged(RankResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RankingChildFragment.this.onRankLoaded(true, it);
            }
        }), (Function1) null, false, 12, (Object) null);
        // Any value published on the rank-bean live data triggers a fresh request for the current
        // type and period; the value itself is only null-checked.
        BaseMvvmFragment.observe$default(this, this.getViewModel().getRankBeanLiveData(), (Function1) (new Function1() {
            @Override
            public Object invoke(Object value) {
                this.onChanged((RankResponse.RankBean) value);
                return Unit.INSTANCE;
            }

            public final void onChanged(RankResponse.RankBean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RankingChildFragment.this.getViewModel().getRankList(rankType, rankPos);
            }
        }), (Function1) null, false, 12, (Object) null);
    }

    /**
     * Caches the first-place header views in fields; with a null headerView every field becomes
     * null, and later binding skips them through null checks.
     */
    public final void bindFirstRankViews(View headerView) {
        this.firstNameText = headerView != null ? (TextView) headerView.findViewById(R.id.ranking_first_name) : null;
        this.firstHeatText = headerView != null ? (TextView) headerView.findViewById(R.id.ranking_first_heat) : null;
        this.firstHeader = headerView != null ? (ImageView) headerView.findViewById(R.id.ranking_first_header) : null;
        this.firstStatusText = headerView != null ? (TextView) headerView.findViewById(R.id.ranking_first_status) : null;
        this.propertyIcon = headerView != null ? headerView.findViewById(R.id.ic_property_first) : null;
        this.firstRankLayout = headerView != null ? (RelativeLayout) headerView.findViewById(R.id.ranking_first) : null;
        this.myRankText = headerView != null ? (TextView) headerView.findViewById(R.id.my_rank) : null;


        // click first rank layout
        if (this.firstRankLayout != null) {
            this.firstRankLayout.setOnClickListener(this);
        }

        ImageView historyRankEnter = headerView != null ? (ImageView) headerView.findViewById(R.id.ic_history_rank_enter) : null;
        if (historyRankEnter != null) {
            // The history entry shows only on the daily board and never for type 4; for example,
            // type 1 with "d" shows it, type 1 with "w" hides it.
            historyRankEnter.setVisibility(Intrinsics.areEqual(rankPos,"d") && rankType !=4  ? View.VISIBLE : View.GONE );
        }
        if (this.rankType == 1) {
            if (historyRankEnter != null) {
                historyRankEnter.setImageResource(R.drawable.ic_king_enter);
            }
        } else if (this.rankType == 2) {
            if (historyRankEnter != null) {
                historyRankEnter.setImageResource(R.drawable.ic_queen_enter);
            }
        }

        if (historyRankEnter != null) {
            ViewUtils.setOnClickListener(historyRankEnter, (Function1) (new Function1() {
                public final void onViewClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The history screen gets 1 for type 1 and 0 for every other type.
                    HistoryRankActivity.companion.start(RankingChildFragment.this.getContext(), rankType==1? 1 : 0);
                }

                @Override
                public Object invoke(Object value) {
                    this.onViewClick((View) value);
                    return Unit.INSTANCE;
                }
            }));
        }

        // The "my rank" label uses the same conditions as the footer, so it appears only when
        // there is a footer row to scroll to.
        if (this.rankType != 2 && !AppConfig.profileConfig.isLockStatus() && AppConfig.profileConfig.isLoggedIn()) {
            if (this.myRankText != null) {
                ViewUtils.show(this.myRankText);
            }
        } else {
            if (this.myRankText != null) {
                ViewUtils.gone(this.myRankText);
            }
        }
        if (this.myRankText != null) {
            this.myRankText.setOnClickListener(v -> scrollToBottom(RankingChildFragment.this, v));
        }
    }

    /**
     * Scrolls to the last adapter item, and that count includes the header and footer: with a
     * header, 9 rows and a footer, getItemCount is 11 and the target is 10, the footer. A null
     * adapter throws instead of scrolling.
     */
    public static final void scrollToBottom(RankingChildFragment this$0, View view) {
        if (this$0.recyclerView != null) {
            RankingAdapter rankingAdapter = this$0.adapter;
            if (rankingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                rankingAdapter = null;
            }
            this$0.recyclerView.smoothScrollToPosition(rankingAdapter.getItemCount() - 1);
        }
    }

    /**
     * Caches the footer row views; bindRankItem writes into these fields, so they must be bound
     * before the self entry arrives.
     */
    public final void bindItemViews(View view) {
        this.nameText = view != null ? (TextView) view.findViewById(R.id.name) : null;
        this.statusText = view != null ? (TextView) view.findViewById(R.id.status) : null;
        this.orderText = view != null ? (TextView) view.findViewById(R.id.order) : null;
        this.orderImage = view != null ? (ImageView) view.findViewById(R.id.order_image) : null;
        this.headerImage = view != null ? (ImageView) view.findViewById(R.id.header) : null;

        this.premiumBg = view != null ? (ImageView) view.findViewById(R.id.premium_bg) : null;
        this.anonymousImage = view != null ? (ImageView) view.findViewById(R.id.anonymous) : null;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_rank;
    }

    @Override
    public void onResume() {
        // Refreshing here reloads the board each time the tab becomes visible again, not only on
        // first creation.
        super.onResume();
        // 刷新排行榜列表
        this.refreshRankList();
    }

    public final void refreshRankList() {

        Analytics analytics = Analytics.getInstance();
        StringBuilder eventName = (new StringBuilder()).append("rank_fragment_enter_type_");
        int type = this.rankType;

        // Builds an analytics event name from type and period, for example
        // "rank_fragment_enter_type_1_d".
        eventName = eventName.append(type).append("_").append(this.rankPos);
        analytics.logEvent(eventName.toString());
        if (this.swipeRefresh != null) {
            // The spinner is started before the request; hideLoading stops it when the view model
            // reports completion.
            this.swipeRefresh.setRefreshing(true);
        }

        this.getViewModel().getRankList(this.rankType, this.rankPos);
    }

    /**
     * Does nothing when board is null, so the adapter keeps its old rows and the header its old
     * first place.
     */
    public final void onRankLoaded(boolean isRefresh, RankResponse response) {
        List<RankResponse.RankBean> board = response.board;
        if (board != null) {
            int size = board.size();
            // Example: 15 entries with rankFrom 2 become 10; after the first is moved to the
            // header, the adapter gets 9.
            if (size > 10 && this.rankFrom==2) {
                response.board = response.board.subList(0, 10);
            }
            if (isRefresh) {

                this.firstBean = null;
                // The loop runs at most once: it takes the first entry into firstBean and removes
                // it from the board, so it is not listed twice. An empty board leaves firstBean
                // null.
                Iterator<RankResponse.RankBean> it = response.board.iterator();
                for (int i = 0; it.hasNext() && i < 1; i++) {
                    this.firstBean = it.next();
                    it.remove();
                }
                Object first = this.firstBean;
                // For a bean that is not a String, Collection or Map, only the null check decides
                // whether the header is bound; a null firstBean leaves the old header contents.
                if (first != null && (first instanceof String ? ((CharSequence) first).length() != 0
                        : first instanceof Collection ? !((Collection<?>) first).isEmpty()
                        : !(first instanceof Map) || !((Map<?, ?>) first).isEmpty())) {

                    bindFirstItem(this.firstBean);
                }

                // The reward is posted on the event bus only for the daily period, and only when
                // the response carries one.
                if (TextUtils.equals(this.rankPos, "d")) {
                    if (response.reward != null) {
                        EventBus.getDefault().post(new RewardEvent(response.reward));
                    }
                }

                // The remaining entries replace the adapter data; the header and footer views stay
                // attached.
                this.adapter.setNewData(response.board);
                // The viewer's own entry is shown only outside type 2 and outside lock status;
                // bindRankItem also checks login before creating the footer.
                if (rankType != 2 && !AppConfig.profileConfig.isLockStatus()) {
                    RankResponse.RankBean self = response.self;
                    Object selfValue = self;
                    if (selfValue != null && (selfValue instanceof String ? ((CharSequence) selfValue).length() != 0
                            : selfValue instanceof Collection ? !((Collection<?>) selfValue).isEmpty()
                            : !(selfValue instanceof Map) || !((Map<?, ?>) selfValue).isEmpty())) {
                        this.bindRankItem(self);
                    }
                }
            }
        }
    }

    public final void bindFirstItem(RankResponse.RankBean data) {
        // Anonymous entries are masked with a default avatar and "***", except on type 3, where
        // the real name and avatar are always shown.
        if ((data.isAnonymous != 0 && rankType != 3)) {
            if (this.firstHeader != null) {
                this.firstHeader.setImageResource(R.drawable.ic_default_header_male_round);
            }

            if (firstNameText != null) {
                this.firstNameText.setText("***");
            }

        } else {
            if (firstNameText != null) {
                this.firstNameText.setText(data.username);
            }

            ImageLoader2.getInstance().load(App.Companion.get(), (new ImageRequest2.Builder()).setTarget(this.firstHeader).setSource(data.head).setCenterCrop().build());
        }

        if (this.firstHeatText != null) {
            this.firstHeatText.setText(String.valueOf(data.gold));
        }

        // Types 1 to 3 pick the heat icon; any other type leaves whatever drawable was set before.
        switch (rankType) {
            case 1:
                TextViewUtils.setDrawable(this.firstHeatText, R.drawable.ic_rank_gold);
                break;
            case 2:
                TextViewUtils.setDrawable(this.firstHeatText, R.drawable.ic_rank_heat);
                break;
            case 3:
                TextViewUtils.setDrawable(this.firstHeatText, R.drawable.ic_msg_gift);
                break;
        }

        int statusIcon = 0;
        // Status 0, 1 and 2 set the text, colour and icon; any other value leaves the text
        // unchanged and passes icon 0.
        switch (data.status) {
            case 0:
                statusIcon = R.drawable.ic_user_status_offline;
                if (this.firstStatusText != null) {
                    this.firstStatusText.setText(this.getString(R.string.user_status_offline));
                }

                if (this.firstStatusText != null) {
                    this.firstStatusText.setTextColor(this.getResources().getColor(R.color.offline_text_color));
                }
                break;
            case 1:
                statusIcon = R.drawable.ic_user_status_online;
                if (this.firstStatusText != null) {
                    this.firstStatusText.setText(this.getString(R.string.user_status_online));
                }

                if (this.firstStatusText != null) {
                    this.firstStatusText.setTextColor(this.getResources().getColor(R.color.online_text_color));
                }
                break;
            case 2:
                statusIcon = R.drawable.ic_user_status_calling;
                if (this.firstStatusText != null) {
                    this.firstStatusText.setText(this.getString(R.string.user_status_calling));
                }

                if (this.firstStatusText != null) {
                    this.firstStatusText.setTextColor(this.getResources().getColor(R.color.calling_text_color));
                }
                break;
        }

        TextViewUtils.setDrawable(this.firstStatusText, statusIcon);
        // The property badge shows only in lock status, for gender other than 2 and propertyType
        // 1; it is hidden in every other case.
        if (AppConfig.profileConfig.isLockStatus() && data.gender != 2 && data.propertyType == 1) {
            ViewExtKt.setVisibility(this.propertyIcon, View.VISIBLE);
        } else {
            ViewExtKt.setVisibility(this.propertyIcon, View.GONE);
        }
    }

    public final void bindRankItem(RankResponse.RankBean data) {
        // Creates the footer lazily when initViews did not, for example when the user logged in
        // after the fragment was built; it is added once because footerView is then non-null.
        if (this.footerView == null && rankType != 2) {
            if (!AppConfig.profileConfig.isLockStatus() && AppConfig.profileConfig.isLoggedIn()) {
                this.footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.footer_ranking, null);
                this.bindItemViews(this.footerView);
                adapter.addFooterView(this.footerView);
            }
        }

        if (this.footerView != null) {
            ViewUtils.show(this.footerView);
        }

        // Place 2 and place 3 swap the text for a medal image, although the formatted order text
        // is still set while hidden. All other places, including 1, show text.
        if (data.index != 2) {
            if (data.index != 3) {
                if (this.orderText != null) {
                    ViewUtils.show(this.orderText);
                }

                if (this.orderImage != null) {
                    ViewUtils.hide(this.orderImage);
                }

                // Caps are checked in the order "h", "d", "w": place 57 on "d" shows "50+", while
                // place 57 on "w" is formatted with R.string.order using the US locale.
                if (data.index > 10 && Intrinsics.areEqual(rankPos,"h")) {
                    if (this.orderText != null)       this.orderText.setText("10+");
                }
                else if (data.index > 50 && Intrinsics.areEqual(rankPos,"d")) {
                    if (this.orderText != null) this.orderText.setText("50+");
                } else if (data.index > 100 && Intrinsics.areEqual(rankPos,"w")) {
                    if (this.orderText != null) this.orderText.setText("100+");
                } else {
                    if (this.orderText != null) {
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        Locale locale = Locale.US;
                        String orderFormat = this.getString(R.string.order);
                        Intrinsics.checkNotNullExpressionValue(orderFormat, "getString(R.string.order)");
                        String orderLabel = String.format(locale, orderFormat, Arrays.copyOf(new Object[]{ Integer.valueOf(data.index) }, 1));
                        Intrinsics.checkNotNullExpressionValue(orderLabel, "format(locale, format, *args)");
                        this.orderText.setText(orderLabel);
                    }
                }
            } else {
                if (this.orderText != null) {
                    ViewUtils.hide(this.orderText);
                }

                if (this.orderImage != null) {
                    ViewUtils.show(this.orderImage);
                }

                if (this.orderText != null) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Locale locale = Locale.US;
                    String orderFormat = this.getString(R.string.order);
                    Intrinsics.checkNotNullExpressionValue(orderFormat, "getString(R.string.order)");
                    String orderLabel = String.format(locale, orderFormat, Arrays.copyOf(new Object[]{ Integer.valueOf(data.index) }, 1));
                    Intrinsics.checkNotNullExpressionValue(orderLabel, "format(locale, format, *args)");
                    this.orderText.setText(orderLabel);
                }

                if (this.orderImage != null) {
                    this.orderImage.setImageResource(R.drawable.ic_rank_third);
                }
            }
        } else {
            if (this.orderText != null) {
                ViewUtils.hide(this.orderText);
            }

            if (this.orderImage != null) {
                ViewUtils.show(this.orderImage);
            }

            if (this.orderText != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                String orderFormat = this.getString(R.string.order);
                Intrinsics.checkNotNullExpressionValue(orderFormat, "getString(R.string.order)");
                String orderLabel = String.format(locale, orderFormat, Arrays.copyOf(new Object[]{ Integer.valueOf(data.index) }, 1));
                Intrinsics.checkNotNullExpressionValue(orderLabel, "format(locale, format, *args)");
                this.orderText.setText(orderLabel);
            }

            if (this.orderImage != null) {
                this.orderImage.setImageResource(R.drawable.ic_rank_second);
            }
        }

        if (data.isAnonymous == 1) {
            if (this.anonymousImage != null) {
                this.anonymousImage.setImageResource(R.drawable.ic_anonymous_enable);
            }
        } else {
            if (this.anonymousImage != null) {
                this.anonymousImage.setImageResource(R.drawable.ic_anonymous_disable);
            }
        }
        if (this.anonymousImage != null) {
            // The toggle handler captures this data object, so each bind rewires it to the latest
            // self entry.
            this.anonymousImage.setOnClickListener(v -> onAnonymousToggle(data, this, v));
        }

        // 如果是匿名UI
        if ((data.isAnonymous != 0 && rankType != 3)) {
            if (this.nameText != null) {
                this.nameText.setText("***");
            }

            if (this.headerImage != null) {
                this.headerImage.setImageResource(R.drawable.ic_default_header_male_round);
            }
        } else {
            if (this.nameText != null) {
                // Newlines are removed from the username so the name stays on a single line in the
                // footer row.
                nameText.setText(StringsKt.replace(data.username, "\n", "", false));
            }

            ImageLoader2.getInstance().load(this.getContext(), (new ImageRequest2.Builder()).setSource(data.head).setTarget(this.headerImage).setCenterCrop().build());
        }
        // 会员头像框
        if (!TextUtils.isEmpty(data.headbox)) {
            if (this.premiumBg != null) {
                ViewUtils.show(this.premiumBg);
            }
            // Paths ending in "webp" go through Glide with FitCenter applied to both static
            // bitmaps and animated WebP drawables; other frames use ImageLoader2 with disk cache
            // mode 2.
            if (StringsKt.endsWith(data.headbox, "webp", false)) {
                Transformation<Bitmap> fitCenter = new FitCenter();
                if (this.premiumBg != null) {
                    Glide.with(this.requireActivity()).load(data.headbox).optionalTransform(fitCenter).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter)).into(this.premiumBg);

                }

            } else {
                ImageLoader2.getInstance().load(this.requireActivity(), (new ImageRequest2.Builder()).setDiskCacheMode(2).setSource(data.headbox).setTarget(this.premiumBg).build());
            }
        } else {
            if (this.premiumBg != null) {
                this.premiumBg.invalidate();
            }
            // An empty headbox clears the frame by setting resource 0, so a frame from an earlier
            // bind does not remain.
            ViewExtKt.setImageResource(this.premiumBg, 0);

        }
        // vip 等级
        if (AppConfig.profileConfig.isVipLevel(data.vipLevel, data.isPremium, data.isApplePremium == 1)) {
            // When a VIP level applies, its icon is drawn at 17 by 17 beside the name; otherwise
            // -1 is passed to setDrawable.
            TextViewUtils.setDrawableSized(this.nameText, AppConfig.profileConfig.getVipDrawable(data.isPremium, data.isApplePremium == 1), 17, 17);
        } else {
            TextViewUtils.setDrawable(this.nameText, -1);
        }

        // 在線状态
        int statusIcon = 0;
        // Uses the same status mapping as bindFirstItem, applied here to the footer's status text.
        switch (data.status) {
            case 0:
                statusIcon = R.drawable.ic_user_status_offline;
                if (this.statusText != null) {
                    this.statusText.setText(this.getString(R.string.user_status_offline));
                }

                if (this.statusText != null) {
                    this.statusText.setTextColor(this.getResources().getColor(R.color.offline_text_color));
                }
                break;
            case 1:
                statusIcon = R.drawable.ic_user_status_online;
                if (this.statusText != null) {
                    this.statusText.setText(this.getString(R.string.user_status_online));
                }

                if (this.statusText != null) {
                    this.statusText.setTextColor(this.getResources().getColor(R.color.online_text_color));
                }
                break;
            case 2:
                statusIcon = R.drawable.ic_user_status_calling;
                if (this.statusText != null) {
                    this.statusText.setText(this.getString(R.string.user_status_calling));
                }

                if (this.statusText != null) {
                    this.statusText.setTextColor(this.getResources().getColor(R.color.calling_text_color));
                }
                break;
        }

        TextViewUtils.setDrawable(this.statusText, statusIcon);
    }

    public static final void onAnonymousToggle(RankResponse.RankBean data, RankingChildFragment this$0, View view) {
        // Flips the flag between 0 and 1, so any value other than 1 becomes 1. The view model is
        // then sent the changed bean; the icon is not redrawn here.
        data.isAnonymous = data.isAnonymous == 1 ? 0 : 1;
        this$0.getViewModel().anonymous(data);
    }

    public static final void onItemClick(RankingChildFragment this$0, BaseQuickAdapter adapter, View view, int i) {
        RankingAdapter rankingAdapter = this$0.adapter;
        if (this$0.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            rankingAdapter = null;
        }

        // Positions at or beyond the data size are ignored, so a tap outside the data list reads
        // no entry.
        if (i < rankingAdapter.getData().size()) {
            rankingAdapter = this$0.adapter;
            if (this$0.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                rankingAdapter = null;
            }

            RankResponse.RankBean data = (RankResponse.RankBean) rankingAdapter.getData().get(i);
            // Anonymous entries cannot be opened; other taps log the position and open the user
            // page for that entry's aid.
            if (data != null && data.isAnonymous == 0) {
                Analytics.getInstance().logEvent("rank_item_click_pos_", MapsKt.mapOf(TuplesKt.to("pos", String.valueOf(i))));
                LoginManager.getInstance().toUserPage(this$0.getContext(), data.aid);

            }

        }
    }

    public static final void onRankingFirstClick(RankingChildFragment this$0, View it, JoinPoint joinPoint) {
        Intrinsics.checkNotNullParameter(it, "view");
        // Handles only the first-place layout; it returns without acting when no first entry is
        // held or when that entry is anonymous.
        if (it.getId() == R.id.ranking_first) {
            RankResponse.RankBean first = this$0.firstBean;
            if (first == null) {
                return;
            }

            Object value = first;
            if (value instanceof String) {
                if (((CharSequence) value).length() == 0) {
                    return;
                }
            } else if (value instanceof Collection) {
                if (((Collection<?>) value).isEmpty()) {
                    return;
                }
            } else if (value instanceof Map) {
                if (((Map<?, ?>) value).isEmpty()) {
                    return;
                }
            }

            if (first.isAnonymous != 0) {
                return;
            }

            Analytics.getInstance().logEvent("rank_item_click_first");
            LoginManager.getInstance().toUserPage(this$0.getContext(), first.aid);
        }

    }


    static {
        setupJoinPoints();
    }

    public static void setupJoinPoints() {
        // Describes the public method onClick(View) returning void, so that the aspect receives a
        // matching join point.
        Factory factory = new Factory("RankingChildFragment.kt", RankingChildFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.mvvm.rank.RankingChildFragment", "android.view.View", "view", "", "void"), 0);
    }

    // click handling goes through SingleClickAspect
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this fragment as both caller and target, with the clicked
            // view as the single argument.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.getAspect();
            Object[] args = {this, v, jp};
            // The fragment, the view and the join point are packed as arguments for
            // SingleClickAspect's around advice, which decides whether the click proceeds.
            aspect.aroundJoinPoint(new AspectArgs(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchanged and without wrapping, even
            // checked ones that onClick does not declare.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable passes through unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and the
        // method never returns normally.
        throw (T) thrown;
    }





    /** Companion.newInstance, as RankingFragment calls it. */
    public static RankingChildFragment newInstance(int rankType, String rankPos, int rankFrom) {
        // Forwards to the shared factory, so both entry points produce the same argument bundle.
        return Companion.newInstance(rankType, rankPos, rankFrom);
    }

    public static final class RankingFragmentFactory {
        public final RankingChildFragment newInstance(int rankType, String rankPos, int rankFrom) {
            // Keys must match those read in initViews; a missing key there falls back to "d", type
            // 2 and source 1.
            Bundle b = new Bundle();
            b.putString("fragment_rank_pos", rankPos);
            b.putInt("fragment_rank_type", rankType);
            b.putInt("fragment_rank_from", rankFrom);
            RankingChildFragment f = new RankingChildFragment();
            f.setArguments(b);
            return f;
        }

        public RankingFragmentFactory() {
        }

        /**
         * Ignores its marker argument and delegates to the no-argument constructor; the shared
         * instance is created this way with null.
         */
        public RankingFragmentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }




}
