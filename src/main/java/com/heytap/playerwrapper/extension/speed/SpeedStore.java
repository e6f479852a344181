/*
 * Keeps one playback speed for the whole process in a static field. It loads that speed lazily
 * from the "player" shared preferences under the key "speed". Each change is cached at once and
 * written back with apply, so the disk write happens asynchronously.
 */
package com.heytap.playerwrapper.extension.speed;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.sp.SharedPrefsManager;

/**
 * 全局播放倍速缓存
 */
public class SpeedStore {
    private static final String TAG = "a";
    /**
     * A cached value of 0 means the speed has not been loaded yet, so a stored speed of 0 is read
     * from preferences again on every getSpeed call.
     */
    private static final float DEFAULT_SPEED = 0.0f;
    private static final String SPEED_KEY = "speed";
    private static final String PREFS_NAME = "player";
    private static float mSpeed;

    public static float getSpeed() {
        if (mSpeed == DEFAULT_SPEED) {
            mSpeed = getSpeed(1f);
        }
        return mSpeed;
    }

    public static void setSpeed(float speed) {
        mSpeed = speed;
        putSpeed(speed);
    }

    private static void putSpeed(float speed) {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context != null) {
            SharedPrefsManager.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putFloat(SPEED_KEY, speed)
                    .apply();
        } else {
            CommonLog.i(TAG, "putSpeed context = null");
        }
    }

    private static float getSpeed(float defSpeed) {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context != null) {
            return SharedPrefsManager.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getFloat(SPEED_KEY, defSpeed);
        } else {
            CommonLog.i(TAG, "getSpeed context = null");
            // Without an application context, normal speed is used. getSpeed caches this 1, so
            // preferences are not read again until setSpeed is called.
            return 1;
        }
    }
}
