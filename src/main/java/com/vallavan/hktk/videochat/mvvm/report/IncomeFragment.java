/*
 * Shows an income report for one selected day, kept as a "yyyy-MM-dd" string formatted in
 * GMT+5:30. The type argument picks the titles and which of two view-model fetches runs. Calendar
 * clicks and onResume fetch a report, and observeViewModel routes each result or error into
 * showIncome, which fills three lists: day, week and big gifts. currentTime is shared between
 * initViews, the calendar listener, onResume and the error toast, so each fetch and each
 * out-of-range message refers to the latest chosen day. The detail icon toggles expanded, which
 * rotates the icon and shows or hides the week content.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;
import com.vallavan.hktk.videochat.ui.adapter.IncomeAdapter;
import com.vallavan.hktk.videochat.ui.adapter.IncomeGiftAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.DateRecord;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.IncomeReportViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BaseMvvmFragment;
import kotlin.Unit;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public final class IncomeFragment extends BaseMvvmFragment<IncomeReportViewModel> {

    /**
     * Read from the arguments in initViews. 0 selects the gold titles and fetchIncomeReport2, 1
     * selects the sum titles and fetchChatReport2, and any other value sets no titles and fetches
     * nothing.
     */
    public int type;
    /**
     * Empty until initViews loads the month resource array, and the month-change listener indexes
     * it by month number.
     */
    public String[] monthNames = new String[0];
    public CalendarView calendarView;
    public CalendarLayout calendarLayout;
    public View weekLayout;
    public LinearLayout weekContentLayout;
    public TextView weekSum;
    public TextView daySum;
    public IncomeAdapter dayAdapter;
    public IncomeAdapter weekAdapter;
    public IncomeGiftAdapter giftAdapter;
    /**
     * Date string sent to the view model and shown in the out-of-range toast, such as "2024-03-05"
     * for that day.
     */
    public String currentTime;
    public TextView daySumTitle;
    public TextView weekSumTitle;
    /**
     * Starts false, so the week content is hidden until the detail icon is tapped.
     */
    public boolean expanded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    public Class<IncomeReportViewModel> getViewModelClass() {
        return IncomeReportViewModel.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void observeViewModel() {
        // The response's own time field is passed on, and showIncomeWithTime only null-checks it,
        // so a null time would throw there instead of showing data.
        observe(getViewModel().getIncomeData(), /* success = */ (incomeResponse) -> {
            showIncomeWithTime(incomeResponse, incomeResponse.time);
            return Unit.INSTANCE;
        }, /* error = */(it) -> {
            // Error codes 10 and 7002 get the out-of-range message built from currentTime, and
            // every other code shows the message carried by the error.
            if (it.getErrorCode() == 10 || it.getErrorCode() == 7002) {
                ToastUtil.show(getString(R.string.out_date_range, currentTime));
            } else {
                ToastUtil.show(it.getErrorMessage());
            }
            // Refreshing with an empty response keeps the previous day's figures from staying on
            // screen after a failed fetch.
            showIncome(new HostIncomeResponse());
            return Unit.INSTANCE;
        }, false);
    }

    @Override
    public void initViews() {
        // requireArguments throws if the fragment was built without arguments, and newInstance
        // always supplies them.
        type = requireArguments().getInt("type");
        String[] stringArray = getResources().getStringArray(R.array.month_string_array);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray…array.month_string_array)");
        monthNames = stringArray;
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        weekLayout = findViewById(R.id.week_layout);
        weekContentLayout = (LinearLayout) findViewById(R.id.week_content_layout);
        weekSum = (TextView) findViewById(R.id.week_sum);
        daySum = (TextView) findViewById(R.id.day_sum);
        daySumTitle = (TextView) findViewById(R.id.day_sum_title);
        weekSumTitle = (TextView) findViewById(R.id.week_sum_title);

        if (type == 0) {
            TextView textView = daySumTitle;
            if (textView != null) {
                textView.setText(getString(R.string.daily_gold_title));
            }
            TextView textView1 = weekSumTitle;
            if (textView1 != null) {
                textView1.setText(getString(R.string.week_gold_title));
            }
        } else if (type == 1) {
            TextView textView = daySumTitle;
            if (textView != null) {
                textView.setText(getString(R.string.daily_sum));
            }
            TextView textView1 = weekSumTitle;
            if (textView1 != null) {
                textView1.setText(getString(R.string.week_sum));
            }
        }

        // Each adapter is created even when its RecyclerView is missing from the layout, so
        // showIncome can use the adapters without null checks.
        RecyclerView rvDay = (RecyclerView) findViewById(R.id.day_recyclerview);
        dayAdapter = new IncomeAdapter();
        if (rvDay != null) {
            rvDay.setAdapter(dayAdapter);
        }
        if (rvDay != null) {
            rvDay.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        RecyclerView rvWeek = (RecyclerView) findViewById(R.id.week_recyclerview);
        weekAdapter = new IncomeAdapter();
        if (rvWeek != null) {
            rvWeek.setAdapter(weekAdapter);
        }
        if (rvWeek != null) {
            rvWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        RecyclerView rvGift = (RecyclerView) findViewById(R.id.big_gift_recyclerview);
        giftAdapter = new IncomeGiftAdapter();
        if (rvGift != null) {
            rvGift.setAdapter(giftAdapter);
        }
        if (rvGift != null) {
            rvGift.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        if (calendarView != null) {
            // The interceptor blocks dates after the base date from being chosen.
            calendarView.setOnCalendarInterceptListener(new CalendarSelectInterceptor());
        }
        if (calendarView != null) {
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(DateRecord calendar) {

                }

                @Override
                public void onCalendarSelect(DateRecord calendar, boolean isClick) {
                    Intrinsics.checkNotNullParameter(calendar, "calendar");
                    // Only selections with isClick true fetch data and change the week layout.
                    // Other selection events are ignored.
                    if (isClick) {
                        // The week section is shown only when the date matches the base date or is
                        // a lunar date, and it is hidden for every other clicked date.
                        if (calendar.isSameDateAsBase() || calendar.isLunarDate()) {
                            View weekLayout = IncomeFragment.this.weekLayout;
                            if (weekLayout != null) {
                                weekLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            View weekLayout2 = IncomeFragment.this.weekLayout;
                            if (weekLayout2 != null) {
                                weekLayout2.setVisibility(View.GONE);
                            }
                        }
                        // The date is formatted in GMT+5:30, not the device zone, so 19:00 UTC on
                        // one day is already 00:30 on the next day here.
                        currentTime = COMPANION.formatDate(new Date(calendar.toMillis()));
                        fetchIncome(currentTime);
                    }
                }
            });
        }
        if (calendarView != null) {
            calendarView.setOnMonthChangeListener((year1, month1) -> {
                // month1 is treated as 1-based: month 3 reads monthNames[2]. This expects the
                // array to hold twelve entries in calendar order.
                requireActivity().setTitle(monthNames[month1 - 1] + " " + year1);
            });
        }

        final ImageView showDetail = (ImageView) findViewById(R.id.show_detail);
        if (showDetail != null) {
            ViewUtils.setOnClick(showDetail, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The flag is flipped before the animation, so fillAfter uses the new state.
                    // When expanding, the rotated pose stays after the animation. When collapsing,
                    // the icon returns to its start pose once the animation ends.
                    expanded = !expanded;
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                    animation.setInterpolator(new LinearInterpolator());
                    /* 保持旋转后的状态 */
                    animation.setFillAfter(expanded);
                    showDetail.startAnimation(animation);
                    if (weekContentLayout != null) {
                        weekContentLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }

        // Applies the starting collapsed state before any tap.
        if (weekContentLayout != null) {
            weekContentLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        // Today's date in GMT+5:30, which the first onResume fetch uses.
        currentTime = COMPANION.formatDate(new Date());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on initViews having set currentTime. On first display that is today's date,
        // and afterwards it is the last clicked date, so returning to the screen refetches the
        // same day.
        fetchIncome(currentTime);
    }

    public final void fetchIncome(String currentTime) {
        // Any type other than 0 or 1 falls through with no request, so the lists stay as they are.
        if (type == 0) {
            getViewModel().fetchIncomeReport2(currentTime);
        } else if (type == 1) {
            getViewModel().fetchChatReport2(currentTime);
        }
    }

    public final void showIncome(HostIncomeResponse data) {
        // With a null or empty gift list, the adapter's current data is cleared in place and
        // redrawn instead of being replaced.
        if (data.big_gift_list == null || data.big_gift_list.isEmpty()) {
            giftAdapter.getData().clear();
            giftAdapter.notifyDataSetChanged();
        } else {
            giftAdapter.setNewData(data.big_gift_list);
        }
        // The day and week lists are always replaced with whatever the response holds.
        dayAdapter.setNewData(data.getDay());
        weekAdapter.setNewData(data.getWeek());
    }

    /**
     * The time argument is only null-checked and has no effect on what is displayed.
     */
    public final void showIncomeWithTime(HostIncomeResponse response, String currentTime) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        showIncome(response);
    }

    public static final class CalendarSelectInterceptor implements CalendarView.OnCalendarInterceptListener {

        @Override
        public boolean onCalendarIntercept(DateRecord calendar) {
            Intrinsics.checkNotNullParameter(calendar, "calendar");
            // Returning true intercepts any date after the base date so it cannot be selected, and
            // every other date passes through.
            if (calendar.isAfterBase()) {
                return true;
            }
            return false;
        }

        @Override
        public void onCalendarInterceptClick(DateRecord calendar, boolean isClick) {
            // Intercepted clicks only get a null check and trigger no other action.
            Intrinsics.checkNotNullParameter(calendar, "calendar");
        }
    }

    /**
     * Static holder for the factory and the shared date formatting used by instances.
     */
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bundles the type under the key initViews reads and attaches it to a new fragment.
         */
        public final IncomeFragment newInstance(int type) {
            Bundle args = new Bundle();
            // This must use the same key that initViews reads, or the type falls back to 0.
            args.putInt("type", type);
            IncomeFragment fragment = new IncomeFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public final String formatDate(Date date) {
            // A new formatter is built on each call, so calls never share formatter state, and the
            // English locale keeps the digits ASCII.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            String format = sdf.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
            return format;
        }
    }
}
