/*
 * Formats counts and durations for display, plus a few small null and state checks. The count
 * formatters join a scaled number from formatCountWithUnit with a label from getPlayCountText.
 * Both methods check whether the default locale's language is "zh" and use the same 10000
 * threshold, so the number and its label always agree. The locale is read on every call, so a
 * language change takes effect on the next call without any cached state.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;

import java.math.BigDecimal;
import java.util.Locale;

public class CountFormatter {
    private static final String TAG = "q";


    public static final int STATE_ONE   = 1;
    public static final int STATE_TWO   = 2;
    public static final int STATE_THREE = 3;

    /**
     * Negative values are clamped to zero, so -5 gives "0".
     */
    public static String toString(int value) {
        return String.valueOf(value < 0 ? 0 : value);
    }

    /**
     * Hours are not capped at 24. For example, 3725 splits into 1 hour, 2 minutes and 5 seconds
     * and gives "1:02:05", while 125 has no hours and gives "02:05".
     */
    public static String formatDurationHms(int timeInSeconds) {
        int hours   = timeInSeconds / (60 * 60);
        int minutes = timeInSeconds / 60 % 60;
        int seconds = timeInSeconds % 60;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    public static String formatCountNoSpace(View view, int count) {
        return formatCountWithUnit(count) + getPlayCountText(count, view.getContext());
    }

    public static String formatCountWithSpace(View view, int count) {
        return formatCountWithUnit(count) + " " + getPlayCountText(count, view.getContext());
    }

    /**
     * In the Chinese branch the number carries no unit, because getPlayCountText supplies a
     * different label from 10000 up. Other languages truncate rather than round and always end in
     * a space, so 1500 gives "1K " and 2500000 gives "2M ".
     */
    public static String formatCountWithUnit(int cnt) {
        String lang = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + lang);
        StringBuilder sb = new StringBuilder();
        if ("zh".equalsIgnoreCase(lang)) {
            if (cnt < 10000) {
                sb.append(cnt);
            } else if (cnt >= 10000 && cnt < 100_000) {
                // Rounds half-up to one decimal of ten-thousands: 12345 gives 1.2 and 15000 gives
                // 1.5. The upper edge 99999 gives 9.99995, which rounds up to 10.0 and prints as
                // "10".
                double ret = new BigDecimal(cnt).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A whole result such as 3.0 is printed as "3" with no ".0".
                String value = (ret % 1 == 0) ? String.format(Locale.getDefault(), "%d", (int) ret) : String.format(Locale.getDefault(), "%.1f", ret);
                sb.append(value);
            } else if (cnt >= 100_000) {
                // From 100000 upward the value is truncated with integer division, so 123456 gives
                // 12.
                cnt /= 10_000;
                sb.append(cnt);
            }
        } else {
            if (cnt < 1000) {
                sb.append(cnt);
                sb.append(" ");
            } else if (cnt < 1_000_000) {
                cnt /= 1000;
                sb.append(cnt);
                sb.append("K ");
            } else {
                cnt /= 1_000_000;
                sb.append(cnt);
                sb.append("M ");
            }
        }

        return sb.toString();
    }

    /**
     * Picks the label with the same language check and 10000 threshold as formatCountWithUnit.
     * Non-Chinese locales always get the base play-count string.
     */
    public static String getPlayCountText(int count, Context context) {
        String lang = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + lang);
        if ("zh".equalsIgnoreCase(lang)) {
            if (count < 10000) {
                return context.getString(R.string.video_item_play_count);
            } else {
                return context.getString(R.string.detail_item_play_cnt);
            }
        } else {
            return context.getString(R.string.video_item_play_count);
        }
    }

    /**
     * Uses the application context, so a label can be built without a View.
     */
    public static String getPlayCountLabel(int count) {
        return getPlayCountText(count, AppContextHolder.getInstance().getAppContext());
    }

    public static boolean isNotBlankText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True only when the info exists and its image string is non-empty.
     */
    public static boolean hasAnnounceImage(AnnounceInfo info) {
        return info != null && !TextUtils.isEmpty(info.getImage());
    }

    public static boolean isAnnounceValid(AnnounceInfo info) {
        return info != null;
    }

    /**
     * Compares against STATE_THREE (3); the two checks below do the same for 2 and 1.
     */
    public static boolean isStateThree(int state) {
        return state == STATE_THREE;
    }

    public static boolean isStateTwo(int state) {
        return state == STATE_TWO;
    }

    public static boolean isStateOne(int state) {
        return state == STATE_ONE;
    }
}
