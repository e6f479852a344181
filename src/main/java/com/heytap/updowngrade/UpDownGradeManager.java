/*
 * Static entry points for plugin downgrade: init installs the crash handler that records plugin
 * crashes, and shouldDowngrade asks UpDownGradeStrategy whether a plugin version must be
 * downgraded.
 */
package com.heytap.updowngrade;

import android.content.Context;

import com.heytap.updowngrade.crash.PluginCrashHandler;

public class UpDownGradeManager {

    public static final boolean shouldDowngrade(final Context context, String bundleName, Long bundleVersion) {
        return UpDownGradeStrategy.checkDowngrade(context, bundleName, bundleVersion);
    }

    public static final void init(final Context context) {
        PluginCrashHandler.getInstance().init(context);
    }
}
