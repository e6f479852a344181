package com.yy.mobile.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the live screens and reports, in the device's time zone.
 */
public class DateUtil {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String dateToString(Date date, String pattern) {
        return getDateFormat(pattern).format(date);
    }

    /**
     * Null when text does not match pattern.
     */
    public static Date stringtoDate(String text, String pattern) {
        try {
            return getDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getNow() {
        return dateToString(new Date(), FULL_PATTERN);
    }

    /**
     * first minus second in seconds, both given as "yyyy-MM-dd HH:mm:ss"; 0 when either does
     * not parse.
     */
    public static long timeSub(String first, String second) {
        Date a = first == null ? null : stringtoDate(first, FULL_PATTERN);
        Date b = second == null ? null : stringtoDate(second, FULL_PATTERN);
        if (a == null || b == null) {
            return 0;
        }
        return (a.getTime() - b.getTime()) / 1000;
    }

    /**
     * Whether timeMillis falls on the same calendar day as today.
     */
    public static boolean isToday(Calendar today, long timeMillis) {
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(timeMillis);
        return today.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A duration as "HH:mm:ss", or "mm:ss" under an hour.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A start time in seconds as "MM-dd HH:mm", or "HH:mm" when it is today.
     */
    public static String convertTime(long seconds) {
        long millis = seconds * 1000;
        if (isToday(Calendar.getInstance(), millis)) {
            return dateToString(new Date(millis), "HH:mm");
        }
        return dateToString(new Date(millis), "MM-dd HH:mm");
    }
}
