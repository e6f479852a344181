/*
 * Reads facts about the device and hosting app: total RAM, the current frequency of the first CPU
 * core, the app version, the package name and a per-install id. The version and the id are cached
 * in volatile static fields after the first lookup. The id is also persisted through
 * PreferenceStore in a private file named after TAG, so it survives restarts. The system lookups
 * return 0 or null when the underlying call or file read fails.
 */
package com.yy.yylivekit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.CollectionUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public final class RuntimeInfo {
    private RuntimeInfo() {};

    private final static String TAG = "RuntimeKit";

    public static long getTotalRam(Context context) {
        long rst = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();;
            am.getMemoryInfo(mi);
            // totalMem is in bytes; any exception, such as a missing service, yields 0.
            rst = mi.totalMem;
        } catch (Exception e) {
            YLKLog.i(TAG, "getTotalRam failed!");
            rst = 0;
        }
        return rst;
    }

    public static int getCurCPU() {
        String CUR_CPU_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";

        FileReader fr = null;
        BufferedReader br = null;
        int curCpuFreq = 0; //返回值，获取到的当前频率
        try {
            // Only the first line of cpu0's current-frequency file is parsed; a missing or
            // unreadable file leaves the result at 0.
            fr = new FileReader(CUR_CPU_FREQ_FILE);
            br = new BufferedReader(fr);

            String text = br.readLine();
            text = text.trim();

            curCpuFreq = Integer.parseInt(text);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return curCpuFreq;
    }

    public static String appVersion(Context context) {
        // The cache is reused only when CollectionUtils.empty reports it non-empty. Otherwise the
        // package manager is queried again, and on failure the earlier value, possibly null, is
        // returned.
        if (!CollectionUtils.empty(appVersion)) {
            return appVersion;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch(Throwable e) {
            YLKLog.e(TAG, e.toString());
        }
        return appVersion;
    }

    public static String appPackageName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.packageName;
        } catch(PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String uniqueID(Context context) {
        // The load and store entries below use the same key, so a previously written id is read
        // back here.
        if (cachedUniqueId != null) {
            return cachedUniqueId;
        }
        PreferenceStore store = new PreferenceStore(context.getApplicationContext(), TAG);
        store.load(new PreferenceStore.LoadEntry() {
            @Override
            public String key() {
                return "Unique ID";
            }

            @Override
            public String guard() {
                // A null default makes a missing key reach decode as null, leaving the cache empty
                // and triggering generation below.
                return null;
            }

            @Override
            public boolean decode(String encoded) {
                cachedUniqueId = encoded;
                return true;
            }
        });

        if (cachedUniqueId == null) {
            // The new random UUID is written back so later processes load the same id instead of
            // creating another.
            cachedUniqueId = UUID.randomUUID().toString();
            store.store(new PreferenceStore.StoreEntry() {
                @Override
                public String key() {
                    return "Unique ID";
                }

                @Override
                public String encoded() {
                    return cachedUniqueId;
                }
            });
        }

        return cachedUniqueId;
    }

    private static volatile String appVersion = null;
    private static volatile String cachedUniqueId = null;
}
