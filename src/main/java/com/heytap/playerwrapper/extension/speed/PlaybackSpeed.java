/*
 * Keeps the playback speed in a static field and persists it as a float in the "player" shared
 * preferences. getSpeed loads the value lazily on first use, and setSpeed updates memory and
 * storage together.
 */
package com.heytap.playerwrapper.extension.speed;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.migration.AppContext;

/**
 * 储存播放速度
 */
public class PlaybackSpeed {

    private static final String TAG = "a";
    private static final String PREFS_NAME = "player";
    private static final String SPEED_KEY = "speed";
    /**
     * 0.0 marks "not loaded yet", so a stored speed of 0 makes getSpeed reread preferences on
     * every call.
     */
    private static final float UNSET_SPEED = 0.0f;
    private static float mSpeed;

    public static float getSpeed() {
        if (mSpeed == UNSET_SPEED) {
            // With nothing stored, the default 1.0 is loaded and cached, so later calls skip
            // storage.
            mSpeed = loadSpeed(1.0f);
        }
        return mSpeed;
    }

    public static void setSpeed(float speed) {
        mSpeed = speed;
        // apply() writes asynchronously; without an app context only the in-memory value changes.
        saveSpeed(speed);
    }

    private static void saveSpeed(float speed) {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context != null) {
            AppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putFloat(SPEED_KEY, speed).apply();
        } else {
            CommonLog.i(TAG, "putSpeed context = null");
        }
    }

    private static float loadSpeed(float defaultSpeed) {
        Context context = AppContextHolder.getInstance().getAppContext();
        // When there is no context, 1.0 is returned whatever defaultSpeed is, and getSpeed then
        // caches that value.
        float ret = 1.0f;
        if (context != null) {
            ret = AppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getFloat(SPEED_KEY, defaultSpeed);
        } else {
            CommonLog.i(TAG, "getSpeed context = null");
        }
        return ret;
    }
}
