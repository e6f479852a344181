/*
 * Converts millisecond timestamps to and from fixed text patterns, formats play durations, and
 * tests times against the current time, calendar days and hours in the default time zone. Each
 * formatter comes from a synchronized lazy getter that returns a clone, so callers never share a
 * mutable SimpleDateFormat, which is not thread safe. Relative publish-time text comes from app
 * string resources through AppContextHolder, so formatRelativeTime and formatRelativeSeconds need
 * that holder to supply an app context.
 */
package com.heytap.mid_kit.common.utils;

import android.text.format.Time;

import androidx.annotation.NonNull;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class DateUtils {

    /**
     * Each formatter is created on first use and then kept as a template; every caller receives
     * its own copy of it.
     */
    private static SimpleDateFormat fullDateFormat;
    private static SimpleDateFormat dateTimeFormat;
    private static SimpleDateFormat chineseDateFormat;
    private static SimpleDateFormat monthDayFormat;
    private static SimpleDateFormat hourMinuteFormat;
    private static SimpleDateFormat fileTimeFormat;

    /**
     * 一分钟的毫秒数
     */
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * 一小时的毫秒数
     */
    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    /**
     * 一天的毫秒数
     */
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Long versions for internal arithmetic so sums and remainders stay in long; DAY_MILLIS is
     * 86,400,000.
     */
    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Grace period subtracted from every age in formatRelativeTime.
     */
    private static final long FOUR_MINUTES_MILLIS = 4 * MINUTE_MILLIS;

    /**
     * Synchronized so the template is created once even when first calls come concurrently.
     */
    private static synchronized SimpleDateFormat getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        return (SimpleDateFormat) dateTimeFormat.clone();
    }
    private static synchronized SimpleDateFormat getFullDateFormat() {
        if (fullDateFormat == null) {
            // Includes milliseconds and the numeric zone offset, so formatFullDate output parses
            // back to the same instant in parseFullDate.
            fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
        }
        return (SimpleDateFormat) fullDateFormat.clone();
    }


    /**
     * 获取通用的中文时间格式<br>
     * 比如: 2017年07月20日
     */
    public static synchronized SimpleDateFormat getChineseDateFormat() {
        if (chineseDateFormat == null) {
            chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        }
        return (SimpleDateFormat) chineseDateFormat.clone();
    }


    /**
     * 获取fileName的时间格式<br>
     * 年月日_时分秒毫秒, 比如: 20180514_175522312
     */
    private static synchronized SimpleDateFormat getFileTimeFormat(){
        if (fileTimeFormat==null){
            fileTimeFormat=new SimpleDateFormat("yyyyMMdd_HHmmssSSS",Locale.CHINESE);
        }
        return (SimpleDateFormat) fileTimeFormat.clone();
    }

    private static synchronized SimpleDateFormat getMonthDayFormat() {
        if (monthDayFormat == null) {
            monthDayFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
        return (SimpleDateFormat) monthDayFormat.clone();
    }

    private static synchronized SimpleDateFormat getHourMinuteFormat() {
        if (hourMinuteFormat == null) {
            hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        return (SimpleDateFormat) hourMinuteFormat.clone();
    }



    @NonNull
    public static String formatDateTime(long time) {
        return getDateTimeFormat().format(new Date(time));
    }

    @NonNull
    public static String formatFullDate(long time) {
        return getFullDateFormat().format(new Date(time));
    }

    /**
     * Only ParseException is caught; it is printed and 0 is returned, so a failure cannot be told
     * apart from the epoch.
     */
    public static long parseFullDate(String text) {
        long result = 0;
        try {
            Date date = getFullDateFormat().parse(text);
            result = date.getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isWithinLastHour(long timeMs) {
        // The absolute difference makes times up to an hour in the future count too; exactly 60
        // minutes away gives false.
        long delta = Math.abs(System.currentTimeMillis() - timeMs);
        return delta < HOUR_MILLIS;
    }

    @NonNull
    public static String formatHourMinute(long time) {
        return getHourMinuteFormat().format(new Date(time));
    }

    @NonNull
    public static String formatMonthDay(long time) {
        return getMonthDayFormat().format(new Date(time));
    }

    @NonNull
    public static String formatDurationShort(long duration) {
        // Milliseconds are truncated to whole seconds, so 59,999 ms gives "0:59". Under one hour
        // stays in minutes form: 3,599,000 ms gives "59:59" and 3,600,000 ms gives "1:00:00".
        long totalSecond = duration / 1000;
        if (totalSecond < 60 * 60) {
            return String.format(Locale.getDefault(), "%d:%02d", totalSecond / 60, totalSecond % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", totalSecond / 60 / 60,
                    totalSecond % (60 * 60) / 60, totalSecond % 60);
        }
    }

    @NonNull
    public static String formatDurationPadded(long duration) {
        // Unlike formatDurationShort, minutes under an hour are zero padded: 65,000 ms gives 01:05
        // instead of 1:05; the hour form is the same.
        long totalSecond = duration / 1000;
        if (totalSecond < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", totalSecond / 60, totalSecond % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", totalSecond / 60 / 60,
                    totalSecond % (60 * 60) / 60, totalSecond % 60);
        }
    }

    public static boolean isBetween(long startMillis, long endMillis) {
        long current = System.currentTimeMillis();
        // Both ends are exclusive, so a current time equal to either bound gives false.
        return current > startMillis && current < endMillis;
    }

    public static boolean isSameDay(long timeMs0, long timeMs1) {
        // Uses the default time zone and compares year, month and day of month; day0 and day1 hold
        // the year.
        final Calendar helper = Calendar.getInstance();
        helper.setTimeInMillis(timeMs0);
        int day0 = helper.get(Calendar.YEAR);
        int month0 = helper.get(Calendar.MONTH);
        int date0 = helper.get(Calendar.DATE);
        helper.setTimeInMillis(timeMs1);
        int day1 = helper.get(Calendar.YEAR);
        int month1 = helper.get(Calendar.MONTH);
        int date1 = helper.get(Calendar.DATE);
        return day0 == day1 && month0 == month1 && date0 == date1;
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    /**
     * 判断是否是24h内的昨天
     */
    public static boolean isYesterdayWithin(long time) {
        long now = System.currentTimeMillis();
        // A time on today's date is never yesterday, however recent.
        if (isSameDay(time, now)) {
            return false;
        }
        // A future time gives a negative delta and so false.
        long delta = now - time;
        // The offset-adjusted remainder is the time since local midnight: at 10:00 local time it
        // covers past times up to 34 hours old that fall on a different calendar day.
        return delta > 0 && delta < (now + TimeZone.getDefault().getOffset(now)) % DAY_MILLIS + DAY_MILLIS;
    }


    /**
     * 格式化fileName的时间 日期_时间
     * 年月日_时分秒毫秒
     *
     * @return yyyyMMdd_HHmmssSSS --> 20180504_175523312
     */
    @NonNull
    public static String formatFileTime(long time) {
        return getFileTimeFormat().format(new Date(time));
    }

    /**
     * 文件时间转为毫秒, 解析失败返回0
     */
    public static long parseFileTime(@NonNull String text) {
        long result;
        try {
            // Throwable is caught, so a malformed string or any other error yields 0.
            result = getFileTimeFormat().parse(text).getTime();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }



    /**
     * 是否处于指定的时间段(按小时, 包含两端)
     */
    public static boolean isHourInRange(long time, int hourStart, int hourEnd) {
        final Calendar helper = Calendar.getInstance();
        helper.setTimeInMillis(time);
        // Both bounds are inclusive against the 0 to 23 hour, so 9 to 17 matches 17:59; a range
        // that wraps midnight, such as 22 to 6, matches no hour.
        int hour = helper.get(Calendar.HOUR_OF_DAY);
        return hour >= hourStart && hour <= hourEnd;
    }

    public static int getJulianDay(long time) {
        // getOffset gives the zone and daylight-saving offset in milliseconds at that instant, and
        // Time.getJulianDay takes it in seconds, hence the division.
        final int offset = TimeZone.getDefault().getOffset(time) / 1000;
        return Time.getJulianDay(time, offset);
    }

    /**
     * 格式化发布时间, 时间单位为秒
     *
     * @param time 时间 单位秒
     * @return 见 {@link #formatRelativeTime(long)}
     */
    public static String formatRelativeSeconds(long time) {
        // Seconds are scaled to milliseconds as a long: 1,500,000,000 s becomes 1,500,000,000,000
        // ms.
        return formatRelativeTime(time * 1000l);
    }

    /**
     * 格式化发布时间
     *
     * @param time 时间 单位：毫秒
     * @return 超过一天返回 yyyy年MM月dd日, 否则返回几小时前/几分钟前/刚刚
     */
    public static String formatRelativeTime(long time) {
        // 注意，这里扣除了4分钟的偏移
        final long delta = System.currentTimeMillis() - time;
        // Age minus four minutes picks the branch: a time 63 minutes old leaves 59 minutes and
        // passes 59 to the minutes format, anything up to 5 minutes old or in the future gives the
        // just-now text, and more than one day and four minutes gives the date.
        final long finalDelta = delta - FOUR_MINUTES_MILLIS;
        if (finalDelta > DAY_MILLIS) {
            return getChineseDateFormat().format(new Date(time));

        } else if (finalDelta > HOUR_MILLIS) {
            // Whole hours by truncation: 2 hours 59 minutes after the offset gives 2.
            final long hour = finalDelta / HOUR_MILLIS;
            return AppContextHolder.getInstance().getAppContext()
                    .getString(R.string.hours_ago_format, hour);

        } else if (finalDelta > MINUTE_MILLIS) {
            final long minute = finalDelta / MINUTE_MILLIS;
            return AppContextHolder.getInstance().getAppContext()
                    .getString(R.string.minutes_ago_format, minute);

        } else {
            return AppContextHolder.getInstance().getAppContext().getString(R.string.just_now);
        }
    }

}
