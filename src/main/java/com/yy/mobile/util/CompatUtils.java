package com.yy.mobile.util;

import android.content.Context;
import android.os.Build;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

/**
 * Work-arounds for platform faults on older Android versions.
 */
public class CompatUtils {
    private static final String TAG = "CompatUtils";

    /**
     * On Android 5.x the framework's hidden MediaSessionLegacyHelper keeps the first context that
     * asks for it, often an activity. Asking first with the application context keeps activities
     * from being held. The class is hidden from the SDK, so it is reached by reflection.
     */
    public static void fixMediaSessionLegacyHelper() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        try {
            Context context = BasicConfig.getInstance().getAppContext();
            Class.forName("android.media.session.MediaSessionLegacyHelper")
                    .getMethod("getHelper", Context.class)
                    .invoke(null, context);
        } catch (Throwable t) {
            MLog.error(TAG, "fixMediaSessionLegacyHelper failed: " + t);
        }
    }
}
