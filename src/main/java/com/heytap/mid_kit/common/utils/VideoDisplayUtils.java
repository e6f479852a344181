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

/**
 * Screen state codes; isLoadingViewVisible, isEmptyViewVisible and isRecycleViewVisible compare
 * against these same values.
 */
public class VideoDisplayUtils {
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 1;
    public static final int STATE_RECYCLE = 3;
    private static final String TAG = "s";

    /**
     * Negative counts are clamped, so -5 renders as "0".
     */
    public static String toString(int i2) {
        if (i2 < 0) {
            i2 = 0;
        }
        return String.valueOf(i2);
    }

    /**
     * Takes seconds. An hour part appears only when nonzero: 3725 gives "1:02:05", 125 gives
     * "02:05".
     */
    public static String toVideoLength(int i2) {
        int i3 = i2 % 60;
        int i4 = (i2 / 60) % 60;
        int i5 = i2 / 3600;
        if (i5 > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", Integer.valueOf(i5), Integer.valueOf(i4), Integer.valueOf(i3));
        }
        return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(i4), Integer.valueOf(i3));
    }

    /**
     * toStrCnt already ends with a space, so the number and unit are separated by one space here.
     */
    public static String toVideoViewCnt(View view, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append(toStrCnt(i2));
        sb.append(toStrCntUnit(i2, view.getContext()));
        return sb.toString();
    }

    /**
     * Adds a second space on top of the one toStrCnt already appends, giving two between number
     * and unit.
     */
    public static String toVideoViewCnt2(View view, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append(toStrCnt(i2));
        sb.append(" ");
        sb.append(toStrCntUnit(i2, view.getContext()));
        return sb.toString();
    }

    public static String toLiveViewCnt2(View view, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append(toStrCnt(i2));
        sb.append(" ");
        sb.append(toLiveStrCntUnit(i2, view.getContext()));
        return sb.toString();
    }

    /**
     * Uses the application context rather than a view, so it can be called without one.
     */
    public static String toVideoLike(int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append(i2);
        sb.append(" ");
        sb.append(AppContextHolder.getInstance().getAppContext().getString(R.string.like));
        return sb.toString();
    }

    /**
     * Every branch ends the result with a space. For a "zh" locale, counts of 10000 and up are
     * shown in units of 10000. Other locales use K/M, truncated: 1500 gives "1K ", 2500000 gives
     * "2M ".
     */
    public static String toStrCnt(int i2) {
        String language = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + language);
        StringBuilder sb = new StringBuilder();
        if ("zh".equalsIgnoreCase(language)) {
            if (i2 < 10000) {
                sb.append(i2);
            } else if (i2 >= 10000 && i2 < 100000) {
                // Rounding mode 4 is HALF_UP at one decimal: 15000 gives 1.5, 12345 gives 1.2,
                // 99999 rounds to 10.0.
                double doubleValue = new BigDecimal(i2).divide(new BigDecimal(10000), 1, 4).doubleValue();
                // Whole results drop the ".0", so 20000 shows as "2", not "2.0".
                if (doubleValue % 1.0d == 0.0d) {
                    sb.append(String.format(Locale.getDefault(), "%d", Integer.valueOf((int) doubleValue)));
                } else {
                    sb.append(String.format(Locale.getDefault(), "%.1f", Double.valueOf(doubleValue)));
                }
            } else if (i2 >= 100000) {
                // Above 100000 the value is truncated to whole units of 10000 with no decimal:
                // 123456 gives "12".
                sb.append(i2 / 10000);
            }
            sb.append(" ");
        } else if (i2 < 1000) {
            sb.append(i2);
            sb.append(" ");
        } else if (i2 < 1000000) {
            sb.append(i2 / 1000);
            sb.append("K ");
        } else {
            sb.append(i2 / 1000000);
            sb.append("M ");
        }
        return sb.toString();
    }

    /**
     * Must use the same locale and 10000 threshold as toStrCnt. At that point the number has been
     * scaled, so a different unit string is chosen.
     */
    public static String toStrCntUnit(int i2, Context context) {
        String language = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + language);
        if ("zh".equalsIgnoreCase(language)) {
            return i2 < 10000 ? context.getString(R.string.video_item_play_count) : context.getString(R.string.detail_item_play_cnt);
        }
        return context.getString(R.string.video_item_play_count);
    }

    /**
     * Live variant of toStrCntUnit, with the same "zh" and 10000 split.
     */
    public static String toLiveStrCntUnit(int i2, Context context) {
        String language = Locale.getDefault().getLanguage();
        CommonLog.d(TAG, "toStrCntUnit " + language);
        if ("zh".equalsIgnoreCase(language)) {
            return i2 < 10000 ? context.getString(R.string.live_item_hot_count) : context.getString(R.string.live_item_hot_count_w);
        }
        return context.getString(R.string.live_item_hot_count);
    }

    public static String toStrCntUnit(int i2) {
        return toStrCntUnit(i2, AppContextHolder.getInstance().getAppContext());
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

    public static boolean isEmptyViewVisible(int i2) {
        return i2 == 2;
    }

    public static boolean isLoadingViewVisible(int i2) {
        return i2 == 1;
    }

    public static boolean isRecycleViewVisible(int i2) {
        return i2 == 3;
    }
}
