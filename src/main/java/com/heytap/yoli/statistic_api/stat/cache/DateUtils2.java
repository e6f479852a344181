/*
 * Formats and parses millisecond timestamps with patterns held by one lazily created DateFormats
 * singleton. Every format or parse call works on a clone, so no two calls share one
 * SimpleDateFormat's mutable state. The other methods check timestamps against the current clock
 * or the default time zone's calendar: same day, yesterday, hour windows and the Julian day. They
 * also build relative "ago" text and render durations as m:ss or h:mm:ss.
 */
package com.heytap.yoli.statistic_api.stat.cache;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>
 *     此类处理的时间最低精度为毫秒
 * </p>
 */
public class DateUtils2 {
    /**
     * Public int forms of the spans; the largest, ONE_DAY, is 86,400,000, which fits in an int.
     */
    public static final int ONE_MINUTE = 60 * 1000;
    public static final int ONE_HOUR = 60 * ONE_MINUTE;
    public static final int ONE_DAY = 24 * ONE_HOUR;

    /**
     * Long copies for the internal arithmetic against System.currentTimeMillis().
     */
    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    // 时间显示规则的容错值，为 4分钟
    private static final long DELAY_TOLERANCE_MILLIS = 240 * 1000;

    /**
     * Each accessor returns a new copy of the shared formatter on every call.
     */
    private static SimpleDateFormat fullFormatCn() {
        return (SimpleDateFormat) DateFormats.getInstance().cnFullFormatter.clone();
    }

    private static SimpleDateFormat fullFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().fullFormatter.clone();
    }

    public static SimpleDateFormat mediumDateFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().mediumDateFormatter.clone();
    }

    private static SimpleDateFormat mediumFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().mediumFormatter.clone();
    }

    private static SimpleDateFormat mediumTimeFormat() {
        return (SimpleDateFormat) DateFormats.getInstance().timeFormatter.clone();
    }

    private static SimpleDateFormat fullFormatForFileName() {
        return (SimpleDateFormat) DateFormats.getInstance().fileNameFormatter.clone();
    }

    /**
     * 格式化完整的日期格式（中国区域，不含毫秒）
     *
     * @param millis 毫秒
     * @return 格式化后的字符串
     */
    public static String formatDateFullCn(long millis) {
        return fullFormatCn().format(new Date(millis));
    }

    /**
     * 格式化完整的日期格式（不带汉字）
     *
     * @param millis 毫秒
     * @return 格式化后的字符串
     */
    public static String formatDateFull(long millis) {
        return fullFormat().format(new Date(millis));
    }

    /**
     * parseDateFull
     *
     * @param data data
     * @return the long
     */
    public static long parseDateFull(String data) {
        // 0 is the result when the text does not match the "yyyy-MM-dd HH:mm:ss.SSS Z" pattern,
        // the same value as the epoch itself.
        long timeMillis = 0;
        try {
            timeMillis = fullFormat().parse(data).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * 以当前时间为基准，比较给定的时间值是否在一个小时内（不超过一小时）
     *
     * @param date 给定的时间
     * @return 在一个小时内返回 true；超过一小时返回 false
     */
    public static boolean isInHour(long date) {
        // The absolute difference means a time up to an hour ahead also counts. A time exactly 60
        // minutes away returns false.
        return (Math.abs((System.currentTimeMillis() - date)) < HOUR_MILLIS);
    }

    /**
     * 格式化时间（时:分）
     *
     * @param millis 毫秒
     * @return 格式化后的字符串
     */
    public static String formatTimeMedium(long millis) {
        return mediumTimeFormat().format(new Date(millis));
    }

    /**
     * 格式化月日及时间
     *
     * @param millis 毫秒
     * @return 格式化后的字符串
     */
    public static String formatDateMedium(long millis) {
        return mediumFormat().format(new Date(millis));
    }

    /**
     * 格式化时长。duration为毫秒数， 显示时分秒，如1:02:50，2:50
     *
     * @param duration 毫秒
     * @return 格式化后的字符串
     */
    public static String formatDuration(long duration) {
        // Works in whole seconds. Exactly 3600 s gives "1:00:00"; 3599 s gives "59:59".
        duration = duration / 1000;
        if (duration < 3600) {
            return String.format(Locale.getDefault(), "%d:%02d", duration / 60, duration % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
        }
    }

    /**
     * 格式化时长。duration为毫秒数 显示分秒补零，如1:02:50，02:50
     *
     * @param duration 毫秒
     * @return 格式化后的字符串
     */
    public static String formatDurationFull(long duration) {
        // Minutes are zero-padded below one hour: 150,000 ms is 150 s, which gives "02:30".
        // 3,723,000 ms gives "1:02:03".
        duration = duration / 1000;
        if (duration < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", duration / 60, duration % 60);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
        }
    }

    /**
     * 检查起始时间与结束时间
     *
     * @param startTime 开始时间
     * @param endTime   截止时间
     * @return 时间正常返回 true；反之返回 false
     */
    public static boolean timeValid(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        // Both bounds are strict, so a start or end equal to now makes the range invalid.
        return now > startTime && now < endTime;
    }

    public static boolean isSameDay(long millis1, long millis2) {
        // Year, month and day are read in the default time zone, so two instants one hour apart
        // across local midnight are different days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DATE);
        calendar.setTimeInMillis(millis2);
        return (year1 == calendar.get(Calendar.YEAR)
                && month1 == calendar.get(Calendar.MONTH)
                && day1 == calendar.get(Calendar.DATE));
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    public static boolean isYestoday(long millis) {
        long current = System.currentTimeMillis();
        // Ruling out the same day first keeps today's times from counting as yesterday. The span >
        // 0 check rejects future times.
        if (DateUtils2.isSameDay(millis, current)) {
            return false;
        }
        long span = current - millis;
        // Accepts spans shorter than one day plus the time since local midnight. At 10:00 local
        // time, past times from another day count if under 34 hours old.
        return span > 0 && span < (DAY_MILLIS + (current + TimeZone.getDefault().getOffset(current)) % DAY_MILLIS);
    }

    public static String formatForFileName(long millis) {
        return fullFormatForFileName().format(new Date(millis));
    }

    public static long parseFromFileName(String timeStr) {
        long timeValueInMillis = 0L;
        try {
            // Any Throwable is swallowed, so text not matching "yyyyMMdd_HHmmssSSS" yields 0.
            timeValueInMillis = fullFormatForFileName().parse(timeStr).getTime();
        } catch (Throwable e) {
        }
        return timeValueInMillis;
    }

    /**
     * 时间是否在 小时的数值之间
     * @param timeStamp 待比较的时间值
     * @param fromHour 比较的起始小时
     * @param toHour 比较的截止小时
     * @return 在正常范围则返回 true；反之 false
     */
    public static boolean betweenHour(long timeStamp, int fromHour, int toHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Both hours are inclusive, so 9 to 17 accepts 17:59. A window that wraps midnight, such
        // as 22 to 6, never matches because both checks must hold.
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        return i >= fromHour && i <= toHour;
    }

    public static int getJulianDay(long millis){
        // The offset is taken for that instant, so daylight saving is included. It is converted to
        // seconds as Time.getJulianDay expects.
        int gmtoff = TimeZone.getDefault().getOffset(millis) / 1000;
        return Time.getJulianDay(millis, gmtoff);
    }

    public static String getTimeFormatText(long time) {
        // The input is in seconds. Taking off the 4-minute tolerance shifts every band. Something
        // 6 minutes old leaves a 2-minute span and gives "2分钟前". Anything up to 5 minutes old, and
        // any future time, gives "刚刚". Something 3 h 5 min old gives "3小时前".
        time = time * 1000;
        final long now = System.currentTimeMillis();
        final long span = now - time - DELAY_TOLERANCE_MILLIS;
        if (span > DAY_MILLIS) {
            return DateUtils2.mediumDateFormat().format(new Date(time));
        } else if (span > HOUR_MILLIS) {
            return (span / HOUR_MILLIS) + "小时前";
        } else if (span > MINUTE_MILLIS) {
            return (span / MINUTE_MILLIS) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public static class DateFormats {
        /**
         * Fixed patterns. The full pattern includes milliseconds and the zone offset, so only text
         * from formatDateFull parses back through parseDateFull. The file-name pattern is all
         * digits plus an underscore, so file names sort in time order.
         */
        private SimpleDateFormat cnFullFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        private SimpleDateFormat fullFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
        private SimpleDateFormat mediumDateFormatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        private SimpleDateFormat mediumFormatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        private SimpleDateFormat fileNameFormatter = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);

        /**
         * volatile makes a fully constructed instance visible to threads that read it outside the
         * lock.
         */
        private static volatile DateFormats instance;

        private DateFormats() {
        }

        public static DateFormats getInstance() {
            // The second null check inside the lock keeps two threads that both saw null from
            // creating two instances.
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

}
