/*
 * Thin wrappers over Android SystemClock; uptimeMillis returns elapsed realtime, which keeps
 * counting through deep sleep.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.utils;

import android.os.SystemClock;

public class SystemClockUtil {

    public static final long uptimeMillis(){
        return SystemClock.elapsedRealtime();
    }

    public static final void sleep(long duration) {
        SystemClock.sleep(duration);
    }
}
