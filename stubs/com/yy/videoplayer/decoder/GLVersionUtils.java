// Stand-in for the OpenGL ES version probe of the native video player SDK (com.yy.videoplayer),
// which no registry serves: it reads the version that the device reports.
package com.yy.videoplayer.decoder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public class GLVersionUtils {

    private static volatile int glVersion = 0;

    /** Reads and keeps the device's OpenGL ES version (0x20000 is 2.0). */
    public static void holdGLVersion(Context context) {
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am != null ? am.getDeviceConfigurationInfo() : null;
        if (info != null) {
            glVersion = info.reqGlEsVersion;
        }
    }

    /** The version kept by holdGLVersion, 0 before it ran. */
    public static int getGlVersion() {
        return glVersion;
    }

    public static boolean isGLES20Supported() {
        return glVersion >= 0x20000;
    }
}
