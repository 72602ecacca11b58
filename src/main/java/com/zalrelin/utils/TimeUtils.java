/*
 * Two clock helpers for the event counters, both working in the device's default time zone.
 */
package com.zalrelin.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Days and time zone for the event counters.
 */
public class TimeUtils {

    /** Whether both times fall on the same local calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year and day of year together fix a local date, so the same day number in two different
        // years is a different day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Minutes the local zone lies behind UTC now (UTC+8 gives -480), as the report wants. */
    public static Integer getZoneOffset() {
        try {
            // The minus applies before the division, so UTC-5 turns -18000000 ms into 300. The
            // offset is taken for the current instant, so daylight saving time is included.
            return -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
        } catch (Exception e) {
            return null;
        }
    }
}
