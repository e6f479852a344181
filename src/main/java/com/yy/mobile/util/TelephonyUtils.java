/*
 * Reads SIM, device and system details through the Android telephony service, reflection and
 * build.prop. It covers operator classification, SIM readiness, dual-SIM probing, permission
 * checks, hashed IMSI and IMEI values, system detection and MAC lookup. IMSI and IMEI follow the
 * same flow: the preference store is read first; when it is empty, a synchronous read is tried a
 * limited number of times; otherwise one background refresh runs per process. getImei prefers an
 * injected TelephonyApi and hashes whatever it receives with SHA-256. Most methods catch failures
 * and return "", false or Unknown instead of throwing.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.valid.Validator;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Properties;

public class TelephonyUtils {

    private static final String TAG = "TelephonyUtils";

    public static class OperatorNames {

        /**
         * Operator name when can't recognize operator according to sim operator.
         */
        public static final String UNKNOWN = "Unknown";

        /**
         * Operator name of China Telecom
         */
        public static final String OPERATOR_CTL = "CTL";

        /**
         * Operator name of China Mobile
         */
        public static final String OPERATOR_CMCC = "CMCC";

        /**
         * Operator name of China Unicom
         */
        public static final String OPERATOR_UNICOM = "UNICOM";

    }

    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";

    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";

    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";


    private static TelephonyApi telephonyApi;

    /**
     * Install the host's IMEI source before calling getImei; until then getImei logs an error and
     * falls back to getImeiByDefault.
     */
    public static void setTelephonyApi(TelephonyApi api) {
        telephonyApi = api;
    }

    /**
     * Get the sim operator code.
     *
     * @param mContext
     *         Context to use
     * @return The sim operator code. E.g. 46000 for China Mobile.
     */
    public static String getSimOperator(Context mContext) {
        // Any failure, including a null service that causes a NullPointerException on the next
        // line, is logged and turns into "".
        try {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimOperator();
        } catch (Exception e) {
            Log.e(TelephonyUtils.class.toString(), "getSimOperator e = " + e);
        }
        return "";
    }

    /**
     * Get the sim operator name. The operator name is always one of the {@link OperatorNames}.
     *
     * @param mContext
     *         Context to use
     * @return The sim operator name. See {@link OperatorNames}.
     */
    public static String getOperator(Context mContext) {
        String operator = getSimOperator(mContext);
        if (Validator.isBlank(operator)) {
            Log.i(TAG, "No sim operator.");
            return OperatorNames.UNKNOWN;
        }
        // Classification is by prefix, so a code such as "460031" still maps to CTL. Codes outside
        // the listed prefixes, for example "46011", fall through to UNKNOWN.
        if (operator.startsWith("46003") || operator.startsWith("46005")) {
            return OperatorNames.OPERATOR_CTL;
        }
        if (operator.startsWith("46001") || operator.startsWith("46006")) {
            return OperatorNames.OPERATOR_UNICOM;
        }
        if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")
                || operator.startsWith("46020")) {
            return OperatorNames.OPERATOR_CMCC;
        }
        return OperatorNames.UNKNOWN;
    }

    /**
     * Check if the sim card is available.
     *
     * @param mContext
     *         Context to use
     * @return true if the sim card is ready, or, on a dual sim device, not absent.
     */
    public static boolean hasSimCard(Context mContext) {
        return isSIMCardOK(mContext);
    }

    /**
     * A READY state is enough on any device. Other states count only when isDualSIM is true, so a
     * dual-SIM device reporting PIN_REQUIRED still yields true. Any exception yields false.
     */
    private static boolean isSIMCardOK(Context context) {
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = mgr.getSimState();

            Log.i(TelephonyUtils.class.toString(), "SIM state = " + simState);

            if (simState == TelephonyManager.SIM_STATE_READY) {
                return true;
            }
            // 双卡时，只要不是无卡状态即认为可用。
            if (isDualSIM(context) && simState != TelephonyManager.SIM_STATE_ABSENT) {
                return true;
            }
        } catch (Throwable e) {
            Log.e(TelephonyUtils.class.toString(), "isSIMCardOK e = " + e);
        }
        return false;
    }

    /**
     * Decides dual-SIM support from the SmsManager API shape rather than the hardware: it counts
     * the public declared overloads named sendTextMessage. One public overload gives false, two or
     * more give true. The context argument is not used.
     */
    public static boolean isDualSIM(Context context) {
        try {
            Method[] methods = SmsManager.class.getDeclaredMethods();
            int totalMethodCount = 0;
            int publicMethodCount = 0;
            for (Method method : methods) {
                if (method.getName().equals("sendTextMessage")) {
                    ++totalMethodCount;
                    if (Modifier.isPublic(method.getModifiers())) {
                        ++publicMethodCount;
                    }
                }
            }
            Log.i(TelephonyUtils.class.toString(), "There are " + totalMethodCount + " sendTextMessage methods.");
            // The log above reports every overload, but only the public ones decide the result.
            return publicMethodCount >= 2;
        } catch (Throwable e) {
            Log.e(TelephonyUtils.class.toString(), "Exeption when printSmsAPI " + e.toString());
            return false;
        }

    }

    /**
     * Returns true whenever the reflective getSimStateGemini method exists and both calls, for
     * slots 0 and 1, complete without throwing. The returned states are only logged, not
     * inspected.
     */
    public static boolean isMtkDualSIM(Context context) {
        try {
            final TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = TelephonyManager.class.getMethod("getSimStateGemini", int.class);
            Object result0 = method.invoke(telephonyManager, 0);
            Object result1 = method.invoke(telephonyManager, 1);

            Log.i(NetworkUtils2.class.toString(), "isDualSIM check " + result0 + ", " + result1);
            return true;
        } catch (Exception e) {
            Log.e(NetworkUtils2.class.toString(), "call MTK API getSimStateGemini e = " + e);
            return false;
        }
    }

    /**
     * simStates must have at least two elements. A slot is written only when its result is an
     * Integer, and true is returned only when both are. A shorter array throws inside the try and
     * yields false, but slot 0 may already have been written.
     */
    public static boolean getDualSIMStatesForMtk(Context context, int[] simStates) {
        final TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method method = TelephonyManager.class.getMethod("getSimStateGemini", int.class);
            Object result0 = method.invoke(telephonyManager, 0);
            Object result1 = method.invoke(telephonyManager, 1);
            Log.i(NetworkUtils2.class.toString(), "isDualSIM check " + result0 + ", " + result1);

            if (result0 instanceof Integer) {
                simStates[0] = (int) result0;
            }

            if (result1 instanceof Integer) {
                simStates[1] = (int) result1;
            }

            return result0 instanceof Integer && result1 instanceof Integer;
        } catch (Exception e) {
            Log.i(NetworkUtils2.class.toString(), "call MTK API getSimStateGemini e = " + e);
            return false;
        }
    }




    public static boolean checkPermissions(final Context context, final String permission) {
        boolean isPermitted = false;

        try {
            // From API 23 on, Context.checkSelfPermission is called through reflection. Older
            // versions ask the PackageManager about this app's own package name. Any Throwable is
            // logged and leaves the result false.
            if (Build.VERSION.SDK_INT >= 23) {
                Class noparams[] = {String.class};
                Method method = Class.forName("android.content.Context").getMethod("checkSelfPermission", noparams);
                int result = (int) method.invoke(context, permission);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                } else {
                    isPermitted = false;
                }

            } else {
                if (context.getPackageManager().checkPermission(permission, context.getPackageName())
                        == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                } else {
                    isPermitted = false;
                }
            }
        } catch (Throwable t) {
            MLog.error("checkPermissions", t);
        }

        return isPermitted;
    }

    /**
     * The caches are shared between callers and the background refresh tasks. volatile makes a
     * value written by a task visible to later callers.
     */
    private static volatile String cachedImei;
    private static volatile String cachedImsi;
    private static volatile boolean imeiTaskStarted;
    private static volatile boolean imsiTaskStarted;

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * These count only the calls that found no stored value. Calls that hit the preference store
     * do not consume a retry.
     */
    private static int imeiRetryCount;
    private static int imsiRetryCount;

    private static String getIMSIInner(Context context) {
        String imsi = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                imsi = manager.getSubscriberId();
            }
        } catch (Throwable e) {
            MLog.error("getImsi", "getIMSI e occurs : " + e);
        }

        // The raw IMSI is never returned; the result of MD5Util2.getDoubleMD5String is what gets
        // cached and stored.
        return MD5Util2.getDoubleMD5String(imsi);
    }

    public static final String IMSI_PREF_KEY = "common_sharedpref_imsi";

    public static String getIMSI(final Context context) {
        // 尝试3次, 如果都取不到, 那就没办法了
        if (imsiRetryCount >= MAX_RETRY_COUNT) {
            // After three calls that found the preference store empty, the store and the SDK are
            // no longer consulted. The last cached value, or "", is returned.
            return cachedImsi == null ? "" : cachedImsi;
        }

        // 看看sp中imsi, 如果配置中有, 那直接返回
        cachedImsi = CommonPref.getInstance().getString(IMSI_PREF_KEY, null);
        // Example: on the first call with an empty store, the count becomes 1, the SDK is read,
        // and a non-null result is saved so that the next call takes the branch below.
        if (cachedImsi == null) {
            imsiRetryCount++;
            // 配置中未取到imsi, 试着直接从sdk中取
            cachedImsi = getIMSIInner(context);
            if (cachedImsi != null) {
                // 取到了, 保存到sp中
                CommonPref.getInstance().putString(IMSI_PREF_KEY, cachedImsi);
            }
            // 如果还没取到, 返回一个空
            return cachedImsi == null ? "" : cachedImsi;
        }

        // With a stored value present, that value is returned at once. A single background task
        // per process then re-reads the SDK and may replace both the cache and the store for later
        // calls.
        if (!imsiTaskStarted) {
            imsiTaskStarted = true;
            // 异步从sdk中取imsi并保存起来
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String imsi = getIMSIInner(context);
                    if (imsi != null) {
                        cachedImsi = imsi;
                        CommonPref.getInstance().putString(IMSI_PREF_KEY, cachedImsi);
                    }
                }
            }, 0);
        }
        return cachedImsi;
    }

    private static String getIMEIInner(Context context) {
        String imei = null;

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                imei = manager.getDeviceId();
            }

            // Blank values, all-zero values such as "000000000000000", and one specific listed
            // value are reduced to "" before hashing, so they are not treated as a device ID.
            if (imei != null && (Validator.isBlank(imei) || imei.matches("0+") || imei.equals("004999010640000"))) {
                imei = "";
            }
        } catch (Exception e) {
            MLog.error("getImei", "getIMeI e occurs : " + e);
        }

        return MD5Util2.getDoubleMD5String(imei);
    }

    public static final String IMEI_PREF_KEY = "common_sharedpref_imei";

    /**
     * On the default path, the value has already passed through MD5Util2.getDoubleMD5String and is
     * hashed again here. An empty value returns "" without hashing.
     */
    public static String getImei(Context context) {
        String foreignImei = null;
        if (telephonyApi != null) {
            foreignImei = telephonyApi.getImei(context);
        } else {
            MLog.error(TAG, "TelephonyApi not set before get imei");
            foreignImei = getImeiByDefault(context);
        }

        if (TextUtils.isEmpty(foreignImei)) {
            return "";
        } else {
            return ShaUtils.sha256(foreignImei);
        }
    }

    /**
     * Returns only what the default path stored, without calling the SDK. It is null until
     * something has been saved under IMEI_PREF_KEY.
     */
    public static String getDefaultImei() {
        return CommonPref.getInstance().getString(IMEI_PREF_KEY, null);
    }

    private static String getImeiByDefault(final Context context) {
        // Follows the same retry, store and background-refresh flow as getIMSI, using the IMEI
        // counters, flag and key.
        if (imeiRetryCount >= MAX_RETRY_COUNT) {
            return cachedImei == null ? "" : cachedImei;
        }

        // 看看sp中imei, 如果配置中有, 那直接返回
        cachedImei = CommonPref.getInstance().getString(IMEI_PREF_KEY, null);
        if (cachedImei == null) {
            imeiRetryCount++;
            // 配置中未取到imei, 试着直接从sdk中取
            cachedImei = getIMEIInner(context);
            if (cachedImei != null) {
                // 取到了, 保存到sp中
                CommonPref.getInstance().putString(IMEI_PREF_KEY, cachedImei);
            }
            // 如果还没取到, 返回一个空
            return cachedImei == null ? "" : cachedImei;
        }

        // Only the first call that finds a stored value starts the refresh. imeiTaskStarted is
        // never reset.
        if (!imeiTaskStarted) {
            imeiTaskStarted = true;
            // 异步从sdk中取imei并保存起来
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String imei = getIMEIInner(context);
                    if (imei != null) {
                        cachedImei = imei;
                        CommonPref.getInstance().putString(IMEI_PREF_KEY, cachedImei);
                    }
                }
            }, 0);
        }
        return cachedImei;
    }

    /**
     * 根据 build.prop 中是否有 MIUI 相关属性判断是否为 MIUI 系统。
     *
     * @throws IOException 关闭文件流失败时
     */
    public static boolean isMIUI() throws IOException {
        // True when any of the three build.prop keys declared above is present. Read or parse
        // failures are swallowed and leave false, while an IOException from closing the stream is
        // thrown to the caller.
        boolean isMIUI = false;

        InputStream inputStream = null;
        try {
            Properties prop = new Properties();
            File f = new File(Environment.getRootDirectory(), "build.prop");
            inputStream = new FileInputStream(f);
            prop.load(inputStream);
            isMIUI = prop.getProperty(MIUI_VERSION_CODE_KEY, null) != null
                    || prop.getProperty(MIUI_VERSION_NAME_KEY, null) != null
                    || prop.getProperty(MIUI_STORAGE_KEY, null) != null;
        } catch (Exception e) {
            // 读取失败时视为非 MIUI
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return isMIUI;
    }

    /**
     * Build.getMethod finds only public methods and throws NoSuchMethodException when hasSmartBar
     * is absent. That exception is caught here and leaves the result false.
     */
    public static boolean isFlyme() {
        boolean hasSmartBar = false;
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                hasSmartBar = true;
            }
        } catch (Exception e) {

        }

        return hasSmartBar;
    }

    /**
     * Delegates entirely to NetworkUtils2.getMac.
     */
    public static String getMac(Context context){
    	String mac = "";
    	mac = NetworkUtils2.getMac(context);
    	return mac;
    }

    /**
     * Host-supplied IMEI source that getImei uses in place of the built-in lookup. Its result is
     * hashed with SHA-256 unless it is empty.
     */
    public interface TelephonyApi {

        String getImei(Context context);

    }

}
