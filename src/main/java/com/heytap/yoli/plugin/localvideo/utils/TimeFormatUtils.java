package com.heytap.yoli.plugin.localvideo.utils;

import androidx.annotation.StringRes;

import com.heytap.yoli.app_instance.AppContextHolder;

import java.text.DateFormat;
import java.util.Date;

/**
 * Text for the local video pages: strings from resources, and the day a video was made, by which
 * the list groups its videos.
 */
public class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** The string resource, formatted with args when there are any. */
    public static String getResourStr(@StringRes int resId, Object... args) {
        if (resId == 0) {
            return "";
        }
        if (args == null || args.length == 0) {
            return AppContextHolder.getInstance().getAppContext().getResources().getString(resId);
        }
        return AppContextHolder.getInstance().getAppContext().getResources().getString(resId, args);
    }

    /** The calendar day of a timestamp in ms, in the default locale's long date form; one text per day. */
    public static String multiTimeToStr(long times) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(times));
    }
}
