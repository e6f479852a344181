/*
 * Converts epoch milliseconds to and from display strings and answers calendar questions such as
 * same day, yesterday or hour-of-day range, using the device's default time zone. Each formatter
 * accessor clones a pattern from the lazily built DateFormats singleton, so every call formats or
 * parses with its own SimpleDateFormat. The relative-time labels ("n hours ago" and the like) are
 * read from app string resources through AppContextHolder, so those methods depend on it already
 * holding an application context.
 */
package com.heytap.mid_kit.common.utils;

import android.text.format.Time;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 和时间相关的
 *
 */
public class DateUtils2 {

    /**
     * Public minute, hour and day lengths in milliseconds; the private long fields further down
     * hold the same values for this class's own arithmetic.
     */
    public static final int MINUTE_MILLIS = 60000;
    public static final int HOUR_MILLIS = 3600000;
    public static final int DAY_MILLIS = 86400000;

    /**
     * Holds one shared set of SimpleDateFormat instances, which the accessors hand out as copies
     * because SimpleDateFormat is not thread-safe. Each instance captures the default time zone and
     * locale when built, and later changes are not picked up.
     */
    public static class DateFormats {
        /**
         * volatile is what makes the double-checked locking in getInstance correct: without it
         * another thread could see a non-null reference to a partly constructed object.
         */
        private volatile static DateFormats instance;

        private SimpleDateFormat chineseFullFormat;
        private SimpleDateFormat fullFormat;
        private SimpleDateFormat chineseDateFormat;
        private SimpleDateFormat chineseMediumFormat;
        private SimpleDateFormat shortTimeFormat;
        private SimpleDateFormat fileNameFormat;

        private DateFormats() {
            chineseFullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // 2006-01-01 12:00:00.000 +0800
            fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());

            // The Chinese characters are literal text in the pattern, so 1 Jan 2006 prints as
            // 2006年01月01日.
            chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            chineseMediumFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
            shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            // Only an underscore separates date from time, e.g. 20060101_120000000;
            // parseFromFileName reads the same layout back.
            fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);
        }

        /**
         * The first null check skips the lock once the instance exists; the second, inside the
         * lock, stops two racing threads from both building one.
         */
        public static DateFormats getInstance() {
            if (instance == null) {
                synchronized (DateFormats.class) {
                    if (instance == null) {
                        instance = new DateFormats();
                    }
                }
            }
            return instance;
        }

    }

    private static final long minuteLength = 60000L;
    private static final long hourLength = 3600000L;
    private static final long dayLength = 86400000L;
    private static final long clockSkewMillis = 240000L;

    private static SimpleDateFormat fullFormatCn() {
        return (SimpleDateFormat) DateFormats.getInstance().chineseFullFormat.clone();
    }

    private static SimpleDateFormat fullFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().fullFormat.clone();
    }

    /**
     * The one public accessor; getTimeFormatTextTimeMillis also uses it for timestamps more than a
     * day old.
     */
    public static SimpleDateFormat mediumDateFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().chineseDateFormat.clone();
    }

    private static SimpleDateFormat mediumFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().chineseMediumFormat.clone();
    }

    /**
     * HH:mm
     */
    private static SimpleDateFormat mediumTimeFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().shortTimeFormat.clone();
    }

    private static SimpleDateFormat fullFormatForFileName() {
        return (SimpleDateFormat) DateFormats.getInstance().fileNameFormat.clone();
    }

    public static String formatDateFullCn(long millisecond) {
        return fullFormatCn().format(new Date(millisecond));
    }

    public static String formatDateFull(long millisecond) {
        return fullFormat().format(new Date(millisecond));
    }

    /**
     * The input must match the fullFormat layout, zone offset included; on a parse failure the
     * result is 0, which cannot be told apart from the epoch itself.
     */
    public static long parseDateFull(String dataTime) {
        try {
            return fullFormat().parse(dataTime).getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The difference is taken as an absolute value, so a time up to an hour in the future also
     * counts.
     */
    public static boolean isInHour(long millis) {
        long diff = System.currentTimeMillis() - millis;
        return Math.abs(diff) < hourLength;
    }

    public static String formatTimeMedium(long millis) {
        return mediumTimeFormat().format(new Date(millis));
    }

    public static String formatDateMedium(long millis) {
        return mediumFormat().format(new Date(millis));
    }

    /**
     * Under one hour shows minutes:seconds, so 3599000 ms gives "59:59" and 3600000 gives
     * "1:00:00". Sub-second parts are truncated.
     */
    public static String formatDuration(long millis) {
        long secondAll = millis / 1000;
        if (secondAll < 60 * 60) {
            return String.format(Locale.getDefault(), "%d:%02d", secondAll / 60, secondAll % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", secondAll / (60 * 60), secondAll % (60 * 60) / (60), secondAll % 60);
        }
    }

    /**
     * Unlike formatDuration, minutes are zero-padded below one hour: 65000 ms gives "01:05" here
     * and "1:05" there. From one hour on, both produce the same text.
     */
    public static String formatDurationFull(long millis) {
        long secondAll = millis / 1000;
        if (secondAll < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", secondAll / 60, secondAll % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", secondAll / (60 * 60), secondAll % (60 * 60) / (60), secondAll % 60);
        }
    }

    /**
     * Both bounds are exclusive: a call at exactly startTime or endTime returns false.
     */
    public static boolean timeValid(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        return now > startTime && now < endTime;
    }

    /**
     * Year, month and day are read from each Calendar in the default time zone, so two instants on
     * the same UTC day can still differ locally.
     */
    public static boolean isSameDay(long firstTime, long seccondTime) {
        Calendar firstCal = Calendar.getInstance();
        firstCal.setTimeInMillis(firstTime);

        int year = firstCal.get(Calendar.YEAR);
        int month = firstCal.get(Calendar.MONTH);
        int dayOfMonth = firstCal.get(Calendar.DAY_OF_MONTH);

        Calendar secCal = Calendar.getInstance();
        secCal.setTimeInMillis(seccondTime);

        return year == secCal.get(Calendar.YEAR)
                && month == secCal.get(Calendar.MONTH)
                && dayOfMonth == secCal.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isYestoday(long time) {
        long now = System.currentTimeMillis();
        boolean isToday = isSameDay(time, now);
        long diff = now - time;
        // The offset-adjusted remainder is the time since local midnight. Example: at 10:00 local
        // time, any time up to 34 hours back that is not on today's date qualifies.
        if (!isToday && diff > 0 && diff < ((now + TimeZone.getDefault().getOffset(now)) % dayLength) + dayLength) {
            return true;
        }
        return false;
    }

    public static String formatForFileName(long millisecond) {
        return fullFormatForFileName().format(new Date(millisecond));
    }

    /**
     * Any Throwable, including one from null input, is swallowed and 0 is returned.
     */
    public static long parseFromFileName(String dataTime) {
        try {
            return fullFormatForFileName().parse(dataTime).getTime();
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Both hours are inclusive and no wrap past midnight is handled: (t, 22, 2) is false for every
     * t, since no hour is both ≥ 22 and ≤ 2.
     */
    public static boolean betweenHour(long millis, int hour1, int hour2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        return (hourOfDay >= hour1 && hourOfDay <= hour2);
    }

    /**
     * getOffset returns milliseconds and includes daylight saving at that instant; it is divided
     * by 1000 because Time.getJulianDay takes the offset in seconds.
     */
    public static int getJulianDay(long time) {
        TimeZone tz = TimeZone.getDefault();
        int gmtOffset = tz.getOffset(time) / 1000;
        return Time.getJulianDay(time, gmtOffset);
    }

    /**
     * 获取时间信息
     *
     * @param time 单位为s
     */
    public static String getTimeFormatText(long time) {
        // Converts seconds to milliseconds before sharing the millisecond path.
        long timeMillis = time * 1000;
        return getTimeFormatTextTimeMillis(timeMillis);
    }

    /**
     * 获取时间信息
     *
     * @param timeMillis 单位为ms
     */
    public static String getTimeFormatTextTimeMillis(long timeMillis) {
        // 计算时间差时扣除4分钟的偏差
        long delta = System.currentTimeMillis() - timeMillis - clockSkewMillis;
        // The thresholds apply to delta after the 240000 ms subtraction. Example: 2 h 3 min ago
        // gives 7380000 − 240000 = 7140000, above an hour, so 7140000 / 3600000 = "1 hour ago".
        // Anything under 5 minutes old, and any future timestamp (negative delta), falls through
        // to "just now"; a delta of exactly one day still takes the hours branch and shows 24.
        if (delta > dayLength) {
            return mediumDateFormat().format(new Date(timeMillis));
        }
        if (delta > hourLength) {
            return AppContextHolder.getInstance().getAppContext().
                    getString(R.string.hours_ago_format, delta / hourLength);
        }

        if (delta > minuteLength) {
            return AppContextHolder.getInstance().getAppContext().
                    getString(R.string.minutes_ago_format, delta / minuteLength);
        }
        return AppContextHolder.getInstance().getAppContext().getString(R.string.NXjust_now);
    }
}
