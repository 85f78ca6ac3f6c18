/*
 * Shows system notifications as a chat-style list and handles taps, translations and reward claims
 * on its rows. loadData builds the adapter and requests the first page. bindEvents wires three
 * handlers to the view model's live data: notification pages, translation results and claimed
 * rewards. Each page is reversed before display; a refresh replaces the rows and scrolls to the
 * bottom, while later pages are inserted above the existing rows. More pages are requested from
 * the top of the list or by pulling down, only while hasMore is true, and system messages arriving
 * on the event bus are appended as they come.
 */
package com.vallavan.hktk.videochat.mvvm.msg.notifications;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.ReceivedRewardResponse;
import com.vallavan.hktk.videochat.model.VoiceMsgInfo;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.mvvm.daily.DailyRewardActivity;
import com.vallavan.hktk.videochat.mvvm.rank.daily.DailyRankActivity;
import com.vallavan.hktk.videochat.widgets.AutoLinkStyleTextView;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;
import com.vallavan.hktk.videochat.widgets.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerActivity;
import unnamed.BaseViewModelHost;
import unnamed.AppConfig;
import kotlin.jvm.internal.Lambda;
import unnamed.StatusBarUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.Analytics;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.ListResponse;
import kotlin.collections.CollectionsKt;
import unnamed.EmojiFilter;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.MessageEvent;
import unnamed.Resource2;
import unnamed.NotificationViewModel;

/**
 * Implementing TranslateListener lets the adapter call onTranslate when a row asks for
 * translation.
 */
public final class SystemNotificationsActivity extends BaseRecyclerActivity<NotificationViewModel> implements SystemNotificationsAdapter.TranslateListener {
    /**
     * Holds the static start helper that the top-level startActivity delegates to.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Found inside the inflated footer layout in initViews; clicks on this id are routed in
     * onItemChildClick.
     */
    public AutoLinkStyleTextView tvCustom3;

    /**
     * Set in initViews from the footer layout; its id opens the messaging contact in
     * onItemChildClick.
     */
    public AutoLinkStyleTextView tvCustom1;

    /**
     * Footer layout inflated without a parent; the three contact text views are looked up inside
     * it.
     */
    public View mFooterView;

    /**
     * Set in initViews from the footer layout; its id starts the email intent in onItemChildClick.
     */
    public AutoLinkStyleTextView tvCustom2;
    /**
     * Created in loadData. bindEvents' handlers and the event subscriber dereference it, so they
     * need loadData to have run first.
     */
    public SystemNotificationsAdapter adapter;
    /**
     * Initial row list handed to the adapter's constructor in loadData.
     */
    public final List<SystemNotificationData> dataList = new ArrayList();
    /**
     * Starts true and is overwritten by every page result. It gates both paging triggers, the
     * top-of-list scroll and onRefresh, and decides whether swipe-to-refresh stays enabled.
     */
    public boolean hasMore = true;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context is silently ignored, so nothing is started.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SystemNotificationsActivity.class));
            }
        }
    }

    /**
     * Stores the gold total from the response, shows a toast, then sets reward_status to 1 on
     * every row whose mid equals the response mid. TextUtils.equals also matches when both ids are
     * null. Rows without info are skipped.
     */
    public final void onRewardReceived(final ReceivedRewardResponse receivedRewardResponse) {
        AppConfig.INSTANCE.updateGold(receivedRewardResponse.getGold());
        ToastUtil.show(getString(R.string.rank_reward_received_success));
        for (final SystemNotificationData systemNotificationData : (List<SystemNotificationData>) this.adapter.getData()) {
            if (TextUtils.equals(systemNotificationData.getMid(), receivedRewardResponse.getMid())) {
                VoiceMsgInfo info = systemNotificationData.getInfo();
                if (info != null) {
                    info.reward_status = 1;
                }
            }
        }
    }

    /**
     * Static bridge that lets the bindEvents handler classes reach the private reward logic.
     */
    public static final void access$onRewardReceived(SystemNotificationsActivity systemNotificationsActivity, ReceivedRewardResponse receivedRewardResponse) {
        systemNotificationsActivity.onRewardReceived(receivedRewardResponse);
    }

    /**
     * The false flag tells the adapter the response holds a real translation.
     */
    public final void onTranslateSuccess(TranslateTextResponse translateTextResponse) {
        this.adapter.setTranslateResult(false, translateTextResponse);
    }

    /**
     * Builds a response carrying only the message id, with empty text fields and the error flag
     * set, so the adapter can find the failed row by id.
     */
    public final void onTranslateError(String str) {
        this.adapter.setTranslateResult(true, new TranslateTextResponse(str, "", ""));
    }

    /**
     * Claim callback passed to the reward dialog. The id it receives goes to the view model, and
     * the result comes back through RewardHandler.
     */
    public static final void onItemChildClick$lambda$0(SystemNotificationsActivity systemNotificationsActivity, String str) {
        systemNotificationsActivity.getViewModel().loadReceivedReward(str);
    }

    public static final EasyRecyclerView access$getRecyclerView(SystemNotificationsActivity systemNotificationsActivity) {
        return systemNotificationsActivity.getRecyclerView();
    }

    public static final NotificationViewModel access$getViewModel(SystemNotificationsActivity systemNotificationsActivity) {
        return systemNotificationsActivity.getViewModel();
    }

    public static final void access$setHasMore(SystemNotificationsActivity systemNotificationsActivity, boolean z) {
        systemNotificationsActivity.hasMore = z;
    }

    public static final void access$onTranslateError(SystemNotificationsActivity systemNotificationsActivity, String str) {
        systemNotificationsActivity.onTranslateError(str);
    }

    /**
     * Delegates to LoginManager, passing this activity as the context.
     */
    public final void openFacebook() {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.toFaceBook(this);
    }

    public static final void startActivity(Context context) {
        Companion.start(context);
    }

    public static final void access$onTranslateSuccess(SystemNotificationsActivity systemNotificationsActivity, TranslateTextResponse translateTextResponse) {
        systemNotificationsActivity.onTranslateSuccess(translateTextResponse);
    }

    public static final boolean access$getHasMore(SystemNotificationsActivity systemNotificationsActivity) {
        return systemNotificationsActivity.hasMore;
    }

    /**
     * Adapter child-click bridge: looks up the row at the clicked position, null-checks the row
     * and the view, then forwards both to onItemChildClick.
     */
    public static final void loadData$lambda$0(SystemNotificationsActivity systemNotificationsActivity, BaseQuickAdapter baseQuickAdapter, View view1, int i) {
        Object obj = systemNotificationsActivity.adapter.getData().get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapter.data[position]");
        SystemNotificationData systemNotificationData = (SystemNotificationData) obj;
        Intrinsics.checkNotNullExpressionValue(view1, "view");
        systemNotificationsActivity.onItemChildClick(systemNotificationData, view1);
    }

    public static final SystemNotificationsAdapter access$getAdapter(SystemNotificationsActivity systemNotificationsActivity) {
        return systemNotificationsActivity.adapter;
    }

    /**
     * Delegates to LoginManager with this activity as the context.
     */
    public final void openWhatsApp(String str) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.toWhatsApp(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Dark status-bar icons on the primary-dark colour, with content fitted inside system
        // windows and keyboard adjustment enabled.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
        StatusBarUtils.setup(this);
        setTitle(R.string.noti_header_system_title);
        // Inflated with a null parent; the result is checked non-null on the next line before the
        // field is assigned.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_wallet_footer, null) ;
        Intrinsics.checkNotNullExpressionValue(footerView, "from(this).inflate(R.lay…yout_wallet_footer, null)");
        this.mFooterView = footerView;
        View view1 = null;
        if (footerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFooterView");
            footerView = null;
        }
        View findViewById = footerView.findViewById(R.id.tv_custom_1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mFooterView.findViewById(R.id.tv_custom_1)");
        this.tvCustom1 = (AutoLinkStyleTextView) findViewById;
        View footerView2 = this.mFooterView;
        if (footerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFooterView");
            footerView2 = null;
        }
        View findViewById2 = footerView2.findViewById(R.id.tv_custom_2);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "mFooterView.findViewById(R.id.tv_custom_2)");
        this.tvCustom2 = (AutoLinkStyleTextView) findViewById2;
        View footerView3 = this.mFooterView;
        if (footerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFooterView");
        } else {
            view1 = footerView3;
        }
        View findViewById3 = view1.findViewById(R.id.tv_custom_3);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "mFooterView.findViewById(R.id.tv_custom_3)");
        this.tvCustom3 = (AutoLinkStyleTextView) findViewById3;
        // onScrolled runs for every scroll delta. At the top, swipe-to-refresh is switched off
        // before the older page is requested, so a pull cannot start a second request through
        // onRefresh. NotificationListHandler switches it back on according to hasMore.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, i, i2);
                // At the top with more history available: load older messages
                if (access$getHasMore(SystemNotificationsActivity.this) && !recyclerView.canScrollVertically(-1)) {
                    access$getRecyclerView(SystemNotificationsActivity.this).getSwipeToRefresh().setEnabled(false);
                    access$getViewModel(SystemNotificationsActivity.this).loadSystemNotifications(false);
                }
            }
        });
    }

    @Override
    public void onTranslate(SystemNotificationData systemNotificationData) {
        Intrinsics.checkNotNullParameter(systemNotificationData, "chatHistoryData");
        if (TextUtils.isEmpty(EmojiFilter.removeEmoji(systemNotificationData.getMsg()))) {
            onTranslateSuccess(new TranslateTextResponse(systemNotificationData.getMid(), systemNotificationData.getMsg(), ""));
        } else if (systemNotificationData.getMsgType() == MessageType.MessageContentType.TEXT.getMsgContentType()) {
            // Rows without a mid get one from their timestamp, so the result can be matched back
            // to the row; for example, timestamp 1712 becomes mid "1712". Only this path sends the
            // message text.
            if (TextUtils.isEmpty(systemNotificationData.getMid())) {
                systemNotificationData.setMid(String.valueOf(systemNotificationData.getTimestamp()));
                getViewModel().translateText4(new TranslateTextBean(systemNotificationData.getMid(), systemNotificationData.getMsg(), true));
                return;
            }
            // Rows that already have an id send just the id with empty text.
            getViewModel().translateText4(new TranslateTextBean(systemNotificationData.getMid(), "", true));
        }
    }

    @Override
    public void loadData() {
        // The adapter must exist before anything is attached to the RecyclerView; the handlers in
        // bindEvents read it later.
        this.adapter = new SystemNotificationsAdapter(this.dataList);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(this.adapter);
        this.adapter.setTranslateListener(this);
        // Child clicks are turned into a data row plus view by loadData$lambda$0.
        this.adapter.setOnItemChildClickListener((quickAdapter, view, position) -> loadData$lambda$0(this, quickAdapter, view, position));
        // Initial load. onWarningRetry makes the same call.
        NotificationViewModel.loadSystemNotifications$default(getViewModel(), false, 1, null);
    }

    /**
     * Routes clicks by view id: the row body acts according to message type, and the footer and
     * ranking ids open their targets. Unlisted ids do nothing.
     */
    public final void onItemChildClick(SystemNotificationData systemNotificationData, View view1) {
        Intrinsics.checkNotNullParameter(systemNotificationData, "data");
        Intrinsics.checkNotNullParameter(view1, "v");
        switch (view1.getId()) {
            case R.id.item_click:
                final int msgType = systemNotificationData.getMsgType();
                if (msgType == MessageType.MessageContentType.RANK.getMsgContentType()) {
                    // Shows the reward dialog; claiming in it triggers loadReceivedReward through
                    // onItemChildClick$lambda$0.
                    DialogFactory.showSystemRewardDialog(this, systemNotificationData, s -> onItemChildClick$lambda$0(this, s));
                    return;
                } else if (msgType == MessageType.MessageContentType.VIP.getMsgContentType()) {
                    LoginManager.getInstance().goTimoVip(this, false);
                    return;
                } else if (msgType == MessageType.MessageContentType.RECHARGE.getMsgContentType()) {
                    LoginManager.getInstance().toStore(this);
                    return;
                } else if (msgType == MessageType.MessageContentType.DAILY_LEVEL_BONUS.getMsgContentType()) {
                    DailyRewardActivity.Companion.start(this);
                    return;
                } else {
                    // Row types other than the four handled above ignore the tap.
                    return;
                }
            case R.id.tv_custom_1:
                // Only LoginManager.toWhatsApp(this) is called; the string argument is not used
                // inside openWhatsApp.
                openWhatsApp("+15550100199");
                return;
            case R.id.tv_custom_2:
                // SENDTO with a mailto URI plus subject and body extras from string resources. If
                // no app can handle it, ActivityNotFoundException is caught and only logged, and
                // the screen stays put.
                try {
                    Uri parse = Uri.parse("mailto:support@mail.example");
                    Intent intent = new Intent("android.intent.action.SENDTO", parse);
                    intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.wallet_notice_1));
                    intent.putExtra("android.intent.extra.TEXT", getString(R.string.email_notice));
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.tv_custom_3:
                openFacebook();
                return;
            case R.id.view_ranking:
                // The analytics event is logged before the ranking screen opens.
                Analytics.getInstance().logEvent("msg_click_to_view_ranking");
                DailyRankActivity.companion.start(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void bindEvents() {
        // Unwraps a translation result and forwards it to onTranslateSuccess.
        final class TranslateSuccessHandler extends Lambda implements Function1 {
            public TranslateSuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((TranslateTextResponse) o);
                return Unit.INSTANCE;
            }

            public final void handle(TranslateTextResponse translateTextResponse) {
                Intrinsics.checkNotNullParameter(translateTextResponse, "it");
                access$onTranslateSuccess(SystemNotificationsActivity.this, translateTextResponse);
            }
        }
        // Takes the message id from the failed resource's data if there is any, otherwise an empty
        // string, so onTranslateError never receives null.
        final class TranslateErrorHandler extends Lambda implements Function1 {
            public TranslateErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((Resource2) o);
                return Unit.INSTANCE;
            }

            public final void handle(Resource2<TranslateTextResponse> resource2) {
                Intrinsics.checkNotNullParameter(resource2, "it");
                TranslateTextResponse response = resource2.getData();
                String msgId;
                if (response != null) {
                    msgId = response.msgId;
                } else {
                    msgId = null;
                }
                access$onTranslateError(SystemNotificationsActivity.this, msgId == null ? "" : msgId);
            }
        }
        // Connects the translation live data to the success and error handlers above.
        BaseViewModelHost.fetchData$default(this, getViewModel().getTranslateTextLiveData(), new TranslateSuccessHandler(), new TranslateErrorHandler(), false, 8, null);
        // Handles every notification page, for both refreshes and older-page loads.
        final class NotificationListHandler extends Lambda implements Function1 {
            public final void handle(ListResponse<SystemNotificationData> listResponse) {
                Intrinsics.checkNotNullParameter(listResponse, "it");
                // A new contact card is created on every list result, but it is added at the end
                // of the adapter data only on a refresh.
                final SystemNotificationData systemNotificationData = new SystemNotificationData();
                // hasMore from the response is stored first, so the swipe-enabled state on the
                // next line reflects the new value.
                access$setHasMore(SystemNotificationsActivity.this, listResponse.getHasMore());
                access$getRecyclerView(SystemNotificationsActivity.this).getSwipeToRefresh().setEnabled(access$getHasMore(SystemNotificationsActivity.this));
                // Works on a mutable copy so the response's own list is left unreversed; for
                // example, [m3, m2, m1] becomes [m1, m2, m3].
                final List list = CollectionsKt.toMutableList(listResponse.getList());
                CollectionsKt.reverse(list);
                if (listResponse.isRefresh()) {
                    // A refresh replaces all rows, including any earlier contact card.
                    access$getAdapter(SystemNotificationsActivity.this).setNewData(list);
                } else {
                    // An older page is inserted as one block at index 0, above the rows already
                    // shown, keeping its reversed order.
                    access$getAdapter(SystemNotificationsActivity.this).addData(0, list);
                }
                // The contact card is appended after the loaded messages
                systemNotificationData.setCtime(System.currentTimeMillis() / ((long) 1000));
                systemNotificationData.setTimestamp(System.currentTimeMillis() / ((long) 1000));
                systemNotificationData.setMsg("Support Contact\nWhatsApp: +1 5550100199\nEmail: support@mail.example\nFacebook: https://www.facebook.com/examplepage");
                systemNotificationData.setMsgType(28);
                if (listResponse.isRefresh()) {
                    access$getAdapter(SystemNotificationsActivity.this).addData(systemNotificationData);
                }
                // Scrolls only after a refresh with at least one message. For example, 5 messages
                // plus the contact card make 6 rows, so the scroll goes to index 5. An empty
                // refresh does not scroll.
                if (listResponse.isRefresh() && (!list.isEmpty())) {
                    EasyRecyclerView recyclerView = access$getRecyclerView(SystemNotificationsActivity.this);
                    SystemNotificationsAdapter notificationsAdapter = access$getAdapter(SystemNotificationsActivity.this);
                    if (notificationsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        notificationsAdapter = null;
                    }
                    recyclerView.getRecyclerView().scrollToPosition(notificationsAdapter.getData().size() - 1);
                }
            }

            public NotificationListHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((ListResponse) o);
                return Unit.INSTANCE;
            }
        }
        // No error handler is passed here; only successful pages reach NotificationListHandler.
        BaseViewModelHost.fetchData$default(this, getViewModel().getSystemNotificationLiveData(), new NotificationListHandler(), null, false, 12, null);
        final class RewardHandler extends Lambda implements Function1 {
            public RewardHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((ReceivedRewardResponse) o);
                return Unit.INSTANCE;
            }

            /**
             * Unwraps the claim result and hands it to onRewardReceived.
             */
            public final void handle(ReceivedRewardResponse receivedRewardResponse) {
                Intrinsics.checkNotNullParameter(receivedRewardResponse, "it");
                access$onRewardReceived(SystemNotificationsActivity.this, receivedRewardResponse);
            }
        }
        // Connects the reward-claim live data to RewardHandler.
        BaseViewModelHost.fetchData$default(this, getViewModel().getReceivedRewardLiveData(), new RewardHandler(), null, false, 12, null);
    }

    @Override
    public void onWarningRetry() {
        // Repeats the initial request that loadData makes.
        NotificationViewModel.loadSystemNotifications$default(getViewModel(), false, 1, null);
    }

    @Override
    public void showLoading(String str) {
        // The loading indicator is the swipe-to-refresh spinner; the text argument is ignored.
        getRecyclerView().setRefreshing(true);
    }

    @Override
    public void hideLoading(String str) {
        // Stops the swipe-to-refresh spinner; the text argument is ignored.
        getRecyclerView().setRefreshing(false);
    }

    @Override
    public Class<NotificationViewModel> getViewModelClass() {
        // Tells the base class which view model type getViewModel returns.
        return NotificationViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notifications;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveSystemMsgEvent(MessageEvent messageEvent) {
        Intrinsics.checkNotNullParameter(messageEvent, "event");
        if (messageEvent.getMessage().isSystemMsg) {
            SystemNotificationData systemNotificationData = new SystemNotificationData();
            systemNotificationData.setMsgType(messageEvent.getMessage().msgContentType);
            String str = messageEvent.getMessage().msg;
            Intrinsics.checkNotNullExpressionValue(str, "event.message.msg");
            systemNotificationData.setMsg(str);
            String str2 = messageEvent.getMessage().mid;
            Intrinsics.checkNotNullExpressionValue(str2, "event.message.mid");
            systemNotificationData.setMid(str2);
            systemNotificationData.setInfo(new VoiceMsgInfo(UserInfo.INSTANCE.getVipLevel(), messageEvent.getMessage().vipLevel));
            systemNotificationData.setTimestamp(messageEvent.getMessage().timestamp);
            SystemNotificationsAdapter systemNotificationsAdapter = this.adapter;
            if (systemNotificationsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                systemNotificationsAdapter = null;
            }
            systemNotificationsAdapter.getData().add(systemNotificationData);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                recyclerAdapter = null;
            }
            recyclerAdapter.notifyDataSetChanged();
            EasyRecyclerView recyclerView = getRecyclerView();
            SystemNotificationsAdapter systemNotificationsAdapter2 = this.adapter;
            if (systemNotificationsAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                systemNotificationsAdapter2 = null;
            }
            recyclerView.getRecyclerView().scrollToPosition(systemNotificationsAdapter2.getData().size() - 1);
        }
    }

    @Override
    public void onRefresh() {
        // Pulling down loads older messages while more are available
        if (this.hasMore) {
            // Passes false, like the top-of-list scroll path; when hasMore is false the pull makes
            // no request.
            getViewModel().loadSystemNotifications(false);
        }
    }
}
