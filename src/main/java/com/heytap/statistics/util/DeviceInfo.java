/*
 * Turns Build fields, system services, IdManager and the stored region mark into plain strings or
 * numbers for the statistics records. Every getter is meant to return a value rather than null or
 * an exception: the static helpers at the bottom map nulls, lookup failures and missing
 * permissions to an empty string. Brand checks compare Build.BRAND or ask DeviceUtil. Per-slot SIM
 * codes are read through TelephonyReflector, one SIM/network pair per slot.
 */
package com.heytap.statistics.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;
import com.heytap.browser.tools.util.DeviceUtil;
import com.heytap.statistics.info.IdManager;
import com.heytap.statistics.storage.PrefsStore;

/**
 * The device facts that the statistics heads and ids carry. Brand and region come from the
 * browser tools' DeviceUtil; what needs a permission the app lacks reads as an empty string.
 */
public class DeviceInfo {
    private static final String TAG = "DeviceInfo";

    public static String getModel() {
        return emptyIfNull(Build.MODEL);
    }

    public static String getBoard() {
        return emptyIfNull(Build.BOARD);
    }

    public static String getHardware() {
        return emptyIfNull(Build.HARDWARE);
    }

    public static String getAndroidVersion() {
        return emptyIfNull(Build.VERSION.RELEASE);
    }

    /** The system build's own version text, such as the incremental build id. */
    public static String getOsVersion() {
        return emptyIfNull(Build.VERSION.INCREMENTAL);
    }

    public static String getRomVersion() {
        return emptyIfNull(Build.DISPLAY);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceSN() {
        try {
            // From Android O the serial comes from Build.getSerial, which throws a
            // SecurityException without the phone-state permission; the catch turns that into an
            // empty string. Older releases read the static Build.SERIAL field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    /** The serial number of the user this process runs as (0 for the owner). */
    public static String getSerialNum(Context context) {
        try {
            UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            // The long serial is printed as decimal text, so each user on a multi-user device
            // reports its own value; a missing user service gives an empty string.
            return um == null ? "" : String.valueOf(um.getSerialNumberForUser(Process.myUserHandle()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalId(Context context) {
        return CommonUtils.emptyIfNull(IdManager.getInstance().getDeviceUid());
    }

    public static String getPhoneBrand(Context context) {
        return emptyIfNull(DeviceUtil.getPhoneBrand(context));
    }

    public static String getRegion(Context context) {
        return emptyIfNull(DeviceUtil.getRegion(context));
    }

    public static boolean isBrandO() {
        // The comparison ignores case, so any capitalisation the firmware reports for the brand
        // still matches.
        return BrandConstants.BRAND_OP.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandR() {
        return DeviceUtil.isRmBrand();
    }

    public static boolean isBrandOne(Context context) {
        return DeviceUtil.isOpsBrand(context);
    }

    /**
     * The region mark that NearMeStatistics.setRegionMark stored: the first of its three marks
     * that was given, -1 when none was.
     */
    public static int getRegionMark(Context context) {
        String stored = PrefsStore.getRegionMark(context);
        if (!TextUtils.isEmpty(stored)) {
            // Example: a stored "-1,7,3" splits into three marks; the first parses to -1 and is
            // skipped, and the second gives 7, which is returned. An absent preference, or marks
            // that are all empty, non-numeric or negative, give -1.
            for (String mark : stored.split(",")) {
                int value = SystemUtil.parseRegionMark(mark);
                if (value >= 0) {
                    return value;
                }
            }
        }
        return -1;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // The permission is checked before touching TelephonyManager because reading the device id
        // without it throws a SecurityException.
        if (context == null || !hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // From Android O getImei replaces the deprecated getDeviceId; any exception either
            // call throws still ends as an empty string through the catch.
            return emptyIfNull(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId());
        } catch (Exception e) {
            Logger2.d(TAG, "getImei: %s", e);
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // The application context is used because a Wi-Fi service obtained from an activity
            // context can keep that activity alive on older releases.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            return info == null ? "" : emptyIfNull(info.getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : emptyIfNull(tm.getSimOperatorName());
    }

    /** The SIM's MCC+MNC, such as "46000". */
    public static String getOperatorId(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : emptyIfNull(tm.getSimOperator());
    }

    /**
     * The MCC+MNC of the SIM and of the network for each of the first two slots, comma-separated;
     * slots the platform does not report stay empty.
     */
    public static String getMobileNetworkCodes(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Always writes two slots, four comma-separated fields. Example: with a SIM only in slot 0
        // the result looks like "46000,46000,,", the empty pair keeping the field count at four.
        for (int slot = 0; slot < 2; slot++) {
            // Before Android Q the slot index itself is passed as the subscription id. From Q the
            // real id for the slot is looked up, and an invalid one, as for an empty slot, keeps
            // the slot index.
            int subId = slot;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int id = SubscriptionManager.getSubscriptionId(slot);
                if (SubscriptionManager.isValidSubscriptionId(id)) {
                    subId = id;
                }
            }
            if (slot > 0) {
                sb.append(',');
            }
            sb.append(emptyIfNull(TelephonyReflector.getSimOperatorNumeric(tm, subId)))
                .append(',')
                .append(emptyIfNull(TelephonyReflector.getNetworkOperator(tm, subId)));
        }
        return sb.toString();
    }

    private static TelephonyManager telephony(Context context) {
        // Any exception from the service lookup yields null. getCarrierName, getOperatorId and
        // getMobileNetworkCodes each turn that null into an empty string.
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also passes when a calling process in an IPC holds the
        // permission, not only this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
