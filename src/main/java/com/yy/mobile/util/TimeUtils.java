package com.yy.mobile.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Time helpers in the device's time zone. Formats are taken from DateFormatHelper, so each thread
 * keeps its own SimpleDateFormat.
 */
public class TimeUtils {

    public static final TimeUnit HOURS = TimeUnit.HOURS;
    public static final TimeUnit MINUTES = TimeUnit.MINUTES;
    public static final TimeUnit SECONDS = TimeUnit.SECONDS;
    public static final TimeUnit MILLISECONDS = TimeUnit.MILLISECONDS;

    /**
     * The unit of System.currentTimeMillis().
     */
    public static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * Current time in whole seconds.
     */
    public static long curSec() {
        return timeUnit.toSeconds(System.currentTimeMillis());
    }

    /**
     * Formats millis as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeStringFromMillis(long millis) {
        return DateFormatHelper.getFormat(DATE_TIME_PATTERN).format(new Date(millis));
    }

    /**
     * Formats millis with a pattern whose words stand for fields: "year", "mon", "day", "hour",
     * "min" and "sec"; other characters are kept. For example "year-mon-day" gives "2024-03-05".
     */
    public static String getFormatTimeString(long millis, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return pattern
                .replace("year", String.valueOf(calendar.get(Calendar.YEAR)))
                .replace("mon", twoDigits(calendar.get(Calendar.MONTH) + 1))
                .replace("day", twoDigits(calendar.get(Calendar.DAY_OF_MONTH)))
                .replace("hour", twoDigits(calendar.get(Calendar.HOUR_OF_DAY)))
                .replace("min", twoDigits(calendar.get(Calendar.MINUTE)))
                .replace("sec", twoDigits(calendar.get(Calendar.SECOND)));
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static int getHourOf24HClock(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return field(millis, Calendar.MINUTE);
    }

    public static int getSecond(long millis) {
        return field(millis, Calendar.SECOND);
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    /**
     * True when both times fall on the same calendar day.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into millis; empty or unparsable text gives 0.
     */
    public static long convertTimeToLong(String time) {
        if (StringUtils2.empty(time)) {
            return 0;
        }
        try {
            return DateFormatHelper.getFormat(DATE_TIME_PATTERN).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
