/*
 * Makes the calendar widget intercept, and so refuse to select, each date for which isAfterBase
 * returns true; clicks on intercepted dates only pass a null check and do nothing else.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import com.haibin.calendarview.CalendarView;

import unnamed.DateRecord;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarInterceptListener implements CalendarView.OnCalendarInterceptListener {
    @Override
    public void onCalendarInterceptClick(DateRecord calendar, boolean isClick) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
    }

    @Override
    public boolean onCalendarIntercept(DateRecord calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        return calendar.isAfterBase();
    }
}
