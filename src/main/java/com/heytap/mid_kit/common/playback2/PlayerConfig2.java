/*
 * Keeps a persisted flag that turns h265 playback down, honored for thirty days after it was last
 * set. Setting the flag stores it together with the current time, and clearing it removes both
 * entries. Reading the flag checks that time first, so an old flag reads as false without being
 * deleted.
 */
package com.heytap.mid_kit.common.playback2;

import com.heytap.yoli.sp.SharedPrefsManager;

public class PlayerConfig2 {
    public static final String PREFS_NAME = "player_sp_config";
    public static final String KEY_MODIFY_TIME = "key_modify_time";
    /**
     * Thirty days in milliseconds, 2,592,000,000. The leading 30L makes the whole product a long,
     * which it must be because the value is larger than an int can hold.
     */
    public static final long EXPIRE_MILLIS = 30L * 1000L * 60 * 60 * 24;
    public static final String KEY_H265_DOWNGRADE = "key_h265_downgrade";

    public static boolean isH265Downgrade() {
        long currentTime = System.currentTimeMillis();
        long cacheTime = SharedPrefsManager.getLong(PREFS_NAME, KEY_MODIFY_TIME, 0L);
        // With no stored time, the default 0 plus thirty days lies in the past, so the result is
        // false even if a flag was somehow stored.
        if (cacheTime + EXPIRE_MILLIS > currentTime) {
            return SharedPrefsManager.getBoolean(PREFS_NAME, KEY_H265_DOWNGRADE, false);
        }
        return false;
    }

    public static void setH265Downgrade() {
        setH265Downgrade(true);
    }

    public static void setH265Downgrade(boolean downgrade) {
        if (downgrade) {
            SharedPrefsManager.putBoolean(PREFS_NAME, KEY_H265_DOWNGRADE, true);
            SharedPrefsManager.putLong(PREFS_NAME, KEY_MODIFY_TIME, System.currentTimeMillis());
        } else {
            // Both keys are removed, so a later read finds no time and returns false.
            SharedPrefsManager.remove(PREFS_NAME, KEY_H265_DOWNGRADE);
            SharedPrefsManager.remove(PREFS_NAME, KEY_MODIFY_TIME);

        }
    }
}
