/*
 * Supplies the app and device values used in statistics logs, caching most of them in static
 * fields after the first lookup. The debuggable state, full version name, version name and app
 * code are read from the Context's package data and then reused. The network type is recomputed on
 * every call. Dates are formatted with one shared SimpleDateFormat guarded by sLock. The same lock
 * is held while the full version name is built, so those two operations exclude each other.
 */
package com.heytap.browser.tools.stat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StatUtils {
    /**
     * Volatile for the double-checked read in getVersionName; null or empty means not loaded yet.
     */
    private static volatile String versionName;
    private static SimpleDateFormat fullDateFormat;
    private static String fullVersionName;
    private static final Object sLock = new Object();
    /**
     * Integer.MAX_VALUE means "not read yet" and also "lookup failed", so a failed lookup is
     * retried on every call.
     */
    private static int appCode = Integer.MAX_VALUE;
    /**
     * -1 is unknown, 0 is not debuggable and 1 is debuggable; it is computed once and reused.
     */
    private static int debuggableState = -1;

    static boolean isAppDebuggable(Context context) {
        if (debuggableState == -1) {
            ApplicationInfo info = context.getApplicationInfo();
            // A null ApplicationInfo counts as not debuggable. Otherwise the result depends only
            // on whether the flag bit with value 2 is set.
            debuggableState = (info == null || (info.flags & 2) == 0) ? 0 : 1;
        }
        return debuggableState != 0;
    }

    static String getFullVersionName(Context context) {
        if (fullVersionName != null) {
            return fullVersionName;
        }
        synchronized (sLock) {
            ApplicationInfo info = null;
            try {
                // On NameNotFoundException, info stays null and the plain version name is used.
                info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            } catch (PackageManager.NameNotFoundException e) {
            }
            String version = getVersionName(context);
            if (info != null && info.metaData != null) {
                try {
                    String commit = "";
                    String date = "";
                    Bundle bundle = info.metaData;
                    Object commitValue = bundle.get("versionCommit");
                    if (commitValue != null) {
                        commit = commitValue.toString();
                    }
                    Object dateValue = bundle.get("versionDate");
                    if (dateValue != null) {
                        date = dateValue.toString();
                    }
                    // Missing metadata keys become empty strings. For example, version "1.2.3"
                    // with commit "abc" and no date gives "1.2.3_abc_".
                    fullVersionName = String.format(Locale.US, "%s_%s_%s", version, commit, date);
                } catch (Throwable th) {
                    // Any failure while reading the metadata falls back to the plain version name.
                    fullVersionName = version;
                }
            } else {
                fullVersionName = version;
            }
        }
        return fullVersionName;
    }

    static String getVersionName(Context context) {
        // Double-checked locking on the class object. A read that fails or yields an empty name
        // leaves the field empty, so the next call tries again.
        if (TextUtils.isEmpty(versionName)) {
            synchronized (StatUtils.class) {
                if (TextUtils.isEmpty(versionName)) {
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        }
        // Falls back to "1.0.0" without caching it, so later calls still retry the package lookup.
        return TextUtils.isEmpty(versionName) ? "1.0.0" : versionName;
    }

    static int getAppCode(Context context) {
        if (appCode != Integer.MAX_VALUE) {
            return appCode;
        }
        Log.i("StatUtils", "appcode will read from Manefest.xml!!!");
        String pkg = context.getPackageName();
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 128);
            if (applicationInfo == null) {
                appCode = Integer.MAX_VALUE;
            } else if (applicationInfo.metaData == null) {
                appCode = Integer.MAX_VALUE;
            } else {
                // Bundle.getInt returns 0 for a missing key. Metadata without "AppCode" therefore
                // caches 0 rather than the MAX_VALUE sentinel.
                appCode = applicationInfo.metaData.getInt("AppCode");
            }
        } catch (Throwable th) {
            // An exception leaves appCode unchanged, so it stays at the sentinel and the warning
            // below is logged.
            th.printStackTrace();
        }
        if (appCode == Integer.MAX_VALUE) {
            Log.e("StatUtils", "AppCode not set in AndroidManifest.xml !please read the document of NearMeStatistics SDK.");
        }
        Log.i("StatUtils", "AppCode read from Manefest.xml is: %s" + appCode);
        return appCode;
    }

    /**
     * Maps the active network to a label. No active network gives "NONE", type 1 gives "WIFI", and
     * type 0 is classified by subtype. Any other type also reports "WIFI", and any exception,
     * including a missing service, gives "UNKNOWN".
     */
    public static String getNetTypeName(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info == null) {
                return "NONE";
            }
            int type = info.getType();
            if (1 == type) {
                return "WIFI";
            }
            if (type == 0) {
                int subType = info.getSubtype();
                // Subtype codes are grouped into the 2G, 3G, 4G and 5G labels; any unlisted code
                // falls through to "MOBILE".
                switch (subType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return "2G";
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return "3G";
                    case 13:
                        return "4G";
                    case 20:
                        return "5G";
                    default:
                        return "MOBILE";
                }
            }
            return "WIFI";
        } catch (Throwable th) {
            return "UNKNOWN";
        }
    }

    static String formatDateFull(long timestamp) {
        // Negative timestamps are logged and clamped to 0 before formatting.
        if (timestamp < 0) {
            Log.w("StatUtils", "formatDateFull:" + timestamp);
            timestamp = 0;
        }
        // SimpleDateFormat is not thread-safe, so every use of the shared instance holds sLock.
        synchronized (sLock) {
            return fullFormat().format(new Date(timestamp));
        }
    }

    /**
     * Creates the formatter lazily with the default locale of the first call. It is reached only
     * under sLock from formatDateFull.
     */
    private static SimpleDateFormat fullFormat() {
        if (fullDateFormat == null) {
            fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
        }
        return fullDateFormat;
    }
}
