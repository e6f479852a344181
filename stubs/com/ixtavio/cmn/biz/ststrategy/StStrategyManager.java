// Stand-in for the ad SDK's statistics-strategy manager (com.ixtavio.cmn.biz.ststrategy; its strategy
// server is not rebuilt): keeps a per-install GUID in preferences; the IMEI is not readable by apps
// since Android 10, so it is "" there.
package com.ixtavio.cmn.biz.ststrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class StStrategyManager {

    private static final String PREFS = "ixtavio_st_strategy";
    private static final String KEY_GUID = "guid";
    private static volatile StStrategyManager instance;

    private final Context context;

    private StStrategyManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StStrategyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StStrategyManager.class) {
                if (instance == null) {
                    instance = new StStrategyManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized String getGUID() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public String getImei() {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
