/*
 * Formats counts, video durations and view, like and hot labels for list items, and maps list
 * state codes and announce data to visibility flags. Count labels join a number from toStrCnt with
 * a unit string resource from toStrCntUnit or toLiveStrCntUnit. Both branch on whether the default
 * locale language is "zh", and both switch at 10000 in that case, so number and unit stay in step.
 * The state checks compare against STATE_LOADING, STATE_EMPTY and STATE_RECYCLE.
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

public class VideoDisplayUtils {
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 1;
    public static final int STATE_RECYCLE = 3;
    private static final String TAG = "s";

    /**
     * Negative counts are clamped to "0".
     */
    public static String toString(int count) {
        if (count < 0) {
            count = 0;
        }
        return String.valueOf(count);
    }

    /**
     * Example: 3725 seconds gives "1:02:05" and 125 gives "02:05"; hours are shown only when
     * non-zero and are not zero-padded.
     */
    public static String toVideoLength(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
        return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    /**
     * toStrCnt already ends in a space, so this gives number, one space and unit; the "2" variants
     * below add a second space.
     */
    public static String toVideoViewCnt(View view, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append(toStrCnt(count));
        sb.append(toStrCntUnit(count, view.getContext()));
        return sb.toString();
    }

    public static String toVideoViewCnt2(View view, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append(toStrCnt(count));
        sb.append(" ");
        sb.append(toStrCntUnit(count, view.getContext()));
        return sb.toString();
    }

    public static String toLiveViewCnt2(View view, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append(toStrCnt(count));
        sb.append(" ");
        sb.append(toLiveStrCntUnit(count, view.getContext()));
        return sb.toString();
    }

    /**
     * The count is appended unformatted, and the label comes from the application context, not a
     * view's.
     */
    public static String toVideoLike(int count) {
        StringBuilder sb = new StringBuilder();
        sb.append(count);
        sb.append(" ");
        sb.append(AppContextHolder.getInstance().getAppContext().getString(R.string.like));
        return sb.toString();
    }

    public static String toStrCnt(int count) {
        String language = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + language);
        StringBuilder sb = new StringBuilder();
        // Chinese locale: below 10000 the raw count, then the count in units of 10000. Example:
        // 12345 gives "1.2", 20000 gives "2", and 123456 gives "12" through integer division.
        if ("zh".equalsIgnoreCase(language)) {
            if (count < 10000) {
                sb.append(count);
            } else if (count >= 10000 && count < 100000) {
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at one decimal, so 99999 rounds to
                // 10.0 and prints as "10".
                double doubleValue = new BigDecimal(count).divide(new BigDecimal(10000), 1, 4).doubleValue();
                // A whole value drops the ".0" and prints as an integer.
                if (doubleValue % 1.0d == 0.0d) {
                    sb.append(String.format(Locale.getDefault(), "%d", Integer.valueOf((int) doubleValue)));
                } else {
                    sb.append(String.format(Locale.getDefault(), "%.1f", Double.valueOf(doubleValue)));
                }
            } else if (count >= 100000) {
                sb.append(count / 10000);
            }
            sb.append(" ");
        } else if (count < 1000) {
            sb.append(count);
            sb.append(" ");
        } else if (count < 1000000) {
            sb.append(count / 1000);
            sb.append("K ");
        } else {
            sb.append(count / 1000000);
            sb.append("M ");
        }
        return sb.toString();
    }

    public static String toStrCntUnit(int count, Context context) {
        String language = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + language);
        if ("zh".equalsIgnoreCase(language)) {
            // In Chinese the second resource is used from 10000 up, matching toStrCnt's switch to
            // scaled numbers.
            return count < 10000 ? context.getString(R.string.video_item_play_count) : context.getString(R.string.detail_item_play_cnt);
        }
        return context.getString(R.string.video_item_play_count);
    }

    public static String toLiveStrCntUnit(int count, Context context) {
        String language = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + language);
        if ("zh".equalsIgnoreCase(language)) {
            // Same 10000 switch as toStrCntUnit, using the live hot-count resources.
            return count < 10000 ? context.getString(R.string.live_item_hot_count) : context.getString(R.string.live_item_hot_count_w);
        }
        return context.getString(R.string.live_item_hot_count);
    }

    /**
     * Uses the application context from AppContextHolder.
     */
    public static String toStrCntUnit(int count) {
        return toStrCntUnit(count, AppContextHolder.getInstance().getAppContext());
    }

    public static boolean isTagVisible(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isAnnounceBackgroundImageViewVisible(AnnounceInfo announceInfo) {
        return announceInfo != null && !TextUtils.isEmpty(announceInfo.getImage());
    }

    public static boolean isAnnounceViewVisible(AnnounceInfo announceInfo) {
        return announceInfo != null;
    }

    public static boolean isEmptyViewVisible(int state) {
        return state == 2;
    }

    public static boolean isLoadingViewVisible(int state) {
        return state == 1;
    }

    public static boolean isRecycleViewVisible(int state) {
        return state == 3;
    }
}
