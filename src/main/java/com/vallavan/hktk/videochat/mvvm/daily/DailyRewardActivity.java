/*
 * Shows the daily reward screen: a list of daily tasks with a rule text, a list of daily dollar
 * tasks, an optional weekly dollar list and a countdown to the end of the current day. initViews
 * binds the views and starts a repeating timer for the countdown, initData creates the three
 * adapters, wires their item clicks and asks DailyRewardViewModel for both reward sets, and
 * bindEvents attaches observers that refill the lists when the view model's live data change. A
 * click on an unclaimed task either claims it through the view model or sends the user off to do
 * it; a successful claim reloads both sets. The view and adapter fields are shared by these steps,
 * so initViews must run before initData, and the adapters must exist before any observer or click
 * fires.
 */
package com.vallavan.hktk.videochat.mvvm.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvUpdateMoney;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponseWrap;
import com.vallavan.hktk.videochat.mvvm.invite.InviteActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.record.VideoRecordActivity;
import com.vallavan.hktk.videochat.mvvm.today.PublishStatusActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewModelHost;
import unnamed.AppConfig;
import kotlin.jvm.internal.Lambda;
import unnamed.BaseActivity;
import unnamed.TitleBarKt;
import kotlin.jvm.functions.Function1;
import unnamed.DensityUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SpaceItemDecoration;
import unnamed.PermissionConstants;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import unnamed.RefreshEvent;
import unnamed.Analytics;
import unnamed.RxTimer;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.ListResponse;
import unnamed.TaskEvent;
import unnamed.BaseViewModel;
import unnamed.DailyRewardViewModel;
import unnamed.SchedulerProvider2;
import kotlin.jvm.internal.StringCompanionObject;
import unnamed.GoldChangedEvent;
import unnamed.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Screen host for DailyRewardViewModel; getViewModelClass tells the base host which view model
 * type getViewModel returns, and the base host drives initViews, initData, bindEvents and the
 * loading callbacks.
 */
public final class DailyRewardActivity extends BaseViewModelHost<DailyRewardViewModel> {

    /**
     * Single Companion instance, so both Kotlin-style and Java callers reach the same start
     * method.
     */
    public static final Companion Companion = new Companion(null);

    /** Companion.start, as Kotlin callers reach it. */
    public static void start(Context context) {
        // Companion.start ignores a null context, so this call starts nothing rather than throwing
        // when no context is given.
        Companion.start(context);
    }
    /**
     * View references are assigned in initViews and stay null until then; the reads in this class
     * check for null and throw an uninitialized-property exception naming the field.
     */
    public RecyclerView recyclerView;
    public TextView taskRuleView;
    public TextView countDownView;
    public RecyclerView dailyDollarRecyclerView;
    public RecyclerView weeklyDollarRecyclerView;
    public LinearLayout weeklyDollarLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Adapters are created in initData; their getters throw until the matching setter has run.
     */
    public DailyRewardAdapter adapter;
    public DailyDollarRewardAdapter dailyDollarAdapter;
    public WeeklyDollarRewardAdapter weeklyDollarAdapter;
    public TextView inviteNowView;

    @Override
    public Class<DailyRewardViewModel> getViewModelClass() {
        return DailyRewardViewModel.class;
    }

    /**
     * Item-child click handler for the daily task list; it works from the adapter's current data,
     * so the row reflects the last list the observer set.
     */
    public static final void onDailyItemClick(DailyRewardActivity activity, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Guards against a position from a click that arrives after the list was replaced with a
        // shorter one.
        if (position < activity.getRewardAdapter().getData().size()) {
            DailyRewardResponse dailyRewardResponse = (DailyRewardResponse) activity.getRewardAdapter().getData().get(position);
            // Only unclaimed rows react; a row with isReceived other than 0 ignores the click.
            if (dailyRewardResponse.isReceived() == 0) {
                // An unfinished task (process 2, target 3) or one with no positive target goes to
                // handleTaskAction with the row's own type; a finished one (process 3, target 3)
                // is claimed through receiveDailyReward.
                if (dailyRewardResponse.getProcess() < dailyRewardResponse.getTarget() || dailyRewardResponse.getTarget() <= 0) {
                    activity.handleTaskAction(dailyRewardResponse.getType());
                } else {
                    activity.getViewModel().receiveDailyReward(dailyRewardResponse.getType());
                }
            }
        }
    }

    /**
     * Click handler for the daily dollar list, using the same claim-or-act test as the daily task
     * list.
     */
    public static final void onDailyDollarItemClick(DailyRewardActivity activity, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (position < activity.getDailyDollarAdapter().getData().size()) {
            DailyRewardResponse dailyRewardResponse = (DailyRewardResponse) activity.getDailyDollarAdapter().getData().get(position);
            if (dailyRewardResponse.isReceived() == 0) {
                if (dailyRewardResponse.getProcess() < dailyRewardResponse.getTarget() || dailyRewardResponse.getTarget() <= 0) {
                    // Unfinished dollar tasks always take action 3, whatever the row's own type,
                    // which leads back to the main screen.
                    activity.handleTaskAction(3);
                } else {
                    activity.getViewModel().receiveDailyDollarReward(dailyRewardResponse.getType());
                }
            }
        }
    }

    /**
     * Click handler for the weekly dollar list; finished rows are claimed through the same
     * receiveDailyDollarReward call that the daily dollar list uses.
     */
    public static final void onWeeklyDollarItemClick(DailyRewardActivity activity, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (position < activity.getWeeklyDollarAdapter().getData().size()) {
            DailyRewardResponse dailyRewardResponse = (DailyRewardResponse) activity.getWeeklyDollarAdapter().getData().get(position);
            if (dailyRewardResponse.isReceived() == 0) {
                if (dailyRewardResponse.getProcess() < dailyRewardResponse.getTarget() || dailyRewardResponse.getTarget() <= 0) {
                    activity.handleTaskAction(3);
                } else {
                    activity.getViewModel().receiveDailyDollarReward(dailyRewardResponse.getType());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reward;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initViews() {
        // Sets dark status-bar text and icons on the primary dark color, with the layout fitted to
        // the system windows.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).navigationBarDarkIcon(true).init();
        TitleBarKt.initTitleBar(this);
        setTitle((int) R.string.title_daily_reward);
        View findViewById = findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.refresh_layout)");
        this.refreshLayout = (SwipeRefreshLayout) findViewById;
        View findViewById2 = findViewById(R.id.daily_task_list);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.daily_task_list)");
        this.recyclerView = (RecyclerView) findViewById2;
        View findViewById3 = findViewById(R.id.daily_dollar_task_list);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.daily_dollar_task_list)");
        this.dailyDollarRecyclerView = (RecyclerView) findViewById3;
        View findViewById4 = findViewById(R.id.weekly_dollar_task_list);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.weekly_dollar_task_list)");
        this.weeklyDollarRecyclerView = (RecyclerView) findViewById4;
        View findViewById5 = findViewById(R.id.weekly_dollar_bonus_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.weekly_dollar_bonus_layout)");
        this.weeklyDollarLayout = (LinearLayout) findViewById5;
        View findViewById6 = findViewById(R.id.daily_banner_invite);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.daily_banner_invite)");
        this.inviteNowView = (TextView) findViewById6;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached and the method stops here.
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
            swipeRefreshLayout = null;
        }
        // Spinner color for the pull-to-refresh indicator, which showLoading and hideLoading also
        // drive.
        swipeRefreshLayout.setColorSchemeColors(ViewUtils.getColor(this, R.color.timo_));
        View findViewById7 = findViewById(R.id.task_rule);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.task_rule)");
        this.taskRuleView = (TextView) findViewById7;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            recyclerView2 = null;
        }
        // Each of the three lists gets its own vertical LinearLayoutManager; a RecyclerView shows
        // nothing without one.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView3 = this.dailyDollarRecyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDollarRecyclerView");
            recyclerView3 = null;
        }
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView4 = this.weeklyDollarRecyclerView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWeeklyDollarRecyclerView");
            recyclerView4 = null;
        }
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        TextView textView = this.inviteNowView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvInviteNow");
            textView = null;
        }
        // Click callback for the invite banner, wrapped as a Function1 because
        // ViewUtils.setClickListener takes one; invoke casts its argument to View and returns
        // Unit.
        final class InviteClickListener extends Lambda implements Function1 {
            public InviteClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                InviteActivity.Companion.start(DailyRewardActivity.this);
            }
        }
        ViewUtils.setClickListener(textView, new InviteClickListener());
        View findViewById8 = findViewById(R.id.count_down);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.count_down)");
        // The countdown view goes through its setter, so getCountDownView throws if a timer tick
        // runs before this assignment.
        setCountDownView((TextView) findViewById8);
        BaseViewModel viewModel = getViewModel();
        // Repeating timer with the schedulers from SchedulerProvider2 applied; the subscription is
        // handed to the view model through addDisposable instead of being held by the activity.
        Observable compose = RxTimer.interval(0L, 1L).compose(SchedulerProvider2.applySchedulers());
        // Shows the time left until the end of the current day and reloads the tasks when it runs out
        final class CountDownTick extends Lambda implements Function1 {
            public final void onTick(Long tick) {
                // Seconds left in the current day, counted on the app's clock modulo 86400; for
                // example, a current time of 3600 past the day boundary leaves 86400 - 3600 =
                // 82800.
                int remaining = 86400 - AppConfig.INSTANCE.getCurrentTimeSeconds() % 86400;
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                // Splits the remaining seconds into zero-padded hours, minutes and seconds, so
                // 82800 becomes 23:00:00 and 3725 becomes 01:02:05.
                String text = String.format("%02d:%02d:%02d",
                        Arrays.copyOf(new Object[]{Integer.valueOf(remaining / 3600), Integer.valueOf(remaining % 3600 / 60),
                        Integer.valueOf(remaining % 60)}, 3));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                DailyRewardActivity.this.getCountDownView().setText(text);
                if (remaining == 0) {
                    DailyRewardActivity.accessViewModel(DailyRewardActivity.this).getDailyReward();
                    DailyRewardActivity.accessViewModel(DailyRewardActivity.this).getDailyDollarReward();
                }
            }

            public CountDownTick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onTick((Long) o);
                return Unit.INSTANCE;
            }
        }
        Function1 countDownObserver = new CountDownTick();
        // Each timer value is passed through invokeFunction to the CountDownTick callback.
        Disposable subscribe = compose.subscribe(o -> invokeFunction(countDownObserver, o));
        Intrinsics.checkNotNullExpressionValue(subscribe, "@SuppressLint(\"CheckResu…   }\n            })\n    }");
        viewModel.addDisposable(subscribe);
    }

    /**
     * Adapts a Function1 to the lambda shape the Rx subscribe call expects, discarding the Unit
     * result.
     */
    public static final void invokeFunction(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public void initData(Bundle bundle) {
        // Relies on initViews having already assigned the three RecyclerViews and the refresh
        // layout; otherwise each access below throws.
        setRewardAdapter(new DailyRewardAdapter());
        RecyclerView recyclerView2 = this.recyclerView;
        RecyclerView weeklyRecyclerView = null;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            recyclerView2 = null;
        }
        recyclerView2.setAdapter(getRewardAdapter());
        SwipeRefreshLayout swipeRefreshLayout2 = this.refreshLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
            swipeRefreshLayout2 = null;
        }
        // Pull-to-refresh reloads only the daily task list; the dollar lists are fetched again
        // only after a claim or through the countdown callback.
        swipeRefreshLayout2.setOnRefreshListener(() -> refreshTasks(this));
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            recyclerView3 = null;
        }
        // Adds 10dp spacing between rows, converted to pixels for the current screen density.
        recyclerView3.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10.0f)));
        // Clicks arrive through item-child listeners, so they fire for the child views the adapter
        // registers, not for taps anywhere on a row.
        getRewardAdapter().setOnItemChildClickListener((baseQuickAdapter, view, position) -> onDailyItemClick(this, baseQuickAdapter, view, position));
        // First request for the daily task list; the result reaches the observer attached in
        // bindEvents.
        getViewModel().getDailyReward();
        setDailyDollarAdapter(new DailyDollarRewardAdapter());
        RecyclerView recyclerView4 = this.dailyDollarRecyclerView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDollarRecyclerView");
            recyclerView4 = null;
        }
        recyclerView4.setAdapter(getDailyDollarAdapter());
        RecyclerView recyclerView5 = this.dailyDollarRecyclerView;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDollarRecyclerView");
            recyclerView5 = null;
        }
        recyclerView5.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10.0f)));
        getDailyDollarAdapter().setOnItemChildClickListener((baseQuickAdapter, view, position) -> onDailyDollarItemClick(this, baseQuickAdapter, view, position));
        setWeeklyDollarAdapter(new WeeklyDollarRewardAdapter());
        RecyclerView recyclerView6 = this.weeklyDollarRecyclerView;
        if (recyclerView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWeeklyDollarRecyclerView");
            recyclerView6 = null;
        }
        recyclerView6.setAdapter(getWeeklyDollarAdapter());
        RecyclerView recyclerView7 = this.weeklyDollarRecyclerView;
        if (recyclerView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWeeklyDollarRecyclerView");
        } else {
            weeklyRecyclerView = recyclerView7;
        }
        weeklyRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10.0f)));
        getWeeklyDollarAdapter().setOnItemChildClickListener((baseQuickAdapter, view, position) -> onWeeklyDollarItemClick(this, baseQuickAdapter, view, position));
        // First request for the dollar task lists; its result feeds both the daily dollar and
        // weekly dollar adapters.
        getViewModel().getDailyDollarReward();
    }

    /**
     * Swipe listener target; it refreshes only the daily task list.
     */
    public static final void refreshTasks(DailyRewardActivity dailyRewardActivity) {
        Intrinsics.checkNotNullParameter(dailyRewardActivity, "this$0");
        dailyRewardActivity.getViewModel().getDailyReward();
    }

    // Accessors used by the observers declared inside this class
    public static final LinearLayout accessWeeklyDollarLayout(DailyRewardActivity activity) {
        return activity.weeklyDollarLayout;
    }

    public static final TextView accessTaskRuleView(DailyRewardActivity activity) {
        return activity.taskRuleView;
    }

    public static final DailyRewardViewModel accessViewModel(DailyRewardActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Routes an unfinished task to where it can be done; types 3, 4 and 9 and type 7 post a
     * TaskEvent and then open MainActivity and close this screen, while types not listed here do
     * nothing.
     */
    public final void handleTaskAction(int type) {
        switch (type) {
            case 3:
            case 4:
            case 9:
                // The TaskEvent is posted before MainActivity is started and this screen is
                // finished.
                EventBus.getDefault().post(new TaskEvent(1));
                navigateToMain();
                finish();
                return;
            case 5:
                // Type 5 opens the invite screen and keeps this screen in the back stack.
                InviteActivity.Companion.start(this);
                return;
            case 7:
                // Same flow as types 3, 4 and 9 but with TaskEvent value 2.
                EventBus.getDefault().post(new TaskEvent(2));
                navigateToMain();
                finish();
                return;
            case 8:
                // Type 8 needs the video record permissions; a grant opens PublishStatusActivity,
                // a denial logs an analytics event and shows a retry dialog.
                PermissionUtils.requestPermissions(this, new PermissionCallback() {
                    @Override
                    public void onPermissionGranted(List<String> data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        AppLogger.d("check permission success");
                        Analytics.getInstance().logEvent("goto_video_record");
                        PublishStatusActivity.Companion.start(DailyRewardActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(List<String> data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        Analytics.getInstance().logEvent("goto_video_record_fail_no_permission");
                        // The retry dialog carries request code 2001, which onActivityResult uses
                        // to ask for the permissions again; the dialog's own button callback does
                        // nothing.
                        PermissionUtils.createRetryDialog(DailyRewardActivity.this, 2001, (DialogInterface dialog, int which) -> {
                        }).show();
                    }
                }, new String[][]{PermissionConstants.VIDEO_RECORD_PERMISSIONS});
                return;
            default:
                return;
        }
    }

    /**
     * Starts MainActivity with a plain intent and no extras; callers finish this screen
     * themselves.
     */
    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void bindEvents() {
        final class DailyRewardObserver extends Lambda implements Function1 {
            /**
             * Fills the daily task list and the rule text from one response; the type 3 and type 4
             * rewards are read for the rule text, and type 5 rows are dropped from the list.
             */
            public final void onChanged(ListResponse<DailyRewardResponse> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                List<DailyRewardResponse> list = new ArrayList<>();
                Iterator<DailyRewardResponse> iterator = it.getList().iterator();
                // Fallback reward of 10 for each rule slot, used when the response has no row of
                // that type; an empty list gives a rule text built from 10 and 10.
                int firstRuleReward = 10;
                int secondRuleReward = 10;
                while (iterator.hasNext()) {
                    DailyRewardResponse response = iterator.next();
                    // When several rows share type 3 or type 4, the last one in the list sets the
                    // value.
                    if (response.getType() == 3) {
                        firstRuleReward = response.getReward();
                    } else if (response.getType() == 4) {
                        secondRuleReward = response.getReward();
                    }
                    // Rows of type 3 and 4 stay in the list as well as feeding the rule text; for
                    // types 3 (reward 20), 5 and 4 (reward 15), two rows are shown and the rule
                    // reads 20 and 15.
                    if (response.getType() != 5) {
                        list.add(response);
                    }
                }
                // setNewData replaces the adapter's whole list, so click positions map onto this
                // filtered list.
                DailyRewardActivity.this.getRewardAdapter().setNewData(list);
                TextView view = DailyRewardActivity.accessTaskRuleView(DailyRewardActivity.this);
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvTaskRule");
                    view = null;
                }
                // Fills the rule string resource with the two rewards as text arguments.
                view.setText(DailyRewardActivity.this.getString(R.string.daily_task_rule_1,
                        String.valueOf(firstRuleReward), String.valueOf(secondRuleReward)));
            }

            public DailyRewardObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onChanged((ListResponse) o);
                return Unit.INSTANCE;
            }
        }
        // Ties DailyRewardObserver to getDailyDollarRewardLiveData; that live data's hashCode is
        // also the tag that showLoading and hideLoading match for the swipe spinner.
        BaseViewModelHost.fetchData$default(this, getViewModel().getDailyDollarRewardLiveData(),
                new DailyRewardObserver(), null, false, 12, null);
        final class DollarRewardObserver extends Lambda implements Function1 {
            /**
             * Fills the daily dollar list, then shows the weekly section only when the weekly list
             * is present and non-empty.
             */
            public final void onChanged(DailyRewardResponseWrap it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DailyRewardActivity.this.getDailyDollarAdapter().setNewData(it.getList());
                List<DailyRewardResponse> weekly = it.getWeekly();
                // A null weekly list counts as zero rows, so the section is hidden rather than
                // failing.
                int weeklyCount = weekly != null ? weekly.size() : 0;
                LinearLayout layout = null;
                // With weekly rows the section is made visible and filled; with none it is hidden,
                // and the weekly adapter keeps whatever list it held before.
                if (weeklyCount > 0) {
                    LinearLayout weeklyLayout = DailyRewardActivity.accessWeeklyDollarLayout(DailyRewardActivity.this);
                    if (weeklyLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mWeeklyDollarLayout");
                    } else {
                        layout = weeklyLayout;
                    }
                    ViewUtils.visible(layout);
                    DailyRewardActivity.this.getWeeklyDollarAdapter().setNewData(it.getWeekly());
                } else {
                    LinearLayout weeklyLayout = DailyRewardActivity.accessWeeklyDollarLayout(DailyRewardActivity.this);
                    if (weeklyLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mWeeklyDollarLayout");
                    } else {
                        layout = weeklyLayout;
                    }
                    ViewUtils.gone(layout);
                }
            }

            public DollarRewardObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onChanged((DailyRewardResponseWrap) o);
                return Unit.INSTANCE;
            }
        }
        // Ties DollarRewardObserver to getDailyRewardWrapLiveData, which delivers the daily and
        // weekly dollar lists together.
        BaseViewModelHost.fetchData$default(this, getViewModel().getDailyRewardWrapLiveData(), new DollarRewardObserver(),
                null, false, 4, null);
        final class ReceiveRewardObserver extends Lambda implements Function1 {
            /**
             * Runs after a successful claim: reloads both reward sets so the claimed row updates,
             * then posts a RefreshEvent for other subscribers.
             */
            public final void onChanged(NoneResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DailyRewardActivity.accessViewModel(DailyRewardActivity.this).getDailyReward();
                DailyRewardActivity.accessViewModel(DailyRewardActivity.this).getDailyDollarReward();
                EventBus.getDefault().post(new RefreshEvent());
            }

            public ReceiveRewardObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onChanged((NoneResponse) o);
                return Unit.INSTANCE;
            }
        }
        // Ties ReceiveRewardObserver to getNoneResponseLiveData, which the claim calls report
        // their result through.
        BaseViewModelHost.fetchData$default(this, getViewModel().getNoneResponseLiveData(), new ReceiveRewardObserver(),
                null, false, 12, null);
    }

    @Override
    public void showLoading(String tag) {
        // Loading for the request whose tag equals the hashCode text of
        // getDailyDollarRewardLiveData shows the pull-to-refresh spinner instead of the host's
        // default loading view.
        if (TextUtils.equals(tag, String.valueOf(getViewModel().getDailyDollarRewardLiveData().hashCode()))) {
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            if (swipeRefreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
                swipeRefreshLayout = null;
            }
            swipeRefreshLayout.setRefreshing(true);
            return;
        }
        // Any other tag falls back to the host's loading view.
        super.showLoading(tag);
    }

    @Override
    public void hideLoading(String tag) {
        // Mirrors showLoading, so the same tag stops the swipe spinner and every other tag goes to
        // the host.
        if (TextUtils.equals(tag, String.valueOf(getViewModel().getDailyDollarRewardLiveData().hashCode()))) {
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            if (swipeRefreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
                swipeRefreshLayout = null;
            }
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        super.hideLoading(tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveUpdateMoney(RecvUpdateMoney event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ToastUtil.show("gold=" + event.gold + ",changeGold=" + event.changeGold + ",reason=" + event.reason);
        AppConfig.INSTANCE.setGold(event.gold);
        EventBus.getDefault().post(new GoldChangedEvent(2, event.gold));
    }

    /**
     * Non-null accessor for the daily task adapter; throws until setRewardAdapter has run in
     * initData.
     */
    public final DailyRewardAdapter getRewardAdapter() {
        DailyRewardAdapter dailyRewardAdapter = this.adapter;
        if (dailyRewardAdapter != null) {
            return dailyRewardAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        return null;
    }

    /**
     * Throws until setDailyDollarAdapter has run, so dollar clicks and observers need initData to
     * have completed.
     */
    public final DailyDollarRewardAdapter getDailyDollarAdapter() {
        DailyDollarRewardAdapter dailyDollarRewardAdapter = this.dailyDollarAdapter;
        if (dailyDollarRewardAdapter != null) {
            return dailyDollarRewardAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDollarAdapter");
        return null;
    }

    /**
     * Throws until setWeeklyDollarAdapter has run.
     */
    public final WeeklyDollarRewardAdapter getWeeklyDollarAdapter() {
        WeeklyDollarRewardAdapter weeklyDollarRewardAdapter = this.weeklyDollarAdapter;
        if (weeklyDollarRewardAdapter != null) {
            return weeklyDollarRewardAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWeeklyDollarAdapter");
        return null;
    }

    /**
     * Read on every timer tick; throws if the countdown view was never set.
     */
    public final TextView getCountDownView() {
        TextView textView = this.countDownView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTvCountDown");
        return null;
    }

    /**
     * Setters reject null through checkNotNullParameter, so a field, once set, never goes back to
     * null through them.
     */
    public final void setDailyDollarAdapter(DailyDollarRewardAdapter dailyDollarRewardAdapter) {
        Intrinsics.checkNotNullParameter(dailyDollarRewardAdapter, "<set-?>");
        this.dailyDollarAdapter = dailyDollarRewardAdapter;
    }

    public final void setWeeklyDollarAdapter(WeeklyDollarRewardAdapter weeklyDollarRewardAdapter) {
        Intrinsics.checkNotNullParameter(weeklyDollarRewardAdapter, "<set-?>");
        this.weeklyDollarAdapter = weeklyDollarRewardAdapter;
    }

    public final void setCountDownView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.countDownView = textView;
    }

    public final void setRewardAdapter(DailyRewardAdapter dailyRewardAdapter) {
        Intrinsics.checkNotNullParameter(dailyRewardAdapter, "<set-?>");
        this.adapter = dailyRewardAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2001 comes from the retry dialog shown when the video record permissions
        // were denied; the permissions are requested again whatever the result code.
        if (requestCode == 2001) {
            PermissionUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onPermissionGranted(List<String> data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    Analytics.getInstance().logEvent("goto_video_record");
                    // After a retried grant this opens VideoRecordActivity, not the
                    // PublishStatusActivity used on a first-time grant.
                    VideoRecordActivity.Companion.start(DailyRewardActivity.this);
                }

                @Override
                public void onPermissionDenied(List<String> data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    Analytics.getInstance().logEvent("goto_video_record_fail_no_permission");
                }
            }, new String[][]{PermissionConstants.VIDEO_RECORD_PERMISSIONS});
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts the screen from any context; a null context is skipped without error.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, DailyRewardActivity.class));
            }
        }
    }
}
