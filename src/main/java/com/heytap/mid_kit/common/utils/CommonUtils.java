/*
 * Static helpers for URLs, lists and arrays, numeric ranges, keyword highlighting, intents,
 * directories, streams, day boundaries and activity state. No method keeps state between calls, so
 * they can be called in any order, though getDayRange changes the calendar it is given.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Window;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 零碎的工具方法都放在这里
 * 注意, 不应放置只关注一个领域的方法
 * <p>
 * 应当把归属于相同领域的方法抽取成单独的类
 */
public class CommonUtils {

    /**
     * 给URL添加参数
     *
     * @param url   原先的URL
     * @param param key=value的形式
     */
    @NonNull
    public static String appendQueryParam(@NonNull String url, @NonNull String param) {
        // Only the presence of a question mark is checked: a plus y=2 gives a?y=2, a?x=1 gives
        // a?x=1&y=2, and a?x=1& gives a?x=1&y=2 without a doubled ampersand.
        if (url.contains("?")) {
            if (url.endsWith("&")) {
                return url + param;
            } else {
                return url + "&" + param;
            }
        } else {
            return url + "?" + param;
        }
    }

    /**
     * 是否为null或者空数组
     */
    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 是否为null或者空数组
     */
    public static <T> boolean isNullOrEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 是否为null或者空数组
     */
    public static boolean isNullOrEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 限制在min和max之间<br>
     * <p>
     * 如果超出了范围, 输出边界值
     */
    public static long clampLong(long value, long min, long max) {
        // The upper bound is applied first and the lower bound last, so when min is greater than
        // max the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 限制在min和max之间
     * <p>
     * 如果超出了范围, 输出边界值
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 限制在min和max之间
     * <p>
     * 如果超出了范围, 输出边界值
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 高亮关键词
     *
     * @param str     文本
     * @param keyWord 关键词
     */
    public static CharSequence highlightKeyword(String str, String keyWord, int resId) {
        // Empty or null text or keyword returns str unchanged; otherwise at most one span is set,
        // at the index StringUtils.indexOf reports, and resId is passed straight to
        // ForegroundColorSpan as the color value.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyWord)) {
            SpannableString ss = new SpannableString(str);
            int index = StringUtils.indexOf(str, keyWord);
            int len = keyWord.length();
            if (index != -1) {
                ss.setSpan(new ForegroundColorSpan(resId), index, index + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }
        return str;
    }

    /**
     * 尝试阅读一次intent中的一个字段，以确认其有效性，如果抛了异常，那么建立一个新的去包装它
     */
    public static Intent sanitizeIntent(final Intent intent) {
        try {
            // Reading any extra makes the intent unpack its extras bundle, which is where a bad
            // parcel throws; if nothing throws, the intent is returned as is.
            intent.getBooleanExtra("Text", false);
            return intent;
        } catch (Exception e) {
            final Intent newIntent = new Intent();
            // The replacement gets a placeholder extra, then copies the original's fields through
            // fillIn with the flags value as given; its extras bundle, when present, is cleared,
            // so the returned intent carries no extras.
            newIntent.putExtra("LKFJdlsfjafdosajfdaskhj", "");
            newIntent.fillIn(intent, 0xff);
            final Bundle extras = newIntent.getExtras();
            if (extras != null) {
                extras.clear();
            }
            return newIntent;
        }
    }

    /**
     * 判断目录是否存在,如不存在则生成目录
     *
     * @param endPath : 目录路径
     * @return 是否生成目录成功
     */
    public static boolean ensureDirectory(String endPath) {
        if (endPath.startsWith("file://")) {
            endPath = endPath.replaceFirst("file://", "");
        }
        File path = new File(endPath);
        if (!path.exists()) {
            return path.mkdirs();
        }
        return true;
    }

    /**
     * 只有值为Boolean且为true时才返回true
     */
    public static boolean isTrueValue(Object object) {
        // Boolean.TRUE gives true, while the string true, Boolean.FALSE or null all give false.
        return object != null &&
                object instanceof Boolean &&
                (boolean) object;
    }

    /**
     * 始终返回false
     */
    public static boolean isDisabledFlag() {
        return false;
    }

    /**
     * 关闭流，不抛出异常
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Sets the calendar to midnight of its day, then moves it one calendar day on, so it is left
     * at the next midnight; ts needs at least two slots. For 15:30 on a day, ts gets that day's
     * 00:00 and the next day's 00:00, and adding a day rather than 24 hours keeps 23- or 25-hour
     * days right.
     */
    public static void getDayRange(Calendar today, long[] ts) {
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();

        today.add(Calendar.DATE, 1);
        long end = today.getTimeInMillis();

        ts[0] = start;
        ts[1] = end;
    }


    public static boolean isActivityAlive(Activity activity) {
        // Checks run in order and any failure returns false: null activity, finishing, no window,
        // inactive window, then a decor-view window token that is null or whose binder has died.
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            return false;
        } else if (!window.isActive()) {
            return false;
        } else {
            final IBinder binder = window.getDecorView().getWindowToken();
            return binder != null && binder.isBinderAlive();
        }
    }

}
