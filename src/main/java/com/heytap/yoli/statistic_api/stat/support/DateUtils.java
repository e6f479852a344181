/*
 * Formats and parses epoch-millisecond timestamps with fixed SimpleDateFormat patterns. It also
 * answers calendar questions (same day, today, yesterday, hour range, within an hour) in the
 * default time zone against the current clock. Each pattern is built lazily into a static field on
 * first use, and its accessor returns a clone, so a caller gets its own instance and never shares
 * the cached one. The parse methods return 0 when the text does not match. Relative-time text
 * combines the clock, a fixed four-minute offset and the cached Chinese date pattern.
 */
package com.heytap.yoli.statistic_api.stat.support;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Cached prototypes, null until their accessor first runs; they are read only through those
     * accessors, which hand out clones.
     */
    private static SimpleDateFormat chinaDateTimeFormat;
    private static SimpleDateFormat dateTimeMillisFormat;
    private static SimpleDateFormat chineseDateFormat;
    private static SimpleDateFormat monthDayTimeFormat;
    private static SimpleDateFormat hourMinuteFormat;
    private static SimpleDateFormat fileTimestampFormat;

    private static SimpleDateFormat chinaDateTimeFormat() {
        if (chinaDateTimeFormat == null) {
            chinaDateTimeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        // Cloning gives each caller a separate instance, so the cached prototype's parse and
        // format state is never shared between callers.
        return (SimpleDateFormat) chinaDateTimeFormat.clone();
    }
    /**
     * int versions of the durations; DAY_IN_MS is 86,400,000, which still fits in an int.
     */
    public static final int MINUTE_IN_MS = 60 * 1000;
    public static final int HOUR_IN_MS = MINUTE_IN_MS * 60;
    public static final int DAY_IN_MS = HOUR_IN_MS * 24;

    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
    private static final long DAY_MILLIS = HOUR_MILLIS * 24;
    /**
     * Subtracted from the elapsed time in formatRelativeTime, so every label lags by four minutes:
     * 5 minutes elapsed gives a delta of exactly 60,000, which is not above a minute, so it prints
     * "刚刚"; 6 minutes gives "2分钟前".
     */
    private static final long RECENT_OFFSET_MS = 4 * MINUTE_MILLIS;

    private static SimpleDateFormat millisDateTimeFormat() {
        if (dateTimeMillisFormat == null) {
            // Millisecond precision plus a numeric zone offset (Z), so parseDateTimeWithMillis
            // reads back exactly what formatDateTimeWithMillis writes, even across time zones.
            dateTimeMillisFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
        }
        return (SimpleDateFormat) dateTimeMillisFormat.clone();
    }

    /**
     * 获取中文的日期格式（基于默认locale）
     */
    public static SimpleDateFormat chineseDateFormat() {
        if (chineseDateFormat == null) {
            chineseDateFormat = new SimpleDateFormat(
                    "yyyy年MM月dd日", Locale.getDefault());
        }
        return (SimpleDateFormat) chineseDateFormat.clone();
    }

    private static SimpleDateFormat monthDayTimeFormat() {
        if (monthDayTimeFormat == null) {
            monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale
                    .getDefault());
        }
        return (SimpleDateFormat) monthDayTimeFormat.clone();
    }

    private static SimpleDateFormat hourMinuteFormat() {
        if (hourMinuteFormat == null) {
            hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale
                    .getDefault());
        }
        return (SimpleDateFormat) hourMinuteFormat.clone();
    }

    private static SimpleDateFormat fileTimestampFormat() {
        if (null == fileTimestampFormat) {
            fileTimestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);
        }
        return (SimpleDateFormat) fileTimestampFormat.clone();
    }


    public static String formatDateTime(long when) {
        return chinaDateTimeFormat().format(new java.util.Date(when));
    }

    public static String formatDateTimeWithMillis(long when) {
        return millisDateTimeFormat().format(new java.util.Date(when));
    }

    /**
     * 把formatDateTimeWithMillis格式化的时间字符串解析为毫秒数
     * <p>
     * 如果出现格式错误, 返回0
     *
     * @return 毫秒数
     */
    public static long parseDateTimeWithMillis(String time) {
        try {
            // On a ParseException the trace is printed and the fallback 0 is returned, which is
            // also the epoch instant.
            return millisDateTimeFormat().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isWithinLastHour(long when) {
        long browseDelta = System.currentTimeMillis() - when;
        // Math.abs makes timestamps up to an hour in the future count too; exactly one hour away
        // is false because the test is strict.
        return Math.abs(browseDelta) < (60 * 60 * 1000);
    }

    public static String formatHourMinute(long when) {
        return hourMinuteFormat().format(new java.util.Date(when));
    }

    public static String formatMonthDayTime(long when) {
        return monthDayTimeFormat().format(new java.util.Date(when));
    }

    /**
     * 把毫秒数格式化为时长描述字符串, 格式: h:mm:ss
     */
    public static String formatDurationHms(long duration) {
        // Integer division drops the sub-second remainder: 65,999 ms becomes 65 s and prints
        // "1:05"; 3,725,000 ms becomes 3725 s and prints "1:02:05".
        long s = duration / 1000; // duration in seconds
        if (s < 3600) { // < 1h
            return String.format(Locale.getDefault(), "%d:%02d",
                    s / 60, s % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d",
                    s / 3600, (s % 3600) / 60, s % 60);
        }
    }

    public static String formatDurationPadded(long duration) {
        long s = duration / 1000; // duration in seconds
        if (s < 3600) { // < 1h
            // Unlike formatDurationHms, the minute field is padded below an hour: 65,000 ms prints
            // "01:05". From one hour up, both methods give the same output.
            return String.format(Locale.getDefault(), "%02d:%02d",
                    s / 60, s % 60);
        } else { // > 1h
            return String.format(Locale.getDefault(), "%d:%02d:%02d",
                    s / 3600, (s % 3600) / 60, s % 60);
        }
    }

    /**
     * 判断当前时间是否在两个时间戳之间
     *
     * @param leftTimeMillis  左时间戳（毫秒）
     * @param rightTimeMillis 右时间戳（毫秒）
     */
    public static boolean isNowBetween(long leftTimeMillis, long rightTimeMillis) {
        long now = System.currentTimeMillis();
        // Both bounds are exclusive, so being exactly at either boundary returns false.
        return now > leftTimeMillis && now < rightTimeMillis;
    }

    /**
     * 判断两个时间是否在同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // A single Calendar in the default zone is reused for both instants; comparing year, month
        // and day fields means 23:59 and 00:01 on adjacent dates are different days.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time1);
        final int year1 = cal.get(Calendar.YEAR);
        final int month1 = cal.get(Calendar.MONTH);
        final int day1 = cal.get(Calendar.DATE);

        cal.setTimeInMillis(time2);
        final int year2 = cal.get(Calendar.YEAR);
        final int month2 = cal.get(Calendar.MONTH);
        final int day2 = cal.get(Calendar.DATE);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * 判断传入的时间戳时间是不是今天
     *
     * @param timeStampMillis 时间戳毫秒数
     * @return 是不是今天
     */
    public static boolean isToday(long timeStampMillis) {
        return isSameDay(timeStampMillis, System.currentTimeMillis());
    }

    /**
     * 判断传入的时间戳时间是不是昨天
     *
     * @param timeStampMillis 时间戳毫秒数
     * @return 是不是昨天
     */
    public static boolean isYesterday(long timeStampMillis) {
        long now = System.currentTimeMillis();
        // The Julian day numbers come from local-time offsets, so this counts calendar days rather
        // than 24-hour spans. At 00:05, a timestamp from 23:59 the night before is yesterday, only
        // six minutes earlier.
        return toJulianDay(now) - toJulianDay(timeStampMillis) == 1;
    }

    /**
     * 把时间戳格式化为yyyyMMdd_HHmmssSSS格式的时间字符串<br>
     *
     * @param timestamp 时间戳毫秒数
     * @return yyyyMMdd_HHmmssSSS格式的时间字符串
     */
    public static String formatFileTimestamp(long timestamp) {
        return fileTimestampFormat().format(new java.util.Date(timestamp));
    }

    /**
     * 把yyyyMMdd_HHmmssSSS格式的字符串转成时间戳<br>
     *
     * @param filename yyyyMMdd_HHmmssSSS格式的字符串
     * @return 时间戳毫秒数
     */
    public static long parseFileTimestamp(String filename) {
        try {
            final SimpleDateFormat sdf = fileTimestampFormat();
            // Catching Throwable means null, malformed or trailing-garbage-free partial input that
            // fails to parse all yield 0.
            return sdf.parse(filename).getTime();
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * 判断指定时间戳是否在startHour和endHour之间
     */
    public static boolean isHourInRange(long timestamp, int startHour, int endHour) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Both bounds are inclusive over HOUR_OF_DAY (0–23): (22, 23) matches 22:00 through 23:59.
        // A range given as (22, 6) matches no hour, because no value is both ≥22 and ≤6.
        return hour >= startHour && hour <= endHour;
    }

    /**
     * 时间转换成儒略日
     *
     * @param timestamp 毫秒时间
     * @return 儒略日
     */
    public static int toJulianDay(long timestamp) {
        TimeZone tz = TimeZone.getDefault();
        // TimeZone.getOffset returns milliseconds, including any daylight saving in force at that
        // instant; dividing by 1000 gives the seconds offset that Time.getJulianDay takes.
        return Time.getJulianDay(timestamp, tz.getOffset(timestamp) / 1000);
    }

    /**
     * 时间戳格式化时间文案，超过一天返回日期（XXXX年XX月XX日），超过一小时返回（xx小时前），超过一分钟返回（xx分钟前），否则返回（刚刚）
     *
     * @param originTimeMillis 时间戳（秒）
     */
    public static String formatRelativeTime(long originTimeMillis) {
        long nowTimeMillis = System.currentTimeMillis();
        // The argument is multiplied by 1000, so it is read as seconds. The four-minute offset is
        // then subtracted from the elapsed time.
        long delta = nowTimeMillis - originTimeMillis * 1000 - RECENT_OFFSET_MS;
        // The thresholds are strict and checked from largest to smallest; over a day, the absolute
        // date is shown instead of a relative label.
        if (delta > DAY_MILLIS) {
            return DateUtils.chineseDateFormat().format(new Date(originTimeMillis * 1000));
        } else if (delta > HOUR_MILLIS) {
            // Integer division floors the result: a delta of 2.5 hours prints "2小时前".
            return delta / HOUR_MILLIS + "小时前";
        } else if (delta > MINUTE_MILLIS) {
            return delta / MINUTE_MILLIS + "分钟前";
        } else {
            return "刚刚";
        }
    }

}
