package com.yy.mobile.ui.widget.toast;

import android.content.Context;

/**
 * Toasts for Kotlin callers, made by the plug-in's Toast.
 */
public class ToastCompat {

    private ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
