/*
 * Static helpers that format and parse timestamps, durations and relative times, and test them
 * against calendar days and hour ranges, all in the default time zone. Each formatter getter
 * builds a template under the class lock and hands out a clone, so no SimpleDateFormat instance is
 * shared between callers. isToday and isYesterday build on isSameDay. formatRelativeTime subtracts
 * a grace period before it picks a unit.
 */
package com.heytap.live.statistic_api.stat.support;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Templates for the getters below; callers only ever receive clones.
     */
    private static SimpleDateFormat simpleDateTimeFormat;

    private static SimpleDateFormat millisFormat;

    private static SimpleDateFormat chineseDateFormat;

    private static SimpleDateFormat chineseShortFormat;

    private static SimpleDateFormat timeOnlyFormat;

    private static SimpleDateFormat fileNameFormat;
        /**
         * int constants in milliseconds; the day value, 86,400,000, still fits an int.
         */
        public static final int MILLIS_PER_MINUTE = 60 * 1000;
        public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
        public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
        private static final long MINUTE_MILLIS = 60 * 1000;
        private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
        private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
        /**
         * Subtracted from the elapsed time in formatRelativeTime, so a time up to five minutes old
         * still falls through to the last branch.
         */
        private static final long RELATIVE_TIME_GRACE_MILLIS = 4 * MINUTE_MILLIS;

    /**
     * Formatters are created lazily on first use and kept as templates; every caller receives its
     * own copy. All use the default time zone.
     */
    private static synchronized SimpleDateFormat getSimpleDateTimeFormat() {
        if (simpleDateTimeFormat == null) {
            simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
        }
        return (SimpleDateFormat) simpleDateTimeFormat.clone();
    }

    private static synchronized SimpleDateFormat getMillisFormat() {
        if (millisFormat == null) {
            // Includes milliseconds and the zone offset, which lets parseDateTimeMillis read back
            // what formatDateTimeMillis writes.
            millisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
        }
        return (SimpleDateFormat) millisFormat.clone();
    }

    public static synchronized SimpleDateFormat getChineseDateFormat() {
        if (chineseDateFormat == null) {
            chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        }
        return (SimpleDateFormat) chineseDateFormat.clone();
    }

    private static synchronized SimpleDateFormat getChineseShortFormat() {
        if (chineseShortFormat == null) {
            chineseShortFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
        return (SimpleDateFormat) chineseShortFormat.clone();
    }

    private static synchronized SimpleDateFormat getTimeOnlyFormat() {
        if (timeOnlyFormat == null) {
            timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        return (SimpleDateFormat) timeOnlyFormat.clone();
    }

    private static synchronized SimpleDateFormat getFileNameFormat() {
        if (fileNameFormat == null) {
            fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);
        }
        return (SimpleDateFormat) fileNameFormat.clone();
    }

    public static String formatDateTime(long millis) {
        return getSimpleDateTimeFormat().format(new Date(millis));
    }

    public static String formatDateTimeMillis(long millis) {
        return getMillisFormat().format(new Date(millis));
    }

    /**
     * Returns 0 when the text does not match the pattern.
     */
    public static long parseDateTimeMillis(String dateTime) {
        try {
            Date date = getMillisFormat().parse(dateTime);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the absolute difference, so times up to an hour in the future also count.
     */
    public static boolean isWithinLastHour(long millis) {
        return Math.abs(System.currentTimeMillis() - millis) < 60 * 60 * 1000;
    }

    public static String formatTime(long millis) {
        return getTimeOnlyFormat().format(new Date(millis));
    }

    public static String formatChineseShort(long millis) {
        return getChineseShortFormat().format(new Date(millis));
    }

    /**
     * Under 3600 s the result is m:ss. One hour and longer use h:mm:ss, so exactly one hour shows
     * "1:00:00" and 3,725,000 ms gives "1:02:05".
     */
    public static String formatDuration(long millis) {
        long second = millis / 1000;
        if (second < 3600) {
            return String.format(Locale.getDefault(), "%d:%02d", second / 60
                    , second % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", second / 3600
                    , second % 3600 / 60, second % 60);
        }
    }

    /**
     * Like formatDuration, but zero-pads the minutes under an hour: 65,000 ms gives "01:05"
     * instead of "1:05".
     */
    public static String formatDurationPadded(long millis) {
        long second = millis / 1000;
        if (second < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", second / 60
                    , second % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", second / 3600
                    , second % 3600 / 60, second % 60);
        }
    }

    /**
     * Both bounds are exclusive.
     */
    public static boolean isNowBetween(long timeStart, long timeEnd) {
        long now = System.currentTimeMillis();
        return (now > timeStart) && (now < timeEnd);
    }

    /**
     * Compares year, month and day of month, using the default calendar and time zone.
     */
    public static boolean isSameDay(long ms1, long ms2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms1);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        cal.setTimeInMillis(ms2);
        return (year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DATE));
    }

    public static boolean isToday(long ms) {
        return isSameDay(ms, System.currentTimeMillis());
    }

    /**
     * True only for a past time on a different calendar day that is less than one day plus the
     * time since local midnight back. At 10:00 local time, the window is 34 hours.
     */
    public static boolean isYesterday(long ms) {
        long yesterdayMs = ms;
        long currentMs = System.currentTimeMillis();
        if (isSameDay(yesterdayMs, currentMs)) {
            return false;
        }
        long subMs = currentMs - yesterdayMs;
        if (subMs <= 0) {
            return false;
        }
        if (subMs >= ((currentMs + TimeZone.getDefault().getOffset(currentMs)) % TimeUtils.MILLIS_PER_DAY + TimeUtils.MILLIS_PER_DAY)) {
            return false;
        }

        return true;
    }

    public static String formatFileName(long millis) {
        return getFileNameFormat().format(new Date(millis));
    }

    /**
     * Reverses formatFileName; any Throwable during parsing returns 0.
     */
    public static long parseFileName(String fileName) {
        try {
            Date date = getFileNameFormat().parse(fileName);
            return date.getTime();
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * Both hours are inclusive, in 0 to 23, so a range that wraps midnight, such as 22 to 2, never
     * matches.
     */
    public static boolean isHourInRange(long millis, int startHour, int endHour) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour >= startHour && hour <= endHour;
    }

    /**
     * Passes the zone offset in seconds, so the day number follows local midnight.
     */
    public static int toJulianDay(long millis) {
        return Time.getJulianDay(millis, TimeZone.getDefault().getOffset(millis) / 1000);
    }

    /**
     * Takes seconds, not milliseconds. Seven minutes ago: 420,000 minus the 240,000 grace leaves
     * 180,000, giving 3 with the minutes suffix. More than a day beyond the grace shows the date
     * format, and a future time falls to the last branch.
     */
    public static String formatRelativeTime(long timeInSeconds) {
        long currentTimeMillis = System.currentTimeMillis();
        long oldTimeMillis = 1000 * timeInSeconds;
        long elapsedTime = (currentTimeMillis) - oldTimeMillis - RELATIVE_TIME_GRACE_MILLIS;
        if (elapsedTime > DAY_MILLIS) {
            return getChineseDateFormat().format(new Date(oldTimeMillis));
        } else if (elapsedTime > HOUR_MILLIS) {
            return "" + elapsedTime / HOUR_MILLIS + "小时前";
        } else if (elapsedTime > MINUTE_MILLIS) {
            return "" + elapsedTime / MINUTE_MILLIS + "分钟前";
        } else {
            return "刚刚";
        }
    }
}
