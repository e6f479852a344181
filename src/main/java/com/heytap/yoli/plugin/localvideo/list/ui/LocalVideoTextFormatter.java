/*
 * Static helpers that turn resource ids and millisecond values into display text, reading strings
 * through the app-wide context holder.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import androidx.annotation.StringRes;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.utils.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalVideoTextFormatter {
    public static String getResString(@StringRes int resId) {
        // Resource id 0 is never a valid Android resource, so it yields an empty string rather
        // than a lookup.
        if (resId == 0) {
            return "";
        }
        return AppContextHolder.getInstance().getAppContext().getResources().getString(resId);
    }

    public static String formatTimestamp(long timestamp) {
        return TimeFormatUtils.multiTimeToStr(timestamp);
    }

    public static String formatClock(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String date1String = simpleDateFormat.format(date);
        return date1String;
    }

    public static String formatDuration(int duration) {
        // Milliseconds are truncated to whole seconds, so 125900 becomes 125 and prints as 02:05;
        // minutes are never wrapped into hours.
        int time = duration / 1000;
        int min = time / 60;
        int second = time % 60;
        return String.format("%02d:%02d", min, second);
    }
}
