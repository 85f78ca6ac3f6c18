package com.vallavan.hktk.videochat.mvvm.report;

import com.haibin.calendarview.CalendarView;

import unnamed.DateRecord;
import unnamed.Intrinsics;

/**
 * The click callback only checks its argument. The boolean callback returns isAfterBase for the
 * date, so it is true only for dates after the base.
 */
public final class CalendarInterceptListener implements CalendarView.IlIIIIllllIlIll {
    @Override
    public void lllIlllIIIIlllI(DateRecord calendar, boolean isClick) {
        Intrinsics.lIIIllIIIlIlIl(calendar, "calendar");
    }

    @Override
    public boolean lllllIllIIIIIll(DateRecord calendar) {
        Intrinsics.lIIIllIIIlIlIl(calendar, "calendar");
        return calendar.isAfterBase();
    }
}
