/*
 * Reads connectivity and telephony state through the platform ConnectivityManager,
 * TelephonyManager and SubscriptionManager, and turns it into simple answers: availability
 * booleans, network type labels, an operator constant and a CellInfo snapshot of the serving cell.
 * Most queries fetch the active NetworkInfo again on each call and turn platform exceptions into a
 * fallback value instead of throwing. Cell location is read only after setIsCTAAllowed(true) has
 * been called, because getCellInfo checks that static flag on every call. getTcpInfo resolves a
 * reflective method once and keeps it in static fields shared by all callers.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;
import com.heytap.browser.common.log.CommonLog;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 网络相关的辅助函数集合
 */
public class NetworkUtils2 {
    /**
     * Returned by getNetTypeName for mobile subtypes that match none of the 2G, 3G, 4G or 5G
     * cases.
     */
    public static final String NETWORK_MOBILE = "mobile";
    private static final int DEFAULT_FLAG = 0;
    public static final int STATUS_AVAILABLE = 0;
    public static final int STATUS_UNAVAILABLE = 2;

    protected static final String TAG = "NetworkUtils";
    /**
     * 是否允许获取基站位置信息
     */
    private static boolean ctaAllowed = false;

    /**
     * Returned by getMobileType when the SIM operator matches none of the known codes.
     */
    public static final int UNKNOWN = 0;
    public static final int INVALID_NETWORK_TYPE = -1;
    /**
     * 中国移动
     */
    public static final int MOBILE_CMCC = 5;
    /**
     * 中国联通
     */
    public static final int MOBILE_UNICOM = 2;
    /**
     * 中国电信
     */
    public static final int MOBILE_TELECOM = 6;
    /**
     * Compared with NetworkInfo.getType() in getNetTypeName; the value 1 is the platform's
     * ConnectivityManager.TYPE_WIFI.
     */
    public static final int WIFI_TYPE = 1;

    public static final String NET_TYPE_NONE = "none";
    public static final String NET_TYPE_UNKNOWN = "unknown";
    public static final String NET_TYPE_WIFI = "wifi";
    public static final String CELL_GEN_2G = "2G";
    public static final String CELL_GEN_3G = "3G";
    public static final String CELL_GEN_4G = "4G";
    public static final String CELL_GEN_5G = "5G";

    /**
     * 判断是哪家运营商.
     * @return 电信运营商的类型
     */
    public static int getMobileType(Context context) {
        // Operator codes come from the SIM. When the SIM is not ready, or its operator string is
        // shorter than five characters, mcc and mnc stay null, every equals check below fails, and
        // the result is UNKNOWN.
        CellInfo info = getCellInfo(context);
        if (info == null) {
            return UNKNOWN;
        }

        // Example: a SIM operator string "46001" is split by getCellInfo into mcc "460" and mnc
        // "01", which matches the second group and returns MOBILE_UNICOM.
        if ("460".equals(info.mccCode)) {
            if ("00".equals(info.mncCode) ||
                "02".equals(info.mncCode) || "07".equals(info.mncCode)) {
                return NetworkUtils2.MOBILE_CMCC;
            }
            if ("01".equals(info.mncCode) || "06".equals(info.mncCode)) {
                return NetworkUtils2.MOBILE_UNICOM;
            }
            if ("03".equals(info.mncCode) || "05".equals(info.mncCode) || "11".equals(info.mncCode)) {
                return NetworkUtils2.MOBILE_TELECOM;
            }
        }
        return UNKNOWN;
    }

    /**
     * 获取当前可用网络
     *
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Only SecurityException is caught here, so a null context or a null service still throws.
        // The ConnectivityManager overload below catches any RuntimeException instead.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivity.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivity) {
        try {
            return connectivity.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }
    public static boolean isNetworkAvailable(Context context) {
        // Starts as true, so a SecurityException leaves the network reported as available.
        // Otherwise the info must be non-null, available and connected.
        boolean available = true;

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = connectivity.getActiveNetworkInfo();
            available = info != null && info.isAvailable() && info.isConnected();
        } catch (SecurityException e) {
        }

        return available;
    }

    /**
     * 当前是否可用WIFI网络
     */
    public static boolean isWifiAvailable(Context context) {
        boolean wifi = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = connectivity.getActiveNetworkInfo();
            // The active network itself must be Wi-Fi. A connected Wi-Fi network that is not the
            // active network gives false, and so does any exception.
            wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI
                    && info.isAvailable() && info.isConnected();
        } catch (Exception e) {
            // nothing
        }
        return wifi;
    }

    /**
     * 当前是否可用移动数据网络
     */
    public static boolean isMobileAvailable(Context context) {
        // Same checks as isWifiAvailable, but against TYPE_MOBILE; any exception gives false.
        boolean wifi = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = connectivity.getActiveNetworkInfo();
            wifi = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                    && info.isAvailable() && info.isConnected();
        } catch (Exception e) {
            // nothing
        }
        return wifi;
    }

    /**
     * 当前是否可用Soft AP
     */
    public static boolean isSoftApAvailable(Context context) {
        return SoftApUtils.isSoftAp(context);
    }

    /**
     * 用于打点，标识当前网络
     */
    public static String getCurrentNetworkTag(Context context) {
        // Wi-Fi is tested first, so one call may query ConnectivityManager twice. Any other state,
        // including no network at all, gives "Other".
        if (isWifiAvailable(context)) {
            return "WLAN";
        } else if (isMobileAvailable(context)) {
            return "Data";
        }
        return "Other";
    }

    public static String getNetType(Context context) {
        // Stays "0" when there is no active network or when any exception occurs.
        String result = "0";
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                // The type name is upper-cased, for example "WIFI". For "MOBILE", a non-empty
                // extra-info string replaces it, also upper-cased.
                result = info.getTypeName().toUpperCase();
                if (result.equals("MOBILE")) {
                    // 如果是手机网络，可以获取到是属于哪种网络
                    String extraInfo = info.getExtraInfo();
                    if (!TextUtils.isEmpty(extraInfo)) {
                        result = extraInfo.toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    public static String getNetTypeName(Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();

            // No active network gives "none"; exceptions fall through to "unknown" at the end.
            if (info == null) {
                return NET_TYPE_NONE;
            }

            int type = info.getType();
            if (WIFI_TYPE == type) {
                return NET_TYPE_WIFI;
            }

            if (type == ConnectivityManager.TYPE_MOBILE) {
                // 将各蜂窝制式归并为2G、3G、4G和5G
                int subType = info.getSubtype();
                // Subtypes not listed below, such as NETWORK_TYPE_UNKNOWN, reach the default
                // branch and return "mobile" rather than a generation label.
                switch (subType) {
                //2g
                case TelephonyManager.NETWORK_TYPE_1xRTT:   //2.5g
                case TelephonyManager.NETWORK_TYPE_CDMA:    //2g
                case TelephonyManager.NETWORK_TYPE_EDGE:    //2.75g
                case TelephonyManager.NETWORK_TYPE_GPRS:    //2.5g
                case TelephonyManager.NETWORK_TYPE_IDEN:    //2g
                case TelephonyManager.NETWORK_TYPE_GSM:     //2g
                    return CELL_GEN_2G;
                //3g
                case TelephonyManager.NETWORK_TYPE_HSDPA:   //3.5g
                case TelephonyManager.NETWORK_TYPE_EVDO_A:  //3.5g
                case TelephonyManager.NETWORK_TYPE_EVDO_0:  //3g
                case TelephonyManager.NETWORK_TYPE_EVDO_B:  //3.75g
                case TelephonyManager.NETWORK_TYPE_HSUPA:   //3.75g
                case TelephonyManager.NETWORK_TYPE_HSPA:    //3.25g
                case TelephonyManager.NETWORK_TYPE_UMTS:    //3g
                case TelephonyManager.NETWORK_TYPE_EHRPD:   //3.5g
                case TelephonyManager.NETWORK_TYPE_HSPAP:   //4g
                    return CELL_GEN_3G;
                //4g
                case TelephonyManager.NETWORK_TYPE_LTE:     //4g
                    return CELL_GEN_4G;
                case TelephonyManager.NETWORK_TYPE_NR://5g
                    return CELL_GEN_5G;
                default:
                    return NETWORK_MOBILE;
                }
            }
            // 其余非移动网络类型按WIFI处理
            return NET_TYPE_WIFI;
        } catch (Exception e) {
        }

        // Reached only when an exception is thrown, for example with a null context or a null
        // service.
        return NET_TYPE_UNKNOWN;
    }

    public static boolean isMobile2G(Context context) {
        // Recomputes the type on every call; nothing is cached.
        return CELL_GEN_2G.equals(getNetTypeName(context));
    }

    /**
     * 是否是中国移动3G网络
     */
    public static boolean isChinaMobile3G(Context context) {
        // Combines two separate reads: the operator from the SIM through getCellInfo, and the
        // generation from the active network. Both must match.
        return getMobileType(context) == MOBILE_CMCC &&
                CELL_GEN_3G.equals(NetworkUtils2.getNetTypeName(context));
    }

    /**
     * Mutable snapshot of the operator codes plus either GSM fields (lac, cid) or CDMA fields
     * (sid, networkId, baseStationId). Null or zero means not yet known, and queryIfNeed relies on
     * that. cellType defaults to gsm, so a snapshot without any location reads as a GSM cell.
     */
    public static class CellInfo {
        private static final String CELL_TYPE_GSM = "gsm";
        private static final String CELL_TYPE_CDMA = "cdma";

        public String mccCode = null;
        public String mncCode = null;

        public String cellType = CELL_TYPE_GSM;
        public int lac = 0;
        public int cid = 0;
        public int sid = 0;
        public int networkId = 0;
        public int baseStationId = 0;

        /**
         * Copies every field. A null source leaves this object unchanged, and returning this
         * allows chained calls such as new CellInfo().copyFrom(x).
         */
        public CellInfo copyFrom(CellInfo other) {
            if (other != null) {
                mccCode = other.mccCode;
                mncCode = other.mncCode;

                cellType = other.cellType;
                lac = other.lac;
                cid = other.cid;
                sid = other.sid;
                networkId = other.networkId;
                baseStationId = other.baseStationId;
            }
            return this;
        }

        /**
         * Re-reads the cell only when data is incomplete: mcc or mnc missing, or a zero in any
         * location field for the current cell type. Example: a GSM snapshot with lac 4100 and cid
         * 0 triggers a query, and the fresh result overwrites every field, cellType included.
         */
        public void queryIfNeed(Context context) {
            boolean queryNeed = TextUtils.isEmpty(mccCode) || TextUtils.isEmpty(mncCode);
            if (!queryNeed) {
                if (isCdmaCell()) {
                    queryNeed = (sid == 0) || (networkId == 0) || (baseStationId == 0);
                } else {
                    queryNeed = (lac == 0) || (cid == 0);
                }
            }
            if (queryNeed) {
                CellInfo cellInfo = getCellInfo(context);
                copyFrom(cellInfo);
            }
        }

        public boolean isCdmaCell() {
            return CELL_TYPE_CDMA.equalsIgnoreCase(cellType);
        }

        @Override // java.lang.Object
        public String toString() {
            // Locale.US keeps the numbers in ASCII digits whatever the device's default locale is.
            return String.format(Locale.US, "cellType:%s,"
                    + " mcc:%s, mnc:%s,"
                    + " lac:%d, cid:%d, sid:%d, nid:%d, bid:%d",
                    cellType, mccCode, mncCode, lac, cid, sid, networkId, baseStationId);
        }
    }

    /**
     * The same instance is returned each time the telephony service cannot be obtained, so its
     * fields are shared by every caller that receives it.
     */
    private static final CellInfo EMPTY_CELL_INFO = new CellInfo();

    /**
     * 获取CellInfo，包括MNC、MCC以及Cell的信息
     */
    public static CellInfo getCellInfo(Context context) {
        TelephonyManager tm;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (SecurityException e) {
            return EMPTY_CELL_INFO;
        }
        String networkOperator = null;
        try {
            // The operator is read only when the SIM is ready; any other SIM state, or a
            // SecurityException, leaves mcc and mnc null.
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                networkOperator = tm.getSimOperator();
            }
        } catch (SecurityException exp) {
        }

        CellInfo cellInfo = new CellInfo();
        // The first three characters become mcc and the rest become mnc, so both two- and
        // three-digit mnc values fit. Example: "310260" gives mcc "310" and mnc "260".
        if (networkOperator != null && networkOperator.length() >= 5) {
            cellInfo.mccCode = networkOperator.substring(0, 3);
            cellInfo.mncCode = networkOperator.substring(3);
        }
        CellLocation cellLocation = null;
        try {
            // Location is skipped unless setIsCTAAllowed(true) has run. Any Throwable, such as a
            // missing location permission, leaves it null and the location fields at zero.
            if (ctaAllowed) {
                cellLocation = tm.getCellLocation();
            }
        } catch (Throwable e) {
        }

        // CellLocation subclasses other than GSM and CDMA leave the default gsm type and zero
        // fields.
        if (cellLocation != null) {
            if (cellLocation instanceof GsmCellLocation) {
                cellInfo.cellType = CellInfo.CELL_TYPE_GSM;
                cellInfo.lac = ((GsmCellLocation) cellLocation).getLac();
                cellInfo.cid = ((GsmCellLocation) cellLocation).getCid();
            } else if (cellLocation instanceof CdmaCellLocation) {
                cellInfo.cellType = CellInfo.CELL_TYPE_CDMA;
                cellInfo.sid = ((CdmaCellLocation) cellLocation).getSystemId();
                cellInfo.networkId = ((CdmaCellLocation) cellLocation).getNetworkId();
                cellInfo.baseStationId = ((CdmaCellLocation) cellLocation).getBaseStationId();
            }
        }
        return cellInfo;
    }

    /**
     * Process-wide switch held in a plain static field and read by every later getCellInfo call.
     */
    public static void setIsCTAAllowed(boolean allowed) {
        ctaAllowed = allowed;
    }

    /**
     * Set to true after the first lookup even when it fails, so a missing method is never looked
     * up again for the life of the process.
     */
    private static boolean tcpMethodResolved;
    private static Method tcpSocketInfoMethod;
    /**
     * 获取TCP的一些信息;
     * long[3]: SystemClock.elapsedRealtime()
     */
    public static long[] getTcpInfo(Context context) {
        if (context == null) {
            return null;
        }

        if (!tcpMethodResolved) {
            try {
                // getDeclaredMethod finds only methods declared on ConnectivityManager itself,
                // with no argument list.
                tcpSocketInfoMethod = ConnectivityManager.class.getDeclaredMethod("getTcpSocketInfo");
            } catch (NoSuchMethodException e) {
                CommonLog.i("Network", "getTcpInfo: No TcpInfo Method.");
                tcpSocketInfoMethod = null;
            }
            tcpMethodResolved = true;
        }

        long[] ret = null;
        if (tcpSocketInfoMethod != null) {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                // The result must have at least four elements, and ret[3] must be an
                // elapsedRealtime timestamp within 5000 ms of now. Example: now 120000 and ret[3]
                // 114000 differ by 6000, so null is returned.
                ret = (long[]) tcpSocketInfoMethod.invoke(manager);
                // check the timestamp
                long timestamp = SystemClock.elapsedRealtime();
                if (ret == null || ret.length < 4) {
                    CommonLog.i("Network", "getTcpInfo: wrong result or null result.");
                    ret = null;
                } else if (Math.abs(timestamp - ret[3]) > 5 * 1000L) {
                    CommonLog.i("Network", "getTcpInfo: wrong timestamp %d, %d", timestamp, ret[3]);
                    ret = null;
                }
            } catch (Exception e) {
                // A failure in invoke or in the cast happens before ret is assigned, so ret stays
                // null and null is returned.
                e.printStackTrace();
            }
        } else {
            CommonLog.i("Network", "getTcpInfo: No TcpInfo Method.");
        }
        return ret;
    }

    public interface NetworkCheckListener {
        /**
         * 网络检查结果回调。
         */
        void onNetworkCheckResult(int reason);
    }

    /**
     * 获取软卡名字
     */
    public static String getSoftSimDisplayName(Context context) {
        // SubscriptionManager.from and the per-slot lookup need API 22, so older devices always
        // get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }

        String name = null;
        try {
            SubscriptionManager manager = SubscriptionManager.from(context);
            // Looks up the subscription in the slot named by the global primary-slot setting. Null
            // comes back when no subscription is active there, when the display name is null, or
            // when any Throwable occurs.
            SubscriptionInfo sInfo = manager.getActiveSubscriptionInfoForSimSlotIndex(getPrimarySlotId(context));
            if (sInfo != null) {
                CharSequence cs = sInfo.getDisplayName();
                if (cs != null) {
                    name = cs.toString();
                }
            }
        } catch (Throwable t) {
        }
        return name;
    }

    /**
     * 是否为当前软卡
     */
    public static boolean isSoftSimCard(Context context) {
        // True when the soft-SIM slot equals the primary slot. A failed soft-SIM lookup returns -1
        // while the primary slot defaults to 0, so a failure gives false unless the setting itself
        // is -1.
        int primarySlotId = getPrimarySlotId(context);
        int softSimSlotId = getSoftSimSlotId(context);

        CommonLog.d(TAG, "isSoftSimCard primarySlotIdx:%d, softSimSlotId:%d",primarySlotId, softSimSlotId);
        return primarySlotId == softSimSlotId;
    }

    private static int getPrimarySlotId(Context context) {
        // Slot index comes from a global setting keyed by BrandConstants.KEY_PRIMARY_SLOT; the
        // value is 0 when the setting is unset.
        return Settings.Global.getInt(context.getContentResolver(),
                BrandConstants.KEY_PRIMARY_SLOT, 0);
    }

    private static int getSoftSimSlotId(Context context) {
        int softSimSlotId = -1;
        try {
            if (context == null) {
                return softSimSlotId;
            }

            String className;
            String methodName;
            // The class and method names are chosen by SDK level: above Q a fixed pair, otherwise
            // values from BrandConstants. Both paths call a static getDefault(Context) factory by
            // reflection and then the slot method. Any failure, such as a missing class, a null
            // result or a cast error, keeps -1.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                className = "android.telephony.OplusOSTelephonyManager";
                methodName = "oplusGetSoftSimCardSlotId";
            } else {
                className = BrandConstants.SOFT_SIM_MANAGER_CLASS;
                methodName = BrandConstants.METHOD_GET_SOFT_SIM_SLOT;
            }

            Class<?> tmClass = Class.forName(className);
            Object obj = tmClass.getMethod("getDefault", Context.class).invoke(null, context);
            softSimSlotId = (Integer) obj.getClass().getMethod(methodName).invoke(obj);
        } catch (Throwable t) {
            //do nothing
        }
        return softSimSlotId;
    }
}
