/*
 * Formats millisecond timestamps into clock, date and relative-age strings, and answers calendar
 * questions such as same day, same year or within N days. The Context-taking formatters read their
 * patterns and labels from string resources, while formatTime and a few others use literal
 * patterns. The relative descriptions measure the gap to System.currentTimeMillis, pick a bucket
 * by elapsed milliseconds, and hand older or future times to the LongToString helpers. Calendar
 * checks use Calendar.getInstance, so results follow the device's default time zone and locale. It
 * also turns birth dates into an age or star sign, year digits into Chinese numerals, and the gap
 * between two times into a day/hour/minute/second string.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;

import androidx.annotation.IntRange;

import com.jalvabex.baselib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Digit characters indexed by digit value, 0 through 9, read by yearNumToCN.
     */
    static char[] numArray = {'零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'};

    /**
     * 获取时间转化为 hh:mm
     */
    public static String LongToString_hhmm(Context c, long mSec) {
        // A new SimpleDateFormat is built on every call from the resource pattern, so each
        // locale's resources can supply their own pattern and no formatter instance is shared
        // between callers.
        SimpleDateFormat sdf = new SimpleDateFormat(c.getString(R.string.format_timeutils_hhmm), Locale.getDefault());
        return sdf.format(new Date(mSec));
    }

    /**
     * 获取时间转化为 HH:mm
     */
    public static String LongToString_HHmm(Context c, long mSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(c.getString(R.string.format_timeutils_HHmm), Locale.getDefault());
        return sdf.format(new Date(mSec));
    }

    /**
     * 获取时间转化为 MM-dd HH:mm
     */
    public static String LongToString_MMddHHmm(Context c, long mSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(c.getString(R.string.format_timeutils_MMddHHmm), Locale.getDefault());
        return sdf.format(new Date(mSec));
    }

    /**
     * 获取时间转化为 yyyy-MM-dd HH:mm
     */
    public static String LongToString_yyyyMMddHHmm(Context c, long mSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(c.getString(R.string.format_timeutils_yyyyMMddHHmm), Locale.getDefault());
        return sdf.format(new Date(mSec));
    }

    /**
     * 返回距今多久的描述
     *
     * @return 刚刚 (60秒内)，按分钟/小时/天/周/月描述，超过一年返回固定描述；
     * 未来时间返回日期
     */

    public static String getTimeDescription(Context c, long mSec) {
        // A positive gap means mSec lies in the past. Zero or a negative gap (now or the future)
        // goes to the absolute-date branch at the end.
        long time = System.currentTimeMillis() - mSec;

        if (time > 0) {
            // All five counts are computed up front by truncating division, but only the one for
            // the chosen bucket is used. A month is taken as 31 days (2678400000 ms).
            int min = (int) (time / 60000);
            int hours = (int) (time / 3600000);
            int days = (int) (time / 86400000);
            int weeks = (int) (time / 604800000);
            int months = (int) (time / 2678400000l);

            // Buckets are tested in ascending order, so the count used is always at least 1. For
            // example, 90 minutes ago gives time 5400000, which fails the one-hour test and passes
            // the one-day test, formatting hours = 1.
            if (time < 60000) {
                return c.getString(R.string.date_label_immediate);
            } else if (time < 3600000) {
                return c.getString(R.string.date_label_in_onehour_before_accurate, min);
            } else if (time < 86400000) {
                return c.getString(R.string.date_label_in_oneday_before_accurate, hours);
            } else if (time < 604800000) {
                return c.getString(R.string.date_label_in_oneweek_before_accurate, days);
            } else if (time < 2678400000l) {
                return c.getString(R.string.date_label_oneweek_before_accurate, weeks);
            } else if (time < 31536000000l) {//1年内
                return c.getString(R.string.date_label_onemonth_before_accurate, months);
            } else {
                return c.getString(R.string.date_label_oneyear);
            }
        } else {
            Date d = new Date(mSec);
            // Future or current timestamps use a literal pattern with a fixed Chinese locale
            // instead of a resource pattern, so the month name follows that locale and not the
            // device.
            SimpleDateFormat sf = new SimpleDateFormat("MMM dd, yyyy", Locale.CHINA);
            return sf.format(d);
        }


    }

    /**
     * 返回消息页面时间
     *
     * @return -- 刚刚  (60秒内)
     * 分钟 (1小时内)
     * 小时 (1天内)
     * MM-dd HH:mm   一年内
     * yyyy-MM-dd HH:mm    超过一年
     */

    public static String getTimeMsgDescription(Context c, long mSec) {
        // Uses the same elapsed-time test as getTimeDescription, except that the minute and hour
        // counts are rounded up by adding 1.
        long time = System.currentTimeMillis() - mSec;

        if (time > 0) {
            int min = (int) (time / 60000);
            int hours = (int) (time / 3600000);
            if (time < 60000) {
                return c.getString(R.string.date_label_immediate);
            } else if (time < 3600000) {
                // For example, 90 seconds ago gives min = 1, shown as 2, and 59 minutes 59 seconds
                // gives 59, shown as 60.
                return c.getString(R.string.date_label_in_onehour_before_accurate, min + 1);
            } else if (time < 86400000) {
                return c.getString(R.string.date_label_in_oneday_accurate, hours + 1);
            } else if (time < 31536000000l) {//一年内
                return LongToString_MMddHHmm(c, mSec);
            } else {
                return LongToString_yyyyMMddHHmm(c, mSec);
            }

        } else {
            return LongToString_yyyyMMddHHmm(c, mSec);
        }

    }

    /**
     * 时间输出
     *
     * @param currentTime 时间  毫秒
     * @return String ： 今天  HH:mm
     * MM-dd  HH:mm   同一年
     * yyyy-MM-dd HH:mm    超过一年
     */
    public static String getTimeFormatString(Context c, long currentTime) {

        try {
            // The day check only refines the same-year case. Today gives HH:mm, other days this
            // year give MM-dd HH:mm, and other years give the full form.
            if (isThisYear(currentTime)) {
                if (isToday(currentTime)) {
                    return LongToString_HHmm(c, currentTime);
                } else {
                    return LongToString_MMddHHmm(c, currentTime);
                }
            } else {
                return LongToString_yyyyMMddHHmm(c, currentTime);
            }
        } catch (Exception e) {

        }
        // Reached only when one of the formatters throws.
        return "";
    }


    /**
     * 输出时间
     *
     * @param currentTime 时间  毫秒
     * @return String ： 今天
     * MMM dd HH:mm   本月
     * MMM dd, yyyy   其他
     */
    public static String getTimeFormatConsume(Context c, long currentTime) {

        try {

            // isThisMonth compares only the month field, so nesting it under isThisYear makes it
            // mean the same month of the current year.
            if (isThisYear(currentTime)) {
                if (isToday(currentTime)) {
                    return String.format("%s", c.getString(R.string.date_label_today));
                } else if (isThisMonth(currentTime)) {
                    return formatTime(currentTime, "MMM dd HH:mm");
                } else {
                    return formatTime(currentTime, "MMM dd, yyyy");
                }
            }
            // Other years share the full-date pattern with the earlier months of this year.
            return formatTime(currentTime, "MMM dd, yyyy");

        } catch (Exception e) {

        }
        return "";
    }


    /**
     * 时间格式转换
     */
    public static String formatTime(String time, String inputPattern, String outputPattern) {

        try {

            // Both formatters use the default locale and time zone. Text that does not match
            // inputPattern throws while parsing; the exception is logged and an empty string is
            // returned.
            SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);

            Date date = sdf.parse(time);

            long times = date.getTime();

            SimpleDateFormat sdf2 = new SimpleDateFormat(outputPattern);

            String d = sdf2.format(new Date(times));

            return d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时间格式转换
     *
     * @param pattern    yyyy.MM.dd  hh:mm   yyyy-MM-dd  hh:mm:ss
     */
    public static String formatTime(long time, String pattern) {

        try {

            // An invalid pattern throws when the formatter is built; the exception is logged and
            // an empty string is returned.
            SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);

            String d = sdf2.format(new Date(time));

            return d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 时间AM   PM
     */
    public static String getAMorPM(Context c, long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date(time);
            calendar.setTime(date);
            // AM_PM is read in the default time zone. Any failure falls back to the AM label.
            int amOrpm = calendar.get(Calendar.AM_PM);
            return amOrpm == Calendar.PM ? c.getString(R.string.date_label_pm) : c.getString(R.string.date_label_am);
        } catch (Exception e) {

        }
        return c.getString(R.string.date_label_am);
    }


    /**
     * 判断是否为今年
     */
    public static boolean isThisYear(long dateLong) {
        try {
            Calendar c = Calendar.getInstance();
            Date date = new Date(dateLong);
            c.setTime(date);
            // The timestamp's year is compared with the current year, both taken in the default
            // time zone.
            int year1 = c.get(Calendar.YEAR);
            Calendar c1 = Calendar.getInstance();
            Date date1 = new Date();
            c1.setTime(date1);
            int year2 = c1.get(Calendar.YEAR);
            return year1 == year2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为本月 (只比较月份)
     */
    public static boolean isThisMonth(long dateLong) {
        try {
            Calendar c = Calendar.getInstance();
            Date date = new Date(dateLong);
            c.setTime(date);
            // Only the month field is compared, so the same month of any year matches. Combine
            // this with isThisYear to test for the current month.
            int month1 = c.get(Calendar.MONTH);
            Calendar c1 = Calendar.getInstance();
            Date date1 = new Date();
            c1.setTime(date1);
            int month2 = c1.get(Calendar.MONTH);
            return month1 == month2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为今天
     *
     * @param dateLong 时间戳
     */
    public static boolean isToday(long dateLong) {
        // Comparing yyyyMMdd strings in the default time zone tests for the same calendar day, not
        // for a 24-hour window.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        Date sbDate = new Date(dateLong);
        Date nowDate = new Date();
        return sf.format(sbDate).equals(sf.format(nowDate));

    }

    /**
     * 判断是否在 day内
     *
     * @param day      0:当前  1：一天前 7: 一周前  30、上个月
     */
    public static boolean isWithinDay(long dateLong, @IntRange(from = 0) int day) {
        try {
            long b = new Date(dateLong).getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Steps back by calendar days from now, so the cutoff keeps the current time of day.
            // For example, day = 7 puts the cutoff at this moment one week ago, and dateLong must
            // be strictly later. With day = 0 the cutoff is now, so only future timestamps pass.
            cal.add(Calendar.DAY_OF_MONTH, -day);
            long a = cal.getTime().getTime();
            return a < b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断是否在 day内
     *
     * @param day              0:当前  1：一天前 7: 一周前  30、上个月
     */
    public static boolean isWithinDay(long dateLong, long originalDateLong, @IntRange(from = 0) int day) {

        try {
            long b = new Date(dateLong).getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(originalDateLong));
            // Works like the one-argument form, but counts back from originalDateLong instead of
            // from now.
            cal.add(Calendar.DAY_OF_MONTH, -day);
            long a = cal.getTime().getTime();
            return a < b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取时间戳(单位：秒)
     */
    public static final int getTimestampInSeconds() {
        // Seconds since the epoch, cast to int. The division drops any partial second.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static boolean isSameDay(long time1, long time2) {
        // Zero is treated as an unset time, so a 0 in either argument is never the same day.
        if (time1 == 0 || time2 == 0) {
            return false;
        }

        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);
        // Year plus day-of-year identifies one calendar day in the default time zone.
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.DAY_OF_YEAR) == calDateB.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns true when time1 falls on the same calendar day as time2 or a later one, comparing
     * the year first and then the day-of-year. A 0 in either argument gives false.
     */
    public static boolean isDayOut(long time1, long time2) {
        if (time1 == 0 || time2 == 0) {
            return false;
        }

        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        if (calDateA.get(Calendar.YEAR) > calDateB.get(Calendar.YEAR)) {
            return true;
        } else if (calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)) {
            if (calDateA.get(Calendar.DAY_OF_YEAR) >= calDateB.get(Calendar.DAY_OF_YEAR)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    public static String getMinAndSecondFormate(int second) {
        // Hours are dropped. For example, 3725 seconds gives minute = 125 / 60 = 2 and second = 5,
        // formatted as 02:05.
        int minute = second % 3600 / 60;
        second %= 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }


    /**
     * 获取今天是星期几 (Calendar.DAY_OF_WEEK)
     */
    public static int getWeekOfDate() {
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);

        // Returns a Calendar constant, from SUNDAY (1) through SATURDAY (7).
        return cal.get(Calendar.DAY_OF_WEEK);


    }


    public static String getStarSign(Date date) {
        if (date == null) {
            return "";
        }

        String s, str = "";

        // Index i holds the sign that begins in month i (0-based), and dayArr[i] is the first day
        // of month i that belongs to that sign.
        String[] starArr = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
        int[] dayArr = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};  //两个星座分割日

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // For example, day 15 of month 0 is before 20, so month becomes -1 and the wrap below
        // picks index 11. Day 25 of month 0 keeps index 0.
        if (day < dayArr[month]) {      //所查询日期在分割日之前，索引-1，否则不变
            month = month - 1;
        }
        if (month >= 0) {
            s = starArr[month];
        } else {
            s = starArr[11];        //跨年了，索引为11
        }

        return str + s;
    }


    //获取年龄
    public static String getAge(Date date) {
        if (date == null)
            return "";
        Calendar now = Calendar.getInstance();
        if (now.before(date)) {
            return "";
        }

        // The current fields must be read first, because the same Calendar is then reset to the
        // birth date.
        final int nowYear = now.get(Calendar.YEAR);
        final int nowMonth = now.get(Calendar.MONTH);
        final int nowDay = now.get(Calendar.DAY_OF_MONTH);

        now.setTime(date);

        final int birYear = now.get(Calendar.YEAR);
        final int birMonth = now.get(Calendar.MONTH);
        final int birDay = now.get(Calendar.DAY_OF_MONTH);

        // The year difference is reduced by one when this year's birthday has not yet come,
        // meaning an earlier month, or the same month with an earlier day. For example, birth
        // month 5 day 20 with today at month 5 day 10 subtracts one.
        int age = nowYear - birYear;

        if (nowMonth <= birMonth) {
            if (nowMonth == birMonth) {
                if (nowDay < birDay) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age + "";
    }


    /**
     * 将阿拉伯数字转为中文
     */
    public static String yearNumToCN(int year) {

        // Each character of the decimal string is mapped into numArray by c - 48, the code of '0'.
        // The year therefore needs to be non-negative so that the string holds only digits.
        String str = String.valueOf(year);
        StringBuilder stringBuilder = new StringBuilder();
        int same = 48;
        for (char c : str.toCharArray()) {
            stringBuilder.append(numArray[c - same]);
        }

        return stringBuilder.toString();
    }


    public static String intervalTime(long time1, long time2) {
        long day;
        long hour;
        long min;
        long second;
        // Argument order does not matter: the absolute gap is taken and truncated to whole
        // seconds.
        if (time1 < time2) {
            second = (time2 - time1) / 1000;
        } else {
            second = (time1 - time2) / 1000;
        }
        // The gap is split into units. For example, 90061 seconds gives day 1, hour 25 - 24 = 1,
        // min 1501 - 1440 - 60 = 1 and second 1.
        day = second / 3600 / 24;
        hour = second / 3600 - (day * 24);
        min = second / 60 - (day * 24 * 60) - (hour * 60);
        second = second - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
        String str = "";
        // Leading zero units are dropped, but once a larger unit is shown every smaller one
        // follows, zero or not, as in 1天0小时5分钟0秒.
        if (day > 0) {
            str = day + "天" + hour + "小时" + min + "分钟" + second + "秒";
        } else {
            if (hour > 0) {
                str = hour + "小时" + min + "分钟" + second + "秒";
            } else {
                if (min > 0) {
                    str = min + "分钟" + second + "秒";
                } else {
                    str = second + "秒";
                }
            }
        }
        // The full four-unit breakdown is logged whichever form is returned.
        LogUtils.i("TimeUtils intervalTime: ", day + "天" + hour + "小时" + min + "分钟" + second + "秒");
        return str;
    }


}
