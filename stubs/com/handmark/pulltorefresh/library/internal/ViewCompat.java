// Stand-in for handmark Android-PullToRefresh's internal ViewCompat (not served).
package com.handmark.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * There is no fallback below API 16, where the library uses the older platform calls.
 */
public class ViewCompat {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
