/*
 * Every overload resolves its text and hands it to show, which builds the toast on the application
 * context and runs it at once on the main thread, or posts it there through one shared main-looper
 * Handler.
 */
package com.heytap.longvideo.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.heytap.longvideo.common.base.BaseApplication;

/**
 * Shows toasts on the main thread, from whichever thread asks.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(BaseApplication.getInstance().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * A lone String argument picks showShort(CharSequence), because varargs overloads are chosen
     * last, so that text is never treated as a format.
     */
    public static void showShort(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(BaseApplication.getInstance().getText(resId), Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Null text shows nothing.
        if (text == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(BaseApplication.getInstance(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
