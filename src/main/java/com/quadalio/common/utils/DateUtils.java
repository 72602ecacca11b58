/*
 * Compares two instants by year and day-of-year in the default time zone, so 23:59 and 00:01 of
 * the next local day count as different days.
 */
package com.quadalio.common.utils;

import java.util.Calendar;

public class DateUtils {

    /** 两个时间戳是否在（本地时区的）同一天 */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
