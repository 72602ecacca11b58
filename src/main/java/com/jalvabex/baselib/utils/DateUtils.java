/*
 * Time helpers that turn epoch timestamps (milliseconds or seconds) into display strings,
 * relative-age labels and calendar fields, plus a clock that prefers a time reported by a web
 * server. Each formatting method builds a fresh SimpleDateFormat with Locale.CHINA in the device's
 * default time zone, so calls share no formatter. The network clock runs from
 * currentTimeMillisFromNet(callback) to a pool thread. There, smartCurrentTimeMillis reuses local
 * time while it stays within a minute of HISTORY_ONLINE_TIME_MILLIS and otherwise queries the
 * servers, and the result is posted to the main thread. A small static map also caches named
 * millisecond timestamps for callers.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.jalvabex.baselib.R;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;

import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    /**
     * long time to string Display
     *
     * @param date    filed is millisecond
     * @param context context
     * @return a string
     */
    public static String getDateStringDisplay(long date, Context context) {
        // Age in milliseconds. Zero or negative (exactly now, or a future time) skips every
        // relative label and falls through to the plain yyyy-MM-dd date.
        long c = System.currentTimeMillis() - date;
        if (c > 0) {//c时间差
            //时间差大于0
            int u = (int) (c / HOUR);//时间差取出小时数，转成整数
            if (c < DAY) {//小于一天
                if (u < 6) {//小于六小时
                    // Under six whole hours the label gets u + 1, so the shown hour is rounded up:
                    // an age of 2.5 h gives u = 2 and passes 3.
                    return context.getString(R.string.date_label_in_oneday_accurate, (u + 1));
                } else {
                    return context.getString(R.string.date_label_in_oneday);
                }
            } else if (c < DAY * 7) {//小于一周
                // Every age from one day to under seven days shares one label. Seven days or more
                // gets the week label.
                return context.getString(R.string.date_label_oneday);
            } else {
                return context.getString(R.string.date_label_oneweek);
            }
        } else {
            Date d = new Date(date);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return f.format(d);
        }
    }

    /**
     * Unit lengths in milliseconds; DAY = 24 × HOUR = 86,400,000.
     */
    public static final long HOUR = 3600000;
    public static final long SEC = 1000;
    public static final long MINUTE = 60000;
    public static final long DAY = 86400000;
    /**
     * Last server time seen, or the last local time accepted as close to it. -1 means no network
     * read has happened yet, so smartCurrentTimeMillis goes to the network. It becomes 0 when a
     * server reply carries no Date header.
     */
    private static long HISTORY_ONLINE_TIME_MILLIS = -1l;

    /**
     * format long time as string pattern
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        // DateFormat.format(Object) takes the long as a Number and reads it as epoch milliseconds.
        return simpleDateFormat.format(timestamp);
    }


    /**
     * current unix time stamp
     *
     * @return a time stamp s
     */
    public static final int getTimestamp() {
        long timeStamp = System.currentTimeMillis();
        // Integer division truncates to whole seconds, and the int result holds epoch seconds only
        // up to Integer.MAX_VALUE.
        return (int) (timeStamp / 1000);
    }

    /**
     * get current data
     *
     * @return cur date
     */
    public static final Date getDate() {
        return new Date();
    }

    /**
     * current time Milliseconds
     *
     * @return Milliseconds
     */
    public static final long getTimestampMs() {
        return System.currentTimeMillis();
    }

    /**
     * get timeStamp of the start of today
     *
     * @return timeStamp in seconds
     */
    public static final int getCurDay() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving today's local
        // midnight in the default time zone.
        String dateStr = format.format(date);
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0 instead of throwing.
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // The Calendar round trip keeps the same instant, and dividing by 1000 gives midnight in
        // epoch seconds.
        return (int) (calendar.getTimeInMillis() / 1000);//s
    }

    /**
     * get current data with format 'yyyy-MM-dd'
     *
     * @return data string
     */
    public static String getDayString() {
        Date date = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateStr = sf.format(date);
        return dateStr;
    }

    /**
     * format second time stamp with 'yyyy-MM-dd HH:mm:ss.SSSZ'
     *
     * @return data string
     */
    public static String toString(int timeStamp) {
        // The long cast before multiplying keeps seconds × 1000 from overflowing int; without it,
        // any value above 2,147,483 seconds would wrap. Whole seconds always print .000 for the
        // SSS field.
        Date date = new Date((long) timeStamp * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.CHINA);
        String dateStr = sf.format(date);
        return dateStr;
    }

    /**
     * format time stamp to pattern 'yyyy年MM月dd日 HH:mm'
     *
     * @param second filed is second not millisecond
     */
    public static String toDateTimeString(long second) {
        Date date = new Date((long) second * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        return sf.format(date);
    }

    /**
     * format time stamp to pattern 'MM月dd日 HH:mm'
     */
    public static String toShortDateString(long second) {
        Date date = new Date((long) second * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        return sf.format(date);
    }

    /**
     * Labels indexed by getDaysofNowDisplay: 0 to 6 are today and n days ago, 7 is one week, 8 to
     * 10 are one to three months, 11 is half a year and 12 is one year.
     */
    static final String[] DISPLAY_DAY = {"今天", "1天前", "2天前", "3天前", "4天前", "5天前", "6天前", "1周前",
            "1个月前", "2个月前", "3个月前", "半年前", "1年前"};

    /**
     * get date display string
     *
     * @param date    filed is second
     * @param context context
     * @return date string
     */
    public static String getDateStringDisplay(int date, Context context) {
        // Seconds are widened to long before × 1000 so the millisecond value cannot overflow, then
        // the millisecond overload chooses the label.
        long dateMillis = ((long) date) * 1000;
        return getDateStringDisplay(dateMillis, context);
    }

    /**
     * get date string
     *
     * @param second time stamp second
     * @return date string as "yyyy年MM月dd日"
     */
    public static String getDateString(int second) {
        Date date = new Date((long) second * 1000);
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String dateStr = sf.format(date);
        return dateStr;
    }

    /**
     * 得知距离今天几天
     *
     * @param timestamp Second
     */
    public static int getDaysOfNow(int timestamp) {
        int curr_data = getCurDay();
        // Seconds from the timestamp to today's local midnight. Any timestamp later than midnight
        // (today or in the future) makes this negative and yields 0 days.
        int resualt = curr_data - timestamp;
        if (resualt < 0) {
            return 0;
        }
        // Whole days are counted back from midnight, plus one, so anything in the 24 h before
        // midnight counts as 1. For example, 3,600 s before midnight gives 0 + 1 = 1, and 90,000 s
        // gives 1 + 1 = 2. A timestamp exactly at midnight also gives 1.
        return resualt / (60 * 60 * 24) + 1;
    }

    /**
     * 将时间格式（yyyyMMdd）转为秒级时间戳
     *
     * @param date yyyyMMdd
     */
    public static String dateToStamp(String date) throws ParseException {
        String s = null;

        // This formatter uses the default locale and time zone, so the string is read as local
        // midnight of that day. parse throws ParseException on input that does not match.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        long l = simpleDateFormat.parse(date).getTime();
        s = String.valueOf(l);
        // Dropping the last three digits of the millisecond string turns it into whole seconds,
        // e.g. "86400000" becomes "86400".
        return s.substring(0, s.length() - 3);
    }

    /**
     * 显示日期间隔
     *
     * @param timestamp Second
     */
    public static String getDaysofNowDisplay(int timestamp) {
        int n = getDaysOfNow(timestamp);
        int daysindex = 0;
        if (n == 0) {
            daysindex = 0;
        } else if (n == 1) {
            daysindex = 1;
        } else if (n == 2) {
            daysindex = 2;
        } else if (n == 3) {
            daysindex = 3;
        } else if (n == 4) {
            daysindex = 4;
        } else if (n == 5) {
            daysindex = 5;
        } else if (n == 6) {
            daysindex = 6;
        } else if (n < 30) {
            daysindex = 7;
        } else if (n < 60) {
            daysindex = 8;
        } else if (n < 90) {
            daysindex = 9;
        } else if (n < 180) {
            daysindex = 10;
        } else if (n < 365) {
            daysindex = 11;
        } else {
            daysindex = 12;
        }

        return DISPLAY_DAY[daysindex];
    }

    /**
     * @return 今天是星期几（Calendar.DAY_OF_WEEK）
     */
    public static int getWeek() {
        Calendar calendar = Calendar.getInstance();
        Date data = new java.util.Date();
        calendar.setTime(data);
        // DAY_OF_WEEK runs from Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getSecond() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.SECOND);
    }

    public static int getMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public static int getHour() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field (0–11), so 3 PM gives 3. getHourOfData returns the
        // 0–23 HOUR_OF_DAY instead.
        return calendar.get(Calendar.HOUR);
    }

    public static int getHourOfData() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, starting at 1.
        return calendar.get(Calendar.DATE);
    }

    public static int getDays(long paramLong) {
        // Truncating division gives whole days since the epoch counted in UTC, ignoring the local
        // zone; 90,000,000 ms gives 1.
        return (int) (paramLong / 1000L / 86400L);
    }

    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January = 0), hence the + 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static final int MORN = 96;
    public static final int NOON = 97;
    public static final int AFTERNOON = 98;
    public static final int NIGHT = 99;
    public static final int LATE_NIGHT = 100;

    /**
     * we splite to five bucket.
     * morn  7-10  96
     * noon 11-14  97
     * afternoon 15-18  98
     * night 19-22  99
     * latenight others  100
     *
     * @return bucket flag
     */
    public static int nowOfBucket() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Calendar keeps MINUTE and SECOND within 0–59, so the bucket depends only on HOUR_OF_DAY.
        // Hour 14 gives NOON, while hour 23 or hours 0–6 fall through to LATE_NIGHT.
        if (hour >= 7 && hour <= 10 && minute <= 59 && second <= 59) {
            return MORN;
        }
        if (hour >= 11 && hour <= 14 && minute <= 59 && second <= 59) {
            return NOON;
        }
        if (hour >= 15 && hour <= 18 && minute <= 59 && second <= 59) {
            return AFTERNOON;
        }
        if (hour >= 19 && hour <= 22 && minute <= 59 && second <= 59) {
            return NIGHT;
        }
        return LATE_NIGHT;

    }

    /**
     * 两个毫秒时间戳是否在同一天
     *
     * @param time1 毫秒
     * @param time2 毫秒
     */
    public static boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        int year1 = cal1.get(Calendar.YEAR);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        cal2.setTime(date2);
        int year2 = cal2.get(Calendar.YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        // Both instants are read in the default time zone. Comparing the year as well keeps the
        // same day-of-year number in different years apart.
        if (year1 == year2 && day1 == day2) {
            return true;
        }
        return false;
    }

    /**
     * 按 365 天一段比较两个毫秒时间戳是否落在同一段
     *
     * @param time1 1970 年起的毫秒数
     * @param time2 1970 年起的毫秒数
     */
    public static boolean isSameYear(long time1, long time2) {
        // Each side is divided into blocks of 31,536,000,000 ms counted from the epoch, not
        // calendar years. Two instants one millisecond apart differ when they straddle a block
        // edge.
        if (time1 / (365L * 24 * 60 * 60 * 1000) == time2 / (365L * 24 * 60 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * @param time millis long
     */
    public static String transToUnitTime(long time) {
        String str = null;
        // Zero or negative durations return null.
        if (time <= 0) {
            return str;
        }
        long num;
        // The first unit with a nonzero whole count wins, and a month is fixed at 30 days. For
        // example, 90,000,000 ms gives 0 months, then 1 day, so the result is 1 with the day unit.
        // Durations under one second give 0 with the seconds unit.
        if ((num = (time / (30L * 24 * 60 * 60 * 1000))) > 0) {
            str = num + "个月";
        } else if ((num = (time / (24 * 60 * 60 * 1000))) > 0) {
            str = num + "天";
        } else if ((num = (time / (60 * 60 * 1000))) > 0) {
            str = num + "小时";
        } else if ((num = (time / (60 * 1000))) > 0) {
            str = num + "分钟";
        } else {
            num = (time / 1000);
            str = num + "秒";
        }
        return str;
    }



    /**
     * Named millisecond timestamps. The map is created on the first setTimestamps call, and
     * getTimestamp treats its absence as empty.
     */
    private static ArrayMap<String, Long> timestampMap;

    public static long getTimestamp(String sign) {
        if (timestampMap != null && timestampMap.containsKey(sign)
                && (timestampMap.get(sign) instanceof Long)) {
            Long timestamp = timestampMap.get(sign);
            // A null map, a missing key or a stored null all read as 0.
            return timestamp != null ? timestamp : 0;
        }
        return 0;
    }

    /**
     * 毫秒级缓存函数
     *
     * @param sign key
     * @param time Milliseconds
     */
    public static void setTimestamps(String sign, long time) {
        if (timestampMap == null) {
            timestampMap = new ArrayMap<>();
        }
        // A repeated key overwrites the earlier value.
        timestampMap.put(sign, time);
    }

    /**
     * Receives the clock value on the main thread, delivered by TimeCallbackRunnable through
     * handler.
     */
    public interface OnNetCurrentTimeMillisCallback {
        void onRunInUIThreadNetCurrentTimeMillis(long netTimeMillis);
    }

    private static class TimeCallbackRunnable implements Runnable {

        private long millis;
        /**
         * The soft reference lets the callback be collected while the request is pending; run then
         * only logs and drops the value.
         */
        private SoftReference<OnNetCurrentTimeMillisCallback> callbackWeakReference;

        public TimeCallbackRunnable(OnNetCurrentTimeMillisCallback callback, long millis) {
            this.callbackWeakReference = new SoftReference<>(callback);
            this.millis = millis;
        }

        @Override
        public void run() {
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                callbackWeakReference.get().onRunInUIThreadNetCurrentTimeMillis(millis);
            } else {
                LogUtils.i("DATE", "TimeCallbackRunnable： 释放");
            }
        }
    }

    /**
     * Bound to the main looper when the class loads, so each posted TimeCallbackRunnable runs on
     * the UI thread, whichever thread posts it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * get 毫秒级别，有可能会很慢，注意
     */
    public static long currentTimeMillisFromNet() {
        long netTime = 0;
        String[] sites = {
                "http://www.baidu.com",
                "http://www.tmall.com/",
                "http://www.jd.com/",
                "http://www.ntsc.ac.cn",
                "http://www.360.cn",
                "http://www.beijing-time.org"
        };
        // With no network, the local clock is returned at once.
        if (!NetUtils.isNetworkAvailable()) {
            return System.currentTimeMillis();
        }
        // Sites are tried in order with 1 s connect and read timeouts each, so a full pass can
        // block for several seconds. This is network I/O and has to run off the main thread.
        for (int i = 0; i < sites.length; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(sites[i]).openConnection();
                if (connection == null) continue;
                connection.setReadTimeout(1000);
                connection.setConnectTimeout(1000);
                connection.connect();
                // getDate reads the response's Date header and returns 0 when it is absent.
                netTime = connection.getDate();
                // The value is stored even when it is 0. A reply with no date therefore leaves the
                // history at 0, which smartCurrentTimeMillis then treats as far from local time.
                HISTORY_ONLINE_TIME_MILLIS = Math.max(0, netTime);
                if (DebugUtils.isLogDebugMode) {
                    LogUtils.i("DATE-NET", "网络时间: " + new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(netTime));
                }
                // The first positive server time ends the loop. Exceptions and zero dates move on
                // to the next site.
                if (netTime > 0) break;
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        return netTime <= 0 ? System.currentTimeMillis() : netTime;
    }

    /**
     * smart time  大概相差 1 分钟的啦
     *
     * @return 毫秒
     */
    public static synchronized long smartCurrentTimeMillis() {
        // Local time is used only while it stays within 60 s of the last accepted value, and each
        // hit moves that value forward: history T and local T + 30,000 returns local and stores T
        // + 30,000. A gap of over a minute between calls, or a local clock change, sends the call
        // to the network again. Because the method is synchronized, concurrent callers wait,
        // including during a network fetch.
        if (HISTORY_ONLINE_TIME_MILLIS != -1) {
            // 取本地时间
            long currentTimeMillis = Math.max(0, System.currentTimeMillis());
            // 如果跟历史数据相差时间小于 60000 毫秒
            if (Math.abs(currentTimeMillis - HISTORY_ONLINE_TIME_MILLIS) < 60000) {
                HISTORY_ONLINE_TIME_MILLIS = currentTimeMillis;
                return currentTimeMillis;
            }
        }
        return currentTimeMillisFromNet();
    }

    // 用于管理生命周期
    private static class CurrentTimeMillisFromNetRunnable implements Runnable {
        private SoftReference<OnNetCurrentTimeMillisCallback> callbackWeakReference;

        public CurrentTimeMillisFromNetRunnable(OnNetCurrentTimeMillisCallback callback) {
            this.callbackWeakReference = new SoftReference<>(callback);
        }

        @Override
        public void run() {
            // Runs on the pool thread, so any slow network read happens off the UI thread.
            long netCurrentTimeMillis = smartCurrentTimeMillis();
            if (DebugUtils.isLogDebugMode) {
                LogUtils.i("DATE-NET", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(netCurrentTimeMillis));
            }
            // The callback is checked here and again in TimeCallbackRunnable, since it can be
            // collected between posting and running.
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                handler.post(new TimeCallbackRunnable(callbackWeakReference.get(), netCurrentTimeMillis));
            } else {
                LogUtils.i("DATE", "CurrentTimeMillisFromNetRunnable： 释放");
            }
        }
    }

    /**
     * 获取网络毫秒级时间，结果在主线程回调
     *
     * @param callback callback
     */
    public static void currentTimeMillisFromNet(OnNetCurrentTimeMillisCallback callback) {
        try {
            // Only enqueues the work and returns; the time arrives later through the callback on
            // the main thread.
            ThreadPoolManagerNormal.execute(new CurrentTimeMillisFromNetRunnable(callback));
        } catch (Throwable e) {
            // If handing the task to the pool throws, the callback is never invoked, and the error
            // is logged with the number of live threads.
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            stackTraces.entrySet().size();
            LogUtils.error(new RuntimeException("查询是否处于免广告状态 allStackTraces.size=" + stackTraces.entrySet().size(), e));
        }
    }

}
