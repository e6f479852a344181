// Stand-in for the udbauth login SDK's DeviceInfo (not served by any registry): reads the device,
// network and package facts that AuthSDK and LogManager2 report, from the Android APIs.
package com.yy.udbauth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.security.MessageDigest;

public class DeviceInfo {
    public static final int USER_TYPE_UNKNOWN = 0;
    public static final int USER_TYPE_MOBILE = 1;
    public static final int USER_TYPE_EMAIL = 2;
    public static final int USER_TYPE_UID = 3;
    public static final int USER_TYPE_PASSPORT = 4;

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /** Null when the id cannot be read. */
    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Kind of account a login keyword names: mobile number, e-mail, numeric uid or passport. */
    public static int getType(String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return USER_TYPE_UNKNOWN;
        }
        if (keyword.contains("@")) {
            return USER_TYPE_EMAIL;
        }
        String digits = keyword.startsWith("+") ? keyword.substring(1) : keyword;
        if (!digits.isEmpty() && digits.matches("[0-9]+")) {
            return digits.length() == 11 && digits.charAt(0) == '1' ? USER_TYPE_MOBILE : USER_TYPE_UID;
        }
        return USER_TYPE_PASSPORT;
    }

    public static String getPackageAndVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + "_" + info.versionName;
        } catch (Throwable e) {
            return context.getPackageName();
        }
    }

    /** 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom, read from the SIM operator. */
    public static int getCarrierType(Context context) {
        String op = getSimOperator(context);
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /** Names of the native libraries the app ships, comma-separated. */
    public static String getLibList(Context context) {
        try {
            File dir = new File(context.getApplicationInfo().nativeLibraryDir);
            String[] names = dir.list();
            if (names == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (String n : names) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(n);
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Empty where the system does not let the app read it. */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getMCC(Context context) {
        String op = getSimOperator(context);
        return op.length() >= 3 ? op.substring(0, 3) : "";
    }

    public static String getMNC(Context context) {
        String op = getSimOperator(context);
        return op.length() > 3 ? op.substring(3) : "";
    }

    public static String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    /** Lower-case hex SHA-1 of the password's UTF-8 bytes; null for a null password. */
    public static String getPasswdSha1(String passwd) {
        if (passwd == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(passwd.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String getSimOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Throwable e) {
            return "";
        }
    }
}
