/*
 * Builds and caches an encrypted user-agent string. getKKUA decrypts the identity string, appends
 * the buuid, blanks the imei value when the phone permission is missing, and encrypts it again
 * with the same key. updateBuuid stores a new buuid and clears the cache, so the next getKKUA
 * rebuilds it.
 */
package com.utils;

import android.content.Context;

import com.heytap.browser.tools.KKBrowserIdentity;
import com.heytap.browser.tools.PrivateConstants;
import com.heytap.browser.tools.util.CipherUtil;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.utils.PermissionHelper;

public class NetworkUtils extends NetworkUtils2 {

    private static String cachedKKUA;
    /**
     * -1 means not yet loaded; getBuuid then reads it once from AppPrefs.
     */
    private static long cachedBuuid = -1;

    public static synchronized String getKKUA() {
        if (cachedKKUA == null) {
            Context context = AppContextHolder.getInstance().getAppContext();
            String key = PrivateConstants.getKeyForKKUA(context);

            String encrypted = KKBrowserIdentity.getInstance().getKKBrowserUA(context);
            String uaFull = CipherUtil.decrypt(encrypted, key);
            uaFull = addBuuid(uaFull);
            if (!PermissionHelper.hasIMEIPermissions(context)) {
                uaFull = removeImei(uaFull);
            }
            cachedKKUA = CipherUtil.encrypt(uaFull, key);
        }

        return cachedKKUA;
    }

    private static String addBuuid(String uaDecrypted) {
        StringBuilder sb = new StringBuilder();
        sb.append(uaDecrypted);
        // For text "X" and buuid 42 this yields "Xbuuid(42);".
        sb.append("buuid(");
        sb.append(getBuuid());
        sb.append(");");
        return sb.toString();
    }

    private static String removeImei(String uaDecrypted) {
        // 清空UA中imei(...)括号内的内容
        String[] parts = uaDecrypted.split("imei");

        // With "a;imei(123);b" the split gives "a;" and "(123);b"; the first ";" is at index 4, so
        // after is "b" and the result is "a;imei();b".
        int index = parts[1].indexOf(";");

        String after = parts[1].substring(index + 1, parts[1].length());
        return parts[0] + "imei();" + after;
    }


    private static long getBuuid() {
        if (cachedBuuid == -1) {
            cachedBuuid = AppPrefs.getBuuid();
        }
        return cachedBuuid;
    }

    public static synchronized void updateBuuid(long buuid) {
        // 0 and the current value are ignored, so repeated calls do not clear the cache.
        if (buuid != 0 && buuid != cachedBuuid) {
            AppPrefs.putBuuid(buuid);
            cachedBuuid = buuid;

            resetKKUA();
        }
    }

    public static synchronized void resetKKUA() {
        cachedKKUA = null;
    }
}
