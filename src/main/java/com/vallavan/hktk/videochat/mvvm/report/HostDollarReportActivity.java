/*
 * Shows a host's income for one chosen day as two lists, a day list and a week list, with a
 * calendar to pick the day. initViews finds the views, creates both adapters, installs the
 * calendar and detail-toggle listeners, and asks the view model for today's report. Each user
 * click on a calendar date stores the date string in currentTime and asks for that date's report.
 * bindEvents observes the view model's income data. A success replaces both lists; a failure shows
 * a toast and clears both lists. setIncomeData depends on initViews having created the adapters
 * first.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;
import com.vallavan.hktk.videochat.mvvm.statement.DollarStatementActivity;
import com.vallavan.hktk.videochat.ui.adapter.DollarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BaseViewModelHost;
import unnamed.DateRecord;
import kotlin.jvm.functions.Function1;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.IncomeReportViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginRequired;
import unnamed.Resource2;
import unnamed.ToastUtil;
import unnamed.ActivityExt;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class HostDollarReportActivity extends BaseViewModelHost<IncomeReportViewModel> {

    /**
     * Date string in yyyy-MM-dd form for the last requested report; set before every fetch and
     * read by the error toast, so that toast names the requested date rather than anything in the
     * error.
     */
    public String   currentTime;
    /**
     * Empty until initViews fills it from the month string array resource.
     */
    public String[] monthStrings = new String[0];

    /**
     * Both adapters are created in initViews; setIncomeData throws if either is still null.
     */
    public DollarAdapter dayAdapter;
    public DollarAdapter weekAdapter;

    public CalendarView   calendarView;
    public CalendarLayout calendarLayout;

    /**
     * Visible only after a clicked date passes isSameDateAsBase or isLunarDate; hidden for any
     * other clicked date.
     */
    public View weekLayout;
    public LinearLayout weekContentLayout;
    public TextView     weekSum;
    public TextView     daySum;
    public TextView     daySumTitle;
    public TextView     weekSumTitle;

    /**
     * Starts false, so the week content starts hidden; each click on the show_detail icon flips
     * it.
     */
    public boolean detailExpanded;

    public static final Companion companion = new Companion();

    /**
     * Static entry point that only forwards to the companion, so callers can open the screen
     * without an instance.
     */
    @LoginRequired(
            userDefine = 1
    )
    public static final void startActivity(Context context) {
        companion.startActivity(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        if (id == R.id.action_history) {
            startActivity(new Intent(this, DollarStatementActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dollar_report;
    }

    @Override
    public Class<IncomeReportViewModel> getViewModelClass() {
        return IncomeReportViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .init();
        setTitle(R.string.dollar_report);

        ActivityExt.setupToolbar(this);

        String[] stringArray = getResources().getStringArray(R.array.month_string_array);
        // Throws at once if the resource lookup yields null, instead of storing a null array.
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray…array.month_string_array)");
        monthStrings = stringArray;
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        weekLayout = (View) findViewById(R.id.week_layout);
        weekContentLayout = (LinearLayout) findViewById(R.id.week_content_layout);
        weekSum = (TextView) findViewById(R.id.week_sum);
        daySum = (TextView) findViewById(R.id.day_sum);
        daySumTitle = (TextView) findViewById(R.id.day_sum_title);
        weekSumTitle = (TextView) findViewById(R.id.week_sum_title);

        // Each view lookup is null-checked, so a layout without one of these views skips its setup
        // rather than crashing.
        RecyclerView dayRecyclerview = (RecyclerView) findViewById(R.id.day_recyclerview);
        DollarAdapter dayAdapter = new DollarAdapter();
        this.dayAdapter = dayAdapter;
        if (dayRecyclerview != null) {
            dayRecyclerview.setAdapter(dayAdapter);
        }
        if (dayRecyclerview != null) {
            dayRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        }

        RecyclerView weekRecyclerview = (RecyclerView) findViewById(R.id.week_recyclerview);
        DollarAdapter weekAdapter = new DollarAdapter();
        this.weekAdapter = weekAdapter;
        if (weekRecyclerview != null) {
            weekRecyclerview.setAdapter(weekAdapter);
        }
        if (weekRecyclerview != null) {
            weekRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        }

        if (calendarView != null) {
            // Installed before the select listener, so intercepted dates never reach
            // onCalendarSelect as normal selections.
            calendarView.setOnCalendarInterceptListener(new CalendarInterceptListener());
        }

        if (calendarView != null) {
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarSelect(DateRecord calendar, boolean isClick) {
                    Intrinsics.checkNotNullParameter(calendar, "calendar");
                    // Only user clicks trigger a new fetch; selections reported with isClick false
                    // leave the shown data and currentTime unchanged.
                    if (isClick) {
                        View weekLayout = HostDollarReportActivity.this.weekLayout;
                        if (calendar.isSameDateAsBase() || calendar.isLunarDate()) {
                            if (weekLayout != null) {
                                weekLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (weekLayout != null) {
                                weekLayout.setVisibility(View.GONE);
                            }
                        }
                        HostDollarReportActivity activity = HostDollarReportActivity.this;
                        // The date's millisecond value is formatted in the fixed GMT+5:30 zone;
                        // for example, an instant at 20:00 UTC becomes 01:30 the next day there,
                        // so the string names that next day.
                        activity.currentTime = companion.formatDate(new Date(calendar.toMillis()));
                        activity.getViewModel().fetchDollarReport2(activity.currentTime);
                    }
                }

                @Override
                public void onCalendarOutOfRange(DateRecord calendar) {
                }
            });
        }

        ImageView showDetail = (ImageView) findViewById(R.id.show_detail);
        if (showDetail != null) {
            final ImageView showDetail2 = showDetail;

            // Wraps the click handler as a one-argument Kotlin function for
            // ViewUtils.setClickListener; invoke casts its argument to View and returns Unit.
            final class ShowDetailClick extends Lambda implements Function1 {
                public ShowDetailClick() {
                    super(1);
                }

                public final void handleClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    HostDollarReportActivity.this.detailExpanded = !HostDollarReportActivity.this.detailExpanded;
                    // A fresh rotate animation is loaded on every click, so its fill setting can
                    // follow the new state.
                    Animation animation = AnimationUtils.loadAnimation(HostDollarReportActivity.this, R.anim.rotate);
                    LinearInterpolator linearInterpolator = new LinearInterpolator();
                    animation.setInterpolator(linearInterpolator);
                    // When expanding, the rotated end pose is kept after the animation; when
                    // collapsing, fillAfter is false, so the icon returns to its start pose once
                    // the animation ends.
                    animation.setFillAfter(HostDollarReportActivity.this.detailExpanded);
                    showDetail2.startAnimation(animation);
                    LinearLayout weekContentLayout = HostDollarReportActivity.this.weekContentLayout;
                    if (weekContentLayout != null) {
                        weekContentLayout.setVisibility(HostDollarReportActivity.this.detailExpanded ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handleClick((View) o);
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setClickListener(showDetail2, new ShowDetailClick());
        }

        // Applies the initial collapsed state to the week content so it matches detailExpanded
        // before any click.
        LinearLayout linearLayout = this.weekContentLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(this.detailExpanded ? View.VISIBLE : View.GONE);
        }

        // The first report is for the current moment's date at GMT+5:30, which can differ from the
        // device's local date.
        String formatDate = companion.formatDate(new Date());
        this.currentTime = formatDate;
        getViewModel().fetchDollarReport2(formatDate);
    }

    /**
     * Replaces the contents of both lists with the response's day and week data; the error path
     * passes an empty response here to clear whatever the previous date showed.
     */
    public final void setIncomeData(HostIncomeResponse response) {
        BaseQuickAdapter dayAdapter = this.dayAdapter;
        if (dayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterDay");
        }
        dayAdapter.setNewData(response.getDay());

        DollarAdapter weekAdapter = this.weekAdapter;
        if (weekAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterWeek");
        }
        weekAdapter.setNewData(response.getWeek());
    }

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * Success handler from bindEvents; currentTime is only null-checked and is not used further.
     */
    public final void onIncomeLoaded(HostIncomeResponse response, String currentTime) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        setIncomeData(response);
    }

    @Override
    public void bindEvents() {
        final class IncomeLoadedCallback extends Lambda implements Function1 {
            public IncomeLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleSuccess((HostIncomeResponse) o);
                return Unit.INSTANCE;
            }

            public final void handleSuccess(HostIncomeResponse response) {
                Intrinsics.checkNotNullParameter(response, "it");
                HostDollarReportActivity activity = HostDollarReportActivity.this;
                // A response whose time field is null makes the next check throw, so such a
                // response never reaches onIncomeLoaded.
                String time = response.time;
                Intrinsics.checkNotNullExpressionValue(time, "it.time");
                activity.onIncomeLoaded(response, time);
            }
        }
        final class IncomeErrorCallback extends Lambda implements Function1 {
            public IncomeErrorCallback() {
                super(1);
            }

            public final void handleError(Resource2<HostIncomeResponse> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Codes 10 and 7002 are reported with the out-of-range message for the selected date
                if (it.getCode() == 10 || it.getCode() == 7002) {
                    HostDollarReportActivity activity = HostDollarReportActivity.this;
                    // The message is filled with currentTime, the date this screen last requested.
                    ToastUtil.show(activity.getString(R.string.out_date_range, activity.currentTime));
                } else {
                    ToastUtil.show(it.getMessage());
                }
                // Clears both lists after any error so data for an earlier date is not left on
                // screen.
                HostDollarReportActivity.this.setIncomeData(new HostIncomeResponse());
            }

            @Override
            public Object invoke(Object o) {
                handleError((Resource2) o);
                return Unit.INSTANCE;
            }
        }
        final IncomeReportViewModel viewModel = getViewModel();
        observeLiveData(viewModel.getIncomeData(), new IncomeLoadedCallback(), new IncomeErrorCallback(), false);
    }

    public static final class Companion {

        public Companion() {
        }

        @LoginRequired(
                userDefine = 1
        )
        public final void startActivity(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // No extra flags or extras are set; the screen always starts on today's date.
            Intent intent = new Intent(context, HostDollarReportActivity.class);
            context.startActivity(intent);
        }

        public final String formatDate(Date date) {
            // A new formatter is built on every call, so no formatter instance is shared between
            // calls; Locale.ENGLISH keeps the digits and pattern output the same whatever the
            // device language.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // The fixed offset makes the result depend only on the instant, not on the device time
            // zone.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            String formatted = sdf.format(date);
            Intrinsics.checkNotNullExpressionValue(formatted, "sdf.format(date)");
            return formatted;
        }
    }
}
