/*
 * Supplies a stable 32-character hex identifier. On the first call it is read from a
 * shared-preferences file into a static cache. If nothing is stored, it is generated from a random
 * UUID and committed. Later calls return the cached value without reading storage.
 */
package com.heytap.yoli.statistic_api.stat.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.yoli.sp.SharedPrefsManager;

import java.util.UUID;

public class UuidUtil {

    private static final String SP_NAME = "com.heytap.yoli.utils.UuidUtil";
    private static final String UUID_KEY = "uuid";
    /**
     * An empty string marks "not loaded yet". The static field keeps the value for the life of the
     * process.
     */
    private static String cachedUuid = "";

    /**
     * getUUID
     *
     * @param context context
     * @return 32位唯一标识符
     */
    public static String getUUID(Context context) {
        if (cachedUuid.isEmpty()) {
            cachedUuid = getUuidFromSP(context);
        }
        
        if (cachedUuid.isEmpty()) {
            // A random UUID string is 36 characters; removing its four hyphens leaves 32 hex
            // digits.
            cachedUuid = UUID.randomUUID().toString().replace("-","");
            saveUuidToSP(context, cachedUuid);
        }
        
        return cachedUuid;
    }


    private static String getUuidFromSP(Context context) {
        return SharedPrefsManager.getSharedPreferences(SP_NAME, Context.MODE_WORLD_WRITEABLE).getString(UUID_KEY, "");
    }

    private static void saveUuidToSP(Context context, String uuid) {
        SharedPreferences.Editor editor = SharedPrefsManager.getSharedPreferences(SP_NAME, Context.MODE_WORLD_WRITEABLE).edit();
        editor.putString(UUID_KEY, uuid);
        // commit writes synchronously, so the value is stored before getUUID returns it.
        editor.commit();
    }
    
}
