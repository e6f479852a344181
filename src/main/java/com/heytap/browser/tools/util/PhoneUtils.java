/*
 * Reads device and SIM identifiers, the phone number, the Wi-Fi MAC address and CPU and memory
 * facts from platform services, reflection and /proc or /sys files. Missing values and most
 * failures become fixed defaults, empty strings or -1 instead of exceptions. Several readers keep
 * their result in a static field so later calls skip the lookup. An empty or null cached value is
 * looked up again on the next call, except the phone number, which waits an hour. From Android Q
 * on, the IMEI-derived values are empty strings; otherwise the encrypted and hashed forms are
 * built from whatever getIMEI returns.
 */
package com.heytap.browser.tools.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;
import com.heytap.browser.tools.PrivateConstants;
import com.heytap.browser.tools.SystemFeature;
import com.heytap.browser.common.log.CommonLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    private static final String TAG = "PhoneUtils";

    /**
     * Filled only by getCpuName under sLock; stays null when /proc/cpuinfo has no Hardware line,
     * so each call reads the file again.
     */
    public static String cpuNameCache;

    /**
     * Caches the first non-empty result of getImeiMd5; an empty result is recomputed on the next
     * call.
     */
    private static String imeiMd5Cache = null;
    private static String imeiEncryptCache = null;

    /**
     * Time of the last phone number lookup; starting at 0 makes the first call always query, since
     * the current time is far more than an hour past 0.
     */
    private static long phoneNumTimestamp = 0l;
    private static String phoneNumCache = "";

    /**
     * Returns a default of fifteen zeros when there is no context, when the subscriber id is null
     * or empty, or when the permission is missing.
     */
    public static String getIMSI(Context context) {
        if (context == null)
            return "000000000000000";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            if (imsi == null || imsi.length() <= 0) {
                imsi = "000000000000000";
            }
            return imsi;
        } catch (SecurityException e) {
            return "000000000000000";
        }
    }

    /**
     * Returns four slots: subscriber id and SIM serial for the first card, then for the second;
     * any slot not filled keeps its zero default. The main path asks a vendor telephony class for
     * per-slot values when either SystemFeature check is true; on any Throwable the catch block
     * retries with per-slot TelephonyManager methods. Values written before a failure stay in the
     * array.
     */
    public static String[] getIMSIAndICCID(Context context) {
        String[] imsiandiccid = {"000000000000000", "00000000000000000000", "000000000000000", "00000000000000000000"};

        if (context == null)
            return imsiandiccid;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            boolean isQual = SystemFeature.isBasedOnQcom(context);
            boolean isMtk = SystemFeature.isBasedOnMtk(context);
            boolean isMultiSimEnabledMethod = false;

            // Multi-SIM support is read through reflection; if the method is absent, the
            // invocation throws and control moves to the fallback path.
            Class<?> c = Class.forName("android.telephony.TelephonyManager");
            Method getMultiSimEnabled = c.getMethod("isMultiSimEnabled");
            getMultiSimEnabled.setAccessible(true);

            isMultiSimEnabledMethod = (Boolean) getMultiSimEnabled.invoke(tm);
            CommonLog.d(TAG , "isQual =%b, isMtk =%b,isMultiSimEnabledMethod=%b",
                    isQual , isMtk , isMultiSimEnabledMethod);

            // When neither SystemFeature check is true, nothing is read and all four defaults are
            // returned.
            if (isQual || isMtk ) {

                if (isMultiSimEnabledMethod) {

                    // The vendor class name is chosen by SDK level: a fixed class above Q,
                    // BrandConstants.TELEPHONY_CLASS_NAME up to Q.
                    Class<?> qcomClass = (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) ? Class
                            .forName("android.telephony.OplusOSTelephonyManager")
                            : Class.forName(BrandConstants.TELEPHONY_CLASS_NAME);
                    Method getDefault = qcomClass.getMethod("getDefault", Context.class);
                    Object oqcom = getDefault.invoke(qcomClass, context);
                    Method getSubscriberIdGemini = qcomClass.getMethod(
                            "getSubscriberIdGemini", int.class);
                    getSubscriberIdGemini.setAccessible(true);
                    Method getSimSerialNumberGemini = qcomClass.getMethod(
                            "getSimSerialNumberGemini", int.class);
                    getSimSerialNumberGemini.setAccessible(true);
                    Method hasIccCardGemini = qcomClass.getMethod("hasIccCardGemini",
                            int.class);
                    hasIccCardGemini.setAccessible(true);

                    // Slot 0 fills indexes 0 and 1, and slot 1 fills indexes 2 and 3, each only
                    // when that slot reports a card.
                    boolean u3hasIccCard = (Boolean) hasIccCardGemini.invoke(oqcom, 0);
                    if (u3hasIccCard) {
                        imsiandiccid[0] = (String) getSubscriberIdGemini.invoke(oqcom, 0);
                        imsiandiccid[1] = (String) getSimSerialNumberGemini.invoke(oqcom, 0);
                    }

                    boolean u4hasIccCard = (Boolean) hasIccCardGemini.invoke(oqcom, 1);
                    if (u4hasIccCard) {
                        imsiandiccid[2] = (String) getSubscriberIdGemini.invoke(oqcom, 1);
                        imsiandiccid[3] = (String) getSimSerialNumberGemini.invoke(oqcom, 1);
                    }
                } else {
                    // Single-SIM case: only the first card's pair is filled, and empty strings are
                    // replaced by the matching zero default.
                    if (tm.hasIccCard()) {
                        String imsi1 = tm.getSubscriberId();
                        if (imsi1.length() <= 0)
                            imsi1 = "000000000000000";
                        imsiandiccid[0] = imsi1;

                        String iccid1 = tm.getSimSerialNumber();
                        if (iccid1.length() <= 0)
                            iccid1 = "00000000000000000000";
                        imsiandiccid[1] = iccid1;
                    }
                }

            }
            return imsiandiccid;
        } catch (Throwable ee) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                Class<?> c = Class.forName("android.telephony.TelephonyManager");
                Method getMultiSimEnabled = c.getMethod("isMultiSimEnabled");
                getMultiSimEnabled.setAccessible(true);

                boolean isMultiSimEnabledMethod = (Boolean) getMultiSimEnabled.invoke(tm);
                if (isMultiSimEnabledMethod) {
                    Method getSubscriberId = c.getMethod("getSubscriberId", int.class);
                    getSubscriberId.setAccessible(true);
                    Method getSimSerialNumber = c.getMethod("getSimSerialNumber", int.class);
                    getSimSerialNumber.setAccessible(true);
                    Method hasIccCard = c.getMethod("hasIccCard", int.class);
                    hasIccCard.setAccessible(true);

                    boolean u3hasIccCard = (Boolean) hasIccCard.invoke(tm, 0);
                    if (u3hasIccCard) {
                        imsiandiccid[0] = (String) getSubscriberId.invoke(tm, 0);
                        imsiandiccid[1] = (String) getSimSerialNumber.invoke(tm, 0);
                    }

                    boolean u4hasIccCard = (Boolean) hasIccCard.invoke(tm, 1);
                    if (u4hasIccCard) {
                        imsiandiccid[2] = (String) getSubscriberId.invoke(tm, 1);
                        imsiandiccid[3] = (String) getSimSerialNumber.invoke(tm, 1);
                    }
                } else {
                    if (tm.hasIccCard()) {
                        String imsi1 = tm.getSubscriberId();
                        if (imsi1.length() <= 0)
                            imsi1 = "000000000000000";
                        imsiandiccid[0] = imsi1;

                        String iccid1 = tm.getSimSerialNumber();
                        if (iccid1.length() <= 0)
                            iccid1 = "00000000000000000000";
                        imsiandiccid[1] = iccid1;
                    }
                }
            } catch (Throwable t) {

            }

            return imsiandiccid;
        }
    }



    /**
     * From Q on this always returns an empty string; below Q, a random IMEI is returned when
     * IdentityUtil enables it, otherwise the client id.
     */
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        return IdentityUtil.isRandomImeiEnabled(context) ?
                IdentityUtil.getRandomImei(context) :
                ClientIdUtils.getClientId(context);
    }

    public static String tryHardGetClientId(Context context) {
        return ClientIdUtils.tryHardGetClientId(context);
    }

    /**
     * Encrypts getIMEI with the key from PrivateConstants and caches it; an empty result is
     * recomputed on the next call.
     */
    public static String getImeiEncrypt(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (TextUtils.isEmpty(imeiEncryptCache)) {
            imeiEncryptCache = CipherUtil.encrypt(getIMEI(context),
                    PrivateConstants.getKeyForKKUA(context));
        }
        return imeiEncryptCache;
    }

    public static String getImeiMd5(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (TextUtils.isEmpty(imeiMd5Cache)) {
            // The IMEI is hashed, the hash is inserted into a fixed format string, and that text
            // is hashed again.
            imeiMd5Cache = Md5Util.checkSum(String.format("^&ui%s47dr", Md5Util.checkSum(getIMEI(context))));
        }
        return imeiMd5Cache;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNum(Context context) {
        // An empty result is retried at most once per hour
        if (TextUtils.isEmpty(phoneNumCache) && !isInHour(phoneNumTimestamp)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNum = "";
            try {
                // A missing permission leaves the number empty rather than throwing.
                phoneNum =  tm.getLine1Number();
            } catch (SecurityException e) {}

            if (phoneNum == null) {
                phoneNum = "";
            }

            int len = phoneNum.length();
            // Only numbers longer than 11 characters that start with "+86" or "86" are cut to
            // their last 11 characters; "+86" followed by 11 digits is 14 long and keeps those 11
            // digits. Shorter numbers and other prefixes are kept as read.
            if (len > 11) {
                if (phoneNum.startsWith("+86")||phoneNum.startsWith("86")){
                    phoneNum = phoneNum.substring(len - 11);
                }
            }
            phoneNumTimestamp  = System.currentTimeMillis();
            phoneNumCache = phoneNum;

            return phoneNumCache;
        }

        return phoneNumCache;
    }


    private static String macAddressCache = null;
    /**
     * Reads the first line of the wlan0 address file through a shell command and caches it
     * trimmed; a null or empty result is not reused, so the next call runs the command again.
     */
    public static String getMacAddress() {
        if (!TextUtils.isEmpty(macAddressCache)) {
            return macAddressCache;
        }

        String str = "";
        String macSerial = null;
        InputStreamReader ir = null;
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop ends after the first non-null line, or when the stream ends with no line,
            // leaving macSerial null.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                pp.destroy();
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException ignore) {
                }
            }
        }
        macAddressCache = macSerial;
        return macSerial;
    }

    public static boolean isOpPhone() {
        final String brand = android.os.Build.BRAND;
        // An empty BRAND also counts as a match.
        return TextUtils.isEmpty(brand) || BrandConstants.BRAND_OP.equalsIgnoreCase(brand);
    }

    public static int getCpuCore() {
        try {
            // Counts entries named "cpu" plus one digit, so it counts cpu0 to cpu9 at most; a null
            // listing or any other exception gives 1.
            return new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return Pattern.matches("cpu[0-9]", pathname.getName());
                }
            }).length;
        } catch (Exception e) {
            return 1;
        }
    }

    public static String getCpuName() {
        if (!TextUtils.isEmpty(cpuNameCache)) {
            return cpuNameCache;
        }
        // Double-checked: the second test inside the lock keeps two threads from both parsing the
        // file after both see an empty cache.
        synchronized (sLock) {
            if (!TextUtils.isEmpty(cpuNameCache)) {
                return cpuNameCache;
            }
            FileReader fr = null;
            BufferedReader localBufferedReader = null;
            try {
                fr = new FileReader("/proc/cpuinfo");
                localBufferedReader = new BufferedReader(fr);
                String line;
                while ((line = localBufferedReader.readLine()) != null) {
                    // The first line containing "Hardware" decides the result; the text after its
                    // first colon is taken.
                    if (line.contains("Hardware")) {
                        int start = line.indexOf(":");
                        if (start > 0) {
                            line = line.substring(start + 1).trim();
                        }
                        // For a value such as "MSM 8996 board", the match "MSM 8996" has its
                        // spaces removed, giving "MSM8996"; other values are only trimmed.
                        if (line.contains("MSM")) {
                            Pattern p = Pattern.compile("MSM\\s*\\w+");
                            Matcher m = p.matcher(line);
                            line = m.find() ? m.group(0).replaceAll("\\s*", "") : line;
                        } else {
                            line = line.trim();
                        }
                        cpuNameCache = line;
                        break;
                    }
                }
            } catch (Throwable e) {
            } finally {
                // Both reader objects are closed separately, each ignoring its own close failure.
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException ignore) {
                    }
                }
                if (localBufferedReader != null) {
                    try {
                        localBufferedReader.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        return cpuNameCache;
    }

    public static long getTotalMemorySize() {
        // Matches a line such as "MemTotal: 3809000 kB", capturing the number and the unit word.
        Pattern pattern = Pattern.compile("\\s*MemTotal:\\s*(\\d+)\\s*(\\w+)\\s*");
        Matcher matcher = null;
        Scanner s = null;
        try {
            s = new Scanner(new File("/proc/meminfo"));
            while (s.hasNextLine()) {
                final Matcher m = pattern.matcher(s.nextLine());
                if (m.matches()) {
                    matcher = m;
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (s != null) {
                s.close();
            }
        }
        // No MemTotal line, or an unreadable file, gives -1.
        if (matcher == null) {
            return -1L;
        }
        String sSize = null;
        String sSizeUnit = null;
        int cntGroup = matcher.groupCount();
        if (cntGroup >= 2) {
            sSize = matcher.group(1);
            sSizeUnit = matcher.group(2);
        }
        if ((TextUtils.isEmpty(sSize)) || (TextUtils.isEmpty(sSizeUnit))) {
            return -1L;
        }
        // The byte count is the parsed number times the factor that AssetFileUtils gives for the
        // unit word.
        final long sizeUnit = AssetFileUtils.getUnitFromString(sSizeUnit);
        long size = -1L;
        // A number too large for a long throws, leaves size at -1, and so returns -1.
        try {
            size = Long.parseLong(sSize);
        } catch (NumberFormatException ignored) {
        }
        if (size == -1L) {
            return -1L;
        }
        return size * sizeUnit;
    }

    public static boolean isCallIdle(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getCallState() == TelephonyManager.CALL_STATE_IDLE;
        } catch (Throwable ignore) {
            return true;
        }
    }

    private static boolean isInHour(long timeStamp) {
        // The absolute value keeps a stamp within an hour of now counted, even if the clock has
        // moved back since it was taken.
        return Math.abs(System.currentTimeMillis() - timeStamp) < 3600000L;
    }

    /**
     * Guards only getCpuName; getAndroidId locks on the class object instead.
     */
    private static final Object sLock = new Object();

    /**
     * volatile so the unlocked first check in getAndroidId sees a value written under the lock by
     * another thread.
     */
    private static volatile String androidIdCache = null;

    /**
     * A null or empty result is not kept as final; the next call reads the setting again.
     */
    public static String getAndroidId(Context applicationContext) {
        if (androidIdCache == null || androidIdCache.length() == 0) {
            synchronized (PhoneUtils.class) {
                if (androidIdCache == null || androidIdCache.length() == 0) {
                    androidIdCache = Settings.Secure.getString(applicationContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            }
        }
        return androidIdCache;
    }
}
