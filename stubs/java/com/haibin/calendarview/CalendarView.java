// Stand-in for CalendarView (com.haibin, not served by the registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DateRecord;

/** Month calendar view; it draws no days here and only holds the app's listeners. */
public class CalendarView extends FrameLayout {
    /**
     * The listeners are only stored and never called, so no selection, blocking or month change
     * reaches the app, unlike the library's view, which calls them as the user taps and swipes.
     */
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the listener told about selected dates. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /** Sets the listener that may block dates from being selected. */
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    /** Sets the listener told about the shown month. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Told about date selection. */
    public interface OnCalendarSelectListener {
        /** A date outside the allowed range was picked. */
        void onCalendarOutOfRange(DateRecord calendar);

        /** A date was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(DateRecord calendar, boolean isClick);
    }

    /** Blocks dates from being selected. */
    public interface OnCalendarInterceptListener {
        /** True blocks this date. */
        boolean onCalendarIntercept(DateRecord calendar);

        /** A blocked date was tapped. */
        void onCalendarInterceptClick(DateRecord calendar, boolean isClick);
    }

    /** Told when the shown month changes (month is 1-based). */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
