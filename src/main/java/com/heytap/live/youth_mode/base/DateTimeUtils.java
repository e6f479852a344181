/*
 * Formats and parses millisecond timestamps and compares them with the current clock and with
 * calendar days in the default time zone. Each date pattern has a static SimpleDateFormat template
 * that is built on first use, and its getter hands back a clone; every pattern-based format and
 * parse method gets its formatter through one of these getters. The relative-time text from
 * formatTimeAgo, which formatTimestampSeconds also reaches, is read from string resources through
 * the application context in AppContextHolder. isToday and isYesterday build on isSameDay, which
 * compares the year, month and day-of-month fields.
 */
package com.heytap.live.youth_mode.base;

import android.text.format.Time;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.plugin.youthmode.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    /**
     * These formatters are created lazily without locking, and SimpleDateFormat keeps mutable
     * state, so each getter hands out a copy.
     */
    private static SimpleDateFormat getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        return (SimpleDateFormat) dateTimeFormat.clone();
    }
    private static SimpleDateFormat dateTimeFormat;

    /**
     * 获取支持包括毫秒的日期转换类
     */
    private static SimpleDateFormat getFullDateFormat() {
        if (fullDateFormat == null) {
            // The trailing Z writes and expects a numeric zone offset such as +0800, so strings
            // given to parseFullDate must carry one.
            fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z",
                    Locale.getDefault());
        }
        return (SimpleDateFormat) fullDateFormat.clone();
    }
    private static SimpleDateFormat fullDateFormat;

    public static SimpleDateFormat getChineseDateFormat() {
        if (chineseDateFormat == null) {
            chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        }
        return (SimpleDateFormat) chineseDateFormat.clone();
    }
    private static SimpleDateFormat chineseDateFormat;

    private static SimpleDateFormat getMonthDayTimeFormat() {
        if (monthDayTimeFormat == null) {
            monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
        return (SimpleDateFormat) monthDayTimeFormat.clone();
    }
    private static SimpleDateFormat monthDayTimeFormat;

    private static SimpleDateFormat getHourMinuteFormat() {
        if (hourMinuteFormat == null) {
            hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        return (SimpleDateFormat) hourMinuteFormat.clone();
    }
    private static SimpleDateFormat hourMinuteFormat;

    // 1分钟毫秒数
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    // 1小时毫秒数
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    // 1天毫秒数
    public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    /**
     * Long twins of the int constants above. The relative-time and last-hour checks use these, so
     * their differences stay in long arithmetic.
     */
    private static final long MINUTE_MILLIS = 60 * 1000;

    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;

    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Grace period that formatTimeAgo subtracts before it picks a bucket.
     */
    private static final long FOUR_MINUTES_MILLIS = 4 * MINUTE_MILLIS;

    /**
     * 获取时间显示(yyyy-MM-dd HH:mm:ss)
     *
     * @param time 时间戳
     * @return 时间显示
     */
    public static String formatDateTime(long time) {
        return getDateTimeFormat().format(new Date(time));
    }

    /**
     * 获取时间显示(yyyy-MM-dd HH:mm:ss.SSS Z)
     *
     * @param time 时间戳
     * @return 时间显示
     */
    public static String formatFullDateMillis(long time) {
        return getFullDateFormat().format(new Date(time));
    }

    /**
     * 解析时间字符串(yyyy-MM-dd HH:mm:ss.SSS Z)
     *
     * @param date 时间字符串
     * @return 时间戳，解析失败返回 0
     */
    public static long parseFullDate(String date) {
        try {
            // DateFormat.parse reads from the start of the string and ignores any text left after
            // a full match.
            return getFullDateFormat().parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断是否离现在1个小时内
     */
    public static boolean isWithinLastHour(long time) {
        // Uses the absolute difference, so a time up to one hour in the future also counts. A time
        // exactly one hour away does not.
        return Math.abs(System.currentTimeMillis() - time) < HOUR_MILLIS;
    }

    /**
     * 获取小时分布(HH:mm)
     *
     * @param time 时间戳
     * @return 时间显示
     */
    public static String formatHourMinute(long time) {
        return getHourMinuteFormat().format(new Date(time));
    }

    /**
     * 获取日期分布(MM月dd日 HH:mm)
     *
     * @param time 时间戳
     * @return 时间显示
     */
    public static String formatMonthDayTime(long time) {
        return getMonthDayTimeFormat().format(new Date(time));
    }

    /**
     * 视频播放时间格式化(m:ss)
     *
     * @param duration 视频总时长 单位：毫秒
     * @return 时间显示 0:00 or 0:00:00
     */
    public static String formatDurationHms(long duration) {
        // Sub-second parts are truncated. Exactly 3600 s gives "1:00:00"; 3599 s gives "59:59".
        long totalSeconds = duration / 1000;
        if (totalSeconds < 3600) {
            return String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60, totalSeconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d:%02d", totalSeconds / 3600,
                totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /**
     * 视频播放时间格式化(mm：ss)
     *
     * @param duration 视频总时长 单位：毫秒
     * @return 时间显示 00:00 or 0:00:00
     */
    public static String formatDurationClock(long duration) {
        long totalSeconds = duration / 1000;
        if (totalSeconds < 3600) {
            // Below one hour the minutes are zero-padded to two digits, so 65 s gives "01:05".
            // From one hour on, the hour field is unpadded, so 3661 s gives "1:01:01".
            return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d:%02d", totalSeconds / 3600,
                totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /**
     * 判断现在是否在指定时间内
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 判断结果
     */
    public static boolean isNowBetween(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        // Both ends are exclusive: if now equals startTime or endTime, the result is false.
        return now > startTime && now < endTime;
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        // Calendar.getInstance uses the default time zone, so the day is judged as seen locally.
        // One Calendar is reused for both reads.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(timeInMillis2);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * 判断是否今天
     */
    public static boolean isToday(long timeInMillis) {
        long now = System.currentTimeMillis();
        return isSameDay(timeInMillis, now);
    }

    /**
     * 判断是否昨天
     */
    public static boolean isYesterday(long timeInMillis) {
        // Compares against the previous calendar day in the default time zone.
        long now = System.currentTimeMillis();
        if (isSameDay(timeInMillis, now)) {
            return false;
        }
        long diff = now - timeInMillis;
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        // Calendar.add rolls the month and year as needed, so on March 1 the day checked is the
        // last day of February.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return diff > 0 && isSameDay(timeInMillis, yesterday.getTimeInMillis());
    }

    /**
     * yyyyMMdd_HHmmssSSS 格式
     */
    private static SimpleDateFormat getFileTimestampFormat() {
        if (fileTimestampFormat == null) {
            fileTimestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);
        }
        return (SimpleDateFormat) fileTimestampFormat.clone();
    }
    private static SimpleDateFormat fileTimestampFormat;

    /**
     * 格式化为 yyyyMMdd_HHmmssSSS
     *
     * @param time 时间戳
     */
    public static String formatFileTimestamp(long time) {
        return getFileTimestampFormat().format(new Date(time));
    }

    /**
     * 解析 yyyyMMdd_HHmmssSSS 格式的时间，失败返回 0
     *
     * @param date 时间字符串
     */
    public static long parseFileTimestamp(String date) {
        try {
            // Catching Throwable means that a null or malformed string, or any other failure,
            // returns 0.
            return getFileTimestampFormat().parse(date).getTime();
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * 判断当前时间是否在 [%d:00-%d:00]  如" [ 20:00 - 22:00 ]"
     *
     * @param time      当前时间戳
     * @param startHour 起始时间 小时
     * @param endHour   截止时间 小时
     */
    public static boolean isInHourRange(long time, int startHour, int endHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Both bounds are inclusive whole hours: with 20 and 22, 22:59 is inside and 23:00 is not.
        // A startHour greater than endHour matches no hour.
        return hour >= startHour && hour <= endHour;
    }

    /**
     * 将时间转为儒略日
     *
     * @param timeInMillis 时间戳
     * @return 儒略日
     */
    public static int getJulianDay(long timeInMillis) {
        // getOffset gives the zone offset in milliseconds for that instant, with daylight saving
        // included. Dividing by 1000 gives the seconds that Time.getJulianDay expects.
        int gmtOff = TimeZone.getDefault().getOffset(timeInMillis) / 1000;
        return Time.getJulianDay(timeInMillis, gmtOff);
    }

    /**
     * 日期格式化
     *
     * @param time 时间戳（秒）
     * @return 格式化日期 （DATE： yyyy年 MM月 dd 日； 1小时之内：xx分钟前；1天之内：xx小时前；1天外：DATE）
     */
    public static String formatTimestampSeconds(long time) {
        return formatTimeAgo(time * 1000);
    }

    /**
     * 日期格式化
     *
     * @param time 时间戳（毫秒）
     * @return 格式化日期 （DATE： yyyy年 MM月 dd 日； 1小时之内：xx分钟前；1天之内：xx小时前；1天外：DATE）
     */
    public static String formatTimeAgo(long time) {
        long now = System.currentTimeMillis();
        long ago = now - time;
        // Four minutes are taken off the age before bucketing, which shifts every threshold. A
        // time 70 minutes ago becomes 66 minutes and shows 1 hour. A time 5 minutes ago becomes 1
        // minute, which is not above MINUTE_MILLIS, so it shows the just-now text.
        ago -= FOUR_MINUTES_MILLIS;
        String date;
        // The comparisons are strict: an adjusted age of exactly one day falls to the hours branch
        // (24), and exactly one hour falls to the minutes branch (60). Future times give a
        // negative age and reach the just-now branch.
        if (ago > DAY_MILLIS) {
            // Past one day after the adjustment, the absolute date in the yyyy年MM月dd日 pattern is
            // shown instead of a relative count.
            date = getChineseDateFormat().format(new Date(time));
        } else if (ago > HOUR_MILLIS) {
            // Integer division truncates, so 119 adjusted minutes gives 1 hour.
            long hourNum = ago / HOUR_MILLIS;
            date = AppContextHolder.getInstance().getAppContext().getString(R.string.live_hours_ago_format,hourNum);
        } else if (ago > MINUTE_MILLIS) {
            long minute = ago / MINUTE_MILLIS;

            date = AppContextHolder.getInstance().getAppContext().getString(R.string.live_minutes_ago_format,minute);
        } else {
            date = AppContextHolder.getInstance().getAppContext().getString(R.string.just_now);
        }
        return date;
    }
}
