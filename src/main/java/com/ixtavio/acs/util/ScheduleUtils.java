/*
 * Decides whether the current local time falls inside a window made of "|"-separated day strings,
 * either one for every day or seven from Monday to Sunday. Each day string holds 24
 * comma-separated hour codes. A null or empty window always allows, while any malformed window
 * denies.
 */
package com.ixtavio.acs.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleUtils {
    public static final String[] EMPTY_ARRAY = new String[0];
    public static boolean isWithinAllowedWindow(String timeWindow) {
        if (timeWindow == null || timeWindow.length() == 0) {
            return true;
        }

        String[] weeks = splitByChar(timeWindow, '|');
        if (weeks.length != 7 && weeks.length != 1) {
            return false;
        }

        final Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 through Saturday as 7; this maps the days to Monday 0
        // through Sunday 6, so Sunday gives 6 and Wednesday (4) gives 2.
        dayOfWeek = dayOfWeek == 1 ? 6 : dayOfWeek - 2;
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfMinute = calendar.get(Calendar.MINUTE);
        String dayString = weeks.length == 1 ? weeks[0] : weeks[dayOfWeek];
        String[] dayTimes = splitByChar(dayString, ',');
        if (dayTimes.length != 24) {
            return false;
        }

        try {
            int timeSlot = Integer.parseInt(dayTimes[hourOfDay]);
            // Code 3 allows the whole hour, 2 only minutes 30 to 59, 1 only minutes 0 to 29, and 0
            // nothing. Any other number, or a non-number, falls through to false; for example code
            // 2 at 14:45 allows.
            switch (timeSlot) {
                case 3: {
                    return true;
                }
                case 2: {
                    return minuteOfMinute >= 30;
                }
                case 1: {
                    return minuteOfMinute < 30;
                }
                case 0: {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }

        return false;
    }

    /**
     * Drops empty pieces, so "a,,b," gives ["a","b"]; an empty hour slot therefore shifts the
     * later hours and the day fails the 24-count check.
     */
    private static String[] splitByChar(String source, char separator) {
        if (source == null) {
            return null;
        }
        final int len = source.length();
        if (len == 0) {
            return EMPTY_ARRAY;
        }
        final List<String> list = new ArrayList<String>();
        int i = 0, start = 0;
        boolean match = false;
        while (i < len) {
            if (source.charAt(i) == separator) {
                if (match) {
                    list.add(source.substring(start, i));
                    match = false;
                }
                start = ++i;
                continue;
            }
            match = true;
            i++;
        }
        if (match) {
            list.add(source.substring(start, i));
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
}
