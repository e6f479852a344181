/*
 * Static helpers that turn resource ids and millisecond values into display strings, using the
 * application context held by AppContextHolder.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import android.content.Context;

import androidx.annotation.StringRes;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.utils.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalVideoFormatUtils {

    public static String getStringResourc(@StringRes int resId) {
        // Id 0 returns an empty string instead of a lookup, because Resources.getString throws for
        // an id that does not exist.
        if (resId == 0) {
            return "";
        }
        Context context = AppContextHolder.getInstance().getAppContext();
        return context.getResources().getString(resId);
    }

    public static String convertCNDate(long times) {
        return TimeFormatUtils.multiTimeToStr(times);
    }

    public static String convertHourMinDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        return dateformat.format(date);
    }

    public static String timeFormate(int duration) {
        // Converts milliseconds to mm:ss with whole-second truncation and no hour field, e.g.
        // 125500 gives 125 s, which is "02:05", and 3725000 gives "62:05".
        int total = duration / 1000;
        int min = total / 60;
        int second = total % 60;
        return String.format("%02d:%02d", min, second);
    }

}
