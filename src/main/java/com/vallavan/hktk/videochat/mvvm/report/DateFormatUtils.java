/*
 * Turns a Date into the day string of the income reports, always in the GMT+5:30 zone.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats report days the way the income reports name them.
 */
public final class DateFormatUtils {

    public static final Companion Companion = new Companion();

    private DateFormatUtils() {
    }

    /**
     * Holder of the formatting function, reached as DateFormatUtils.Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Renders the day as yyyy-MM-dd in the fixed GMT+5:30 zone with ASCII digits, as the
         * income and dollar report screens do.
         */
        public final String formatDate(Date date) {
            // A new formatter is built on every call because SimpleDateFormat keeps mutable state
            // and is not thread-safe. With the fixed zone, an instant at 20:00 UTC falls at 01:30
            // the next day, so it is reported under that later day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            return sdf.format(date);
        }
    }
}
