/*
 * Small static helpers with no shared state: URL query joining, null-or-empty checks, clamping,
 * text highlighting, a guard for Intents whose extras fail to read, directory creation, quiet
 * closing, day-boundary timestamps and an Activity window-token check.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Window;

import java.io.Closeable;
import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 最好别把业务逻辑写进来。
 */

public class MiscUtils {
    /**
     * The separator is chosen from what url already has: "a/b" with "k=v" gives "a/b?k=v",
     * "a/b?x=1" gives "a/b?x=1&k=v", and "a/b?x=1&" gives "a/b?x=1&k=v". A null url throws
     * NullPointerException.
     */
    public static String joinParams(String url, String args) {
        if (url.contains("?")) {
            if (url.endsWith("&")) {
                return url + args;
            } else {
                return url + "&" + args;
            }
        } else {
            return url + "?" + args;
        }
    }

    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(T[] list) {
        return list == null || list.length == 0;
    }

    public static boolean isNullOrEmpty(byte[] list) {
        return list == null || list.length == 0;
    }

    /**
     * The upper bound is applied first and the lower bound second, so when min > max the result is
     * min. For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
     */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isDevPackage() {
        return false;
    }

    public static CharSequence highlightText(String text, String highlightText, int color) {
        // Empty or null text, or an empty highlight, returns text itself (possibly null) rather
        // than a SpannableString.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(highlightText)) {
            return text;
        }
        SpannableString spannableString = new SpannableString(text);
        // Only the match at the index from StringUtils.indexOfIgnoreCase is colored. When that
        // index is -1 no span is set and a plain SpannableString is returned.
        int start = StringUtils.indexOfIgnoreCase(text, highlightText);
        int end = start + highlightText.length();
        if (start != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 解决部分 Intent 在反序列会抛运行时异常的问题，导致崩溃
     */
    public static Intent filterIntent(Intent intent) {
        Intent resultIntent;
        try {
            // Reading any extra makes the Intent unpack its extras, so a failure surfaces here
            // inside the try instead of later. On success the original Intent is returned
            // unchanged.
            intent.getBooleanExtra("Text", false);

            return intent;
        } catch (Exception e) {
            // On failure a new Intent is filled from the original through fillIn, and whatever
            // extras it then holds are cleared, so the caller gets an Intent without extras.
            resultIntent = new Intent();
            resultIntent.putExtra("LKFJdlsfjafdosajfdaskhj", "");
            resultIntent.fillIn(intent, 255);
        }
        Bundle bundle = resultIntent.getExtras();
        if (bundle != null) {
            bundle.clear();
        }
        return resultIntent;
    }


    public static boolean initDirs(String path) {
        if (path.startsWith("file://")) {
            path = path.replaceFirst("file://", "");
        }
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * only Boolean.TRUE will return true, Boolean.FALSE return false
     */
    public static boolean isTrue(Object value) {
        return value != null && value instanceof Boolean && (Boolean) value;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            // Any Throwable from close, errors included, is swallowed.
            closeable.close();
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 返回当天零点与第二天零点的毫秒时间戳
     *
     * @param c        Calendar实例
     * @param interval 时间戳[当天零点,第二天零点]
     */
    public static void getDayTimeMillisRanges(Calendar c, long[] interval) {
        // This mutates c. If c is at 14:30 on some day, interval[0] becomes that day's
        // 00:00:00.000 and interval[1] the next day's midnight, and c is left at the second value.
        // interval needs at least two slots. Because the step is a calendar day in c's time zone,
        // the span is not always 86,400,000 ms.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        interval[0] = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        interval[1] = c.getTimeInMillis();
    }

    public static boolean isTokenEnabled(Activity activity) {
        // Returns true only when the activity is not finishing, its window is active, and the
        // decor view's window token exists with a live binder; any missing piece gives false.
        if (activity != null && !activity.isFinishing()) {
            final Window window = activity.getWindow();
            if (window != null && window.isActive()) {
                final IBinder token = window.getDecorView().getWindowToken();
                if (token != null && token.isBinderAlive()) {
                    return true;
                }
            }
        }
        return false;
    }
}
