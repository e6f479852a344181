/*
 * Every overload ends in show(). It drops a null context or empty text, switches to the
 * application context and, off the main thread, posts the toast to the main looper. Resource-id
 * overloads look the string up on the calling thread first.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

/**
 * Short messages for the live screens; callable from any thread, shown on the main thread.
 * Empty messages are not shown.
 */
public class ToastUtil {

    /**
     * A single handler on the main looper, created when the class loads, for calls made off the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(CharSequence message) {
        showToast(BasicConfig.getInstance().getAppContext(), message);
    }

    public static void showToast(int resId) {
        Context context = BasicConfig.getInstance().getAppContext();
        // getString runs before show's checks, so an unknown id throws here and shows no toast.
        showToast(context, context.getString(resId));
    }

    public static void showToastById(int resId) {
        showToast(resId);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * @param durationMillis up to 2000 ms gives the short toast, more the long one
     */
    public static void showToast(Context context, CharSequence message, long durationMillis) {
        // Only the two toast lengths exist: 2000 gives LENGTH_SHORT and 2001 gives LENGTH_LONG.
        show(context, message, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void show(Context context, final CharSequence message, final int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The posted runnable captures only this context, not an activity that was passed in.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows at once; from another thread it shows after the main
        // thread's pending work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, message, duration).show();
                }
            });
        }
    }
}
