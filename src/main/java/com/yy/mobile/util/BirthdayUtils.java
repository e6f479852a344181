package com.yy.mobile.util;

import java.util.Calendar;

/**
 * Birthdays are kept as yyyyMMdd integers (19950307); these turn them into the text shown.
 */
public class BirthdayUtils {

    public static String formatBirthday(int year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    public static String formatIntBirthday(int birthday) {
        return String.format("%04d-%02d-%02d", birthday / 10000, birthday / 100 % 100, birthday % 100);
    }

    /** Whole years from the birthday to today; 0 for a birthday not set. */
    public static String formatIntAge(int birthday) {
        if (birthday <= 0) {
            return "0";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birthday / 10000;
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (monthDay < birthday % 10000) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }
}
