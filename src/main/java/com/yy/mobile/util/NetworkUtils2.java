/*
 * Answers connectivity questions from a cached NetworkInfo (activeNetwork), which getActiveNetwork
 * refreshes whenever it is missing or no longer usable. init registers a connectivity broadcast
 * receiver once. On each change it reruns a refresh task that updates the cached network, local IP
 * and hashed MAC values, and retries up to four times with growing delays while the network stays
 * down. The same change also starts a two-step HTTP lookup that fills the shared IpDnsInfo, and
 * then notifies registered NetworkChangeListeners. MAC getters cache their first result and prefer
 * an injected MacProvider when one is set.
 */
package com.yy.mobile.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class NetworkUtils2 {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;
    public static final int UNKNOW_NETWORK_TYPE = 5;

    public static final String NAME_WIFI = "wifi";
    public static final String NAME_2G = "2g";
    public static final String NAME_3G = "3g";
    public static final String NAME_4G = "4g";
    public static final String NAME_UNKNOWN = "unknown";

    private static final String TAG = "NetworkUtils";
    /**
     * Filled lazily by getOperator and kept once non-empty; an empty SIM operator is re-read on
     * every call.
     */
    private static volatile String simOperator;
    /**
     * Optional override for getMac; when null, getMac falls back to the hashed MAC computed here.
     */
    private static MacProvider networkApi;
    private static BroadcastReceiver netChangeReceiver;
    /**
     * Non-null while a connectivity refresh has not yet seen a usable network. onNetConnectChanged
     * reruns this task instead of building a new one.
     */
    private static Runnable netConnectTask;
    private static Runnable retryTask;
    private static volatile String localIpAddress;
    /**
     * Holds the double-MD5 hash of the MAC or the "YY_FAKE_MAC" sentinel, never the raw address.
     */
    private static volatile String macFromService;
    /**
     * Same hash as macFromService, except the sentinel is stored as an empty string. Once set to
     * "", it is returned as-is and not recomputed.
     */
    private static volatile String wifiMacAddress;
    /**
     * Shared cache read by every availability check. It is replaced by the refresh task and
     * cleared after the last failed retry.
     */
    private static volatile NetworkInfo activeNetwork;
    public static final String NS_TOOL_URL = "https://nstool.netease.com/";
    /**
     * Matches an http or https prefix followed by word characters, dots, hyphens, slashes and
     * colons. Used to pull URLs out of the NS_TOOL_URL page.
     */
    private static final String URL_PATTERN = "(http://|https://){1}[\\w\\.\\-/:]+";
    private static final String IP_PATTERN = "\\d+\\.\\d+\\.\\d+\\.\\d+";
    /**
     * Plain ArrayList. add does not check for duplicates, so a listener added twice is notified
     * twice.
     */
    private static List<NetworkChangeListener> listeners = new ArrayList<>();

    /**
     * One shared instance updated in place by onGetIpAddress, so a reference returned earlier by
     * getIpDnsInfo sees later updates.
     */
    private static IpDnsInfo ipDnsInfo = new IpDnsInfo();
    private static int retryCount = 0;

    public static synchronized void setNetWorkApi(MacProvider networkApi) {
        NetworkUtils2.networkApi = networkApi;
    }

    public interface MacProvider {
        public String getMac(Context context);
    }

    public static boolean isWifiActive(Context context) {
        if (context == null) {
            MLog.error("netcheck", "isWifiActive is NULL");
            return false;
        }
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Stricter than isNetworkAvailable: the network must be both available and connected, and
     * "connecting" is not enough. Any Throwable, including from logging, yields false.
     */
    public static boolean isNetworkStrictlyAvailable(Context context) {
        try {
            if(null == context) {
                MLog.error("netcheck", "isNetworkStrictlyAvailable context is NULL");
                return false;
            }

            NetworkInfo info = getActiveNetwork(context);
            // The log string below spells out which of the three conditions failed.
            if (info != null && info.isAvailable() && info.isConnected()) {
                return true;
            } else {
                MLog.error(TAG, "isNetworkStrictlyAvailable network info" + (info == null ? "no active network" : ("network type = " + info.getType() + ", " + (info.isAvailable() ? "available" : "inavailable") + ", " + (info.isConnected() ? "" : "not")
                        + " connected, " + (!info.isConnectedOrConnecting() ? "not" : "") + " isConnectedOrConnecting")));
                return false;
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetwork(context);
        // Because && binds tighter than ||, this reads as connected, or available and still
        // connecting. A network that is mid-connect therefore counts as available.
        if (info != null && (info.isConnected() || info.isAvailable()
                && info.isConnectedOrConnecting())) {
            return true;
        }

        MLog.error(TAG, "isNetworkAvailable network info" + (info == null ? "no active network" : ("network type = " + info.getType() + ", " + (info.isAvailable() ? "available" : "inavailable") + ", " + (info.isConnected() ? "" : "not")
                + " connected, " + (!info.isConnectedOrConnecting() ? "not" : "") + " isConnectedOrConnecting")));
        return false;
    }

    public static boolean checkNetToast(@NotNull Context context) {
        boolean isNetworkAvailable = NetworkUtils2.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            ToastUtil.showToast(context, "网络不给力");
        }
        return isNetworkAvailable;
    }

    /**
     * Runs the system ping binary for one packet with a 10-second deadline and blocks until it
     * exits. Only exit code 0 counts as reachable; any exception gives false. The process is
     * always destroyed in finally.
     */
    public static boolean pingHost(String host) {
        boolean ret = false;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ping -c 1 -w 10 " + host);
            p.waitFor();
            ret = p.exitValue() == 0;
        } catch (Throwable e) {
            MLog.error(TAG, "Empty Catch on pingHost" + e);
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return ret;
    }

    public static String getIpString(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * Copies the bytes between position and limit without consuming them. The finally block
     * restores position and limit even on the bb.get path, which advances position. A buffer at
     * position 2 with limit 6 yields 4 bytes and stays at position 2. A null buffer yields an
     * empty array.
     */
    public static byte[] toBytes(ByteBuffer bb) {
        if (bb == null) {
            return new byte[0];
        }
        int oldPos = bb.position();
        int oldLimit = bb.limit();
        byte[] buf;

        try {
            buf = new byte[bb.limit() - bb.position()];
            if (bb.hasArray()) {
                // arrayOffset is needed because a sliced or wrapped buffer may start partway into
                // its backing array.
                int zeroOffset = bb.arrayOffset() + bb.position();
                System.arraycopy(bb.array(), zeroOffset, buf, 0, buf.length);
            } else {
                bb.get(buf);
            }
        } finally {
            ((Buffer) bb).position(oldPos);
            ((Buffer) bb).limit(oldLimit);
        }
        return buf;
    }

    private static NetworkInfo getActiveNetworkFromService(Context context) {
        NetworkInfo network = null;
        try {
            if (context != null) {
                ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cmgr != null) {
                    network = cmgr.getActiveNetworkInfo();
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, "error on getActiveNetworkInfo " +e);
        }
        return network;
    }

    /**
     * Reuses the cached NetworkInfo unless it is null, unavailable or no longer connecting; in
     * those cases it asks ConnectivityManager again. The result is written back even when null, so
     * the next call queries again.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        NetworkInfo net = activeNetwork;
        if (net == null) {
            net = getActiveNetworkFromService(context);
        } else {
            if (!net.isAvailable() || !net.isConnectedOrConnecting()) {
                net = getActiveNetworkFromService(context);
            }
        }
        activeNetwork = net;
        return net;
    }

    /**
     * getNetworkType never returns NET_NONE, so "no network" also ends up as NAME_UNKNOWN.
     */
    public static String getNetworkName(Context context) {
        String ret = NAME_UNKNOWN;
        int netType = getNetworkType(context);
        switch (netType) {
            case NET_WIFI:
                ret = NAME_WIFI;
                break;
            case NET_2G:
                ret = NAME_2G;
                break;
            case NET_3G:
                ret = NAME_3G;
                break;
            case NET_4G:
                ret = NAME_4G;
                break;
            case NET_NONE:
            case UNKNOW_NETWORK_TYPE:
            default:
                break;
        }
        return ret;
    }

    /**
     * WiFi and WiMAX both map to NET_WIFI. Mobile subtypes map to 2G, 3G or 4G by the lists below.
     * Any other mobile subtype, any other transport, or no active network returns
     * UNKNOW_NETWORK_TYPE.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info != null) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX) {
                return NET_WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subtype = info.getSubtype();
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return NET_3G;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NET_2G;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NET_4G;
                }
            }
        }
        return UNKNOW_NETWORK_TYPE;
    }

    private static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperator();
    }

    /**
     * Maps the SIM operator string to an OperatorNames constant by prefix. Each prefix listed
     * below belongs to exactly one constant, and anything else, including an empty value, yields
     * UNKNOWN.
     */
    public static String getOperator(Context context) {
        String operator = null;
        if (StringUtils.isEmpty(simOperator)) {
            simOperator = getSimOperator(context);
        }
        operator = simOperator;
        if (StringUtils2.empty(operator))
            return OperatorNames.UNKNOWN;

        if (operator.startsWith("46003") || operator.startsWith("46005")) {
            return OperatorNames.OPERATOR_CTL;
        }

        if (operator.startsWith("46001") || operator.startsWith("46006")) {
            return OperatorNames.OPERATOR_UNICOM;
        }

        if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007") || operator.startsWith("46020")) {
            return OperatorNames.OPERATOR_CMCC;
        }
        return OperatorNames.UNKNOWN;
    }

    public static synchronized void init(Context context) {
        registerNetWorkReceiver(context);
    }

    /**
     * The null check makes repeated init calls register only one receiver. The receiver is held
     * statically and is never unregistered here.
     */
    private static synchronized void registerNetWorkReceiver(final Context context) {
        if (netChangeReceiver == null) {
            netChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context localContext, Intent intent) {
                    // The three steps run in this order on every connectivity broadcast: refresh
                    // cached state, start the IP/DNS lookup, then notify listeners.
                    NetworkUtils2.onNetConnectChanged(localContext);

                    onGetIpAddress();

                    networkUpdate();
                }

            };
            IntentFilter conFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netChangeReceiver, conFilter);
        }
    }

    public static class OperatorNames {
        public static final String OPERATOR_CMCC = "CMCC";
        public static final String OPERATOR_CTL = "CTL";
        public static final String OPERATOR_UNICOM = "UNICOM";
        public static final String UNKNOWN = "Unknown";
    }

    public static IpDnsInfo getIpDnsInfo() {
        return ipDnsInfo;
    }

    /**
     * Two chained requests: the first fetches url, and every URL found in its body is concatenated
     * into the address for the second. The second body is parsed into an IpDnsInfo. If HttpManager
     * is not initialised, it returns without calling either listener.
     */
    public static void getIpAddress(String url, RequestParams params, final ResponseListener<IpDnsInfo> ipDnsListener, final ErrorListener errorListener) {
        if (!com.yy.mobile.http.HttpManager.instance()
                .isInit()) {
            return;
        }
        com.yy.mobile.http.HttpManager.instance()
                .submitStringQueryRequest(url, params, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String httpUrl = getHttpPat(response);

                        com.yy.mobile.http.HttpManager.instance()
                                .submitStringQueryRequest(httpUrl, null, new ResponseListener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        IpDnsInfo ipDnsInfo = new IpDnsInfo();
                                        ipDnsInfo = praseIpDnsInfo(response);

                                        ipDnsListener.onResponse(ipDnsInfo);

                                    }
                                }, new ErrorListener() {
                                    @Override
                                    public void onErrorResponse(RequestError error) {
                                        MLog.info(TAG, "onErrorResponse " + error);
                                        errorListener.onErrorResponse(error);
                                    }
                                }, false);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.info(TAG, "onErrorResponse " + error);
                        errorListener.onErrorResponse(error);
                    }
                }, false);
    }

    /**
     * Appends every match with no separator. A body with two URLs therefore produces one joined
     * string, and a body with none produces "".
     */
    private static String getHttpPat(String response) {
        Pattern pattern = Pattern.compile(URL_PATTERN);

        StringBuffer httpStringBuffer = new StringBuffer();
        MLog.verbose(TAG, "getHttpPat length:" + response.length());

        Matcher matcher = pattern.matcher(response);
        while (matcher.find()) {
            httpStringBuffer.append(matcher.group());
        }

        return httpStringBuffer.toString();
    }

    private static IpDnsInfo praseIpDnsInfo(String response) {
        MLog.verbose(TAG, "praseDns length:" + response.length());

        IpDnsInfo ipDnsInfo = new IpDnsInfo();

        Pattern pattern = Pattern.compile(IP_PATTERN);
        Matcher matcher = pattern.matcher(response);

        StringBuffer httpStringBuffer = new StringBuffer();
        boolean ipNotSet = true;
        while (matcher.find()) {
            if (ipNotSet) {
                ipDnsInfo.setIp(matcher.group());
                ipNotSet = false;
            } else {
                ipDnsInfo.setDns(matcher.group());
            }
        }

        return ipDnsInfo;
    }

    /**
     * Copies the lookup result into the shared ipDnsInfo field rather than replacing it. Errors
     * are only logged, leaving the previous values in place.
     */
    private static void onGetIpAddress() {
        getIpAddress(NS_TOOL_URL, null, new ResponseListener<IpDnsInfo>() {
            @Override
            public void onResponse(IpDnsInfo response) {
                ipDnsInfo.setIp(response.getIp());
                ipDnsInfo.setDns(response.getDns());

                MLog.info(TAG, "IpAddress is:" + response.getIp());
                MLog.info(TAG, "DnsAddress is:" + response.getDns());
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "onErrorResponse " + error);
            }
        });
    }

    public static class IpDnsInfo {
        private String ip = "";
        private String dns = "";

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public String getIp() {
            return ip;
        }

        public String getDns() {
            return dns;
        }
    }

    /**
     * On the first change, it builds and runs a refresh task bound to this context. If a task from
     * an earlier change is still pending, it cancels the queued retry and that task, then reruns
     * the same task, which keeps the context it was first built with.
     */
    private static void onNetConnectChanged(final Context context) {
        retryCount = 0;
        Runnable task = netConnectTask;
        if (task == null) {
            netConnectTask = new Runnable() {

                @Override
                public void run() {
                    // Refreshing the cache first makes the isNetworkAvailable check below see
                    // fresh state rather than the stale cached network.
                    updateActiveNetwork(context);
                    localIpAddress = getLocalIpAddressFromService();
                    macFromService = getMacFromService(context);

                    // The MAC is computed a second time here so wifiMacAddress can map the
                    // sentinel to "", while macFromService keeps the sentinel.
                    String macAddr = getMacFromService(context);
                    if("YY_FAKE_MAC".equals(macAddr)) {
                        wifiMacAddress = "";
                    } else {
                        wifiMacAddress = macAddr;
                    }

                    // Success clears the task and retry state, so the next broadcast builds a
                    // fresh task.
                    if (isNetworkAvailable(context)) {
                        netConnectTask = null;
                        retryCount = 0;
                        retryTask = null;
                    } else if (retryTask == null) {
                        // Each failed retry increments retryCount and reschedules itself after
                        // retryCount*5000+5000 ms. The first retry runs after 5 s, then the next
                        // after 10 s, 15 s and 20 s. After the fourth failure, retryCount reaches
                        // 4, and the cached network and both tasks are cleared.
                        retryTask = new Runnable() {
                            @Override
                            public void run() {
                                // Prefers the application context for the refresh; the
                                // availability check that follows still uses the captured context.
                                updateActiveNetwork(BasicConfig.getInstance().getAppContext() != null ? BasicConfig.getInstance().getAppContext() : context);
                                if (isNetworkAvailable(context)) {
                                    netConnectTask = null;
                                    retryCount = 0;
                                    retryTask = null;
                                } else {
                                    retryCount++;
                                    if (retryCount < 4) {
                                        YYTaskExecutor.execute(this, (retryCount > 0 ? retryCount * 5000 : 0) + 5000);
                                    } else {
                                        activeNetwork = null;
                                        netConnectTask = null;
                                        retryTask = null;
                                    }
                                }

                                NetworkInfo network = activeNetwork;

                                if (network != null) {
                                    MLog.info(TAG, "onNetConnectChanged retry:" + (network.isConnected() ||
                                            network.isAvailable() && network.isConnectedOrConnecting()));
                                } else {
                                    MLog.info(TAG, "onNetConnectChanged:");
                                }
                            }
                        };
                        // retryCount was reset to 0 by onNetConnectChanged, so this first retry is
                        // scheduled after 5000 ms.
                        YYTaskExecutor.execute(retryTask, (retryCount > 0 ? retryCount * 5000 : 0) + 5000);
                    }
                    NetworkInfo network = activeNetwork;

                    if (network != null) {
                        MLog.info(TAG, "onNetConnectChanged:" + (network.isConnected() ||
                                network.isAvailable() && network.isConnectedOrConnecting()));
                    } else {
                        MLog.info(TAG, "onNetConnectChanged:");
                    }
                }
            };

            YYTaskExecutor.execute(netConnectTask);
        } else {
            YYTaskExecutor.removeTask(retryTask);
            retryTask = null;
            YYTaskExecutor.removeTask(task);

            YYTaskExecutor.execute(task);
        }
    }

    private static void updateActiveNetwork(Context context) {
        if (context == null) {
            return;
        }
        activeNetwork = getActiveNetworkFromService(context);
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be an IPv6
     * address. It returns null when no such address exists or enumeration throws.
     */
    private static String getLocalIpAddressFromService() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            MLog.error("NetworkUtils getLocalIpAddress:", ex.toString());
        } catch (Exception ex) {
            MLog.error("NetworkUtils getLocalIpAddress:", ex.toString());
        }
        return null;
    }

    /**
     * Returns the double-MD5 hash of the best MAC found, never the raw address. If no MAC is found
     * or an error occurs, it returns the "YY_FAKE_MAC" sentinel that the callers check for.
     */
    private static String getMacFromService(Context context) {
        try {
            String macAddress = getMacAddrV23(context);
            if (!TextUtils.isEmpty(macAddress)) {
                return MD5Util2.getDoubleMD5String(macAddress);
            }

            // Reached only when getMacAddrV23 returned null or "". A non-null reply here is hashed
            // even if it is the 02:00:00:00:00:00 value.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    macAddress = info.getMacAddress();
                    if (macAddress != null) {
                        return MD5Util2.getDoubleMD5String(macAddress);
                    }
                }
            }
        } catch(Throwable e) {
            MLog.error(TAG, "getMac error! " + e);
        }
        return "YY_FAKE_MAC";
    }


    /**
     * Caches only a non-null result, so a failed lookup is retried on the next call. The refresh
     * task overwrites this value on each connectivity change.
     */
    public static String getLocalIpAddress() {
        if (localIpAddress != null) {
            return localIpAddress;
        }
        localIpAddress = getLocalIpAddressFromService();
        return localIpAddress;
    }

    /**
     * An injected MacProvider takes priority. Without one, the result is the cached hash from
     * getMacByDefault, which may be the sentinel.
     */
    public static String getMac(Context context) {
        MacProvider provider = networkApi;
        if (provider != null) {
            return provider.getMac(context);
        }
        MLog.error(TAG, "NetWorkApi not set before get mac");
        return getMacByDefault(context);
    }

    private static String getMacByDefault(Context context) {
        if (macFromService != null) {
            return macFromService;
        }
        macFromService = getMacFromService(context);
        return macFromService;
    }

    /**
     * A non-null cache is returned directly, so an empty string cached after a failed lookup is
     * not retried. Only the refresh task recomputes it.
     */
    public static String getWifiMacAddr(Context context){

        if (wifiMacAddress != null) {
            return wifiMacAddress;
        }
        String macAddr = getMacFromService(context);
        if("YY_FAKE_MAC".equals(macAddr)) {
            wifiMacAddress = "";
        } else {
            wifiMacAddress = macAddr;
        }
        return wifiMacAddress;
    }

    /**
     * Rejects null, empty and the all-02:00 address, compared case-insensitively.
     */
    public static boolean isValidMac(String macAddress) {
        return !TextUtils.isEmpty(macAddress) && !macAddress.equalsIgnoreCase("02:00:00:00:00:00");
    }

    /**
     * Uses the WiFi-reported MAC when valid and otherwise tries the wlan0 interface. If both are
     * invalid, it returns the original WiFi value, which may be null or the 02:00 address.
     */
    private static String getMacAddrV23(Context context) {
        String macAddress = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    macAddress = info.getMacAddress();
                }
            }
        } catch (Throwable e) {
            MLog.error("getMacAddrV23", "exception on getMacAddr : %s", e);
        }
        // fall back to the wlan0 hardware address when the reported one is missing or a placeholder
        if (isValidMac(macAddress)) {
            return macAddress;
        } else {
            String MacAddress = getMacAddr2();
            if (isValidMac(MacAddress)) {
                return MacAddress;
            } else {
                return macAddress;
            }
        }
    }

    @SuppressLint("NewApi")
    private static String getMacAddr2() {
        String macSerial = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) { //API level 9
                Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces();
                while (interfaceEnum.hasMoreElements()) {
                    NetworkInterface nif = interfaceEnum.nextElement();
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null || macBytes.length == 0) {
                            continue;
                        }

                        StringBuilder buf = new StringBuilder();
                        for(byte b : macBytes) {
                            buf.append(String.format("%02X:", b));
                        }
                        // Drops the trailing colon left by the loop.
                        if(buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macSerial = buf.toString();
                    }
                }
            }
        } catch (Throwable e) {
            MLog.error("getMacAddr2", "exception on getMacAddr2 : %s", e);
        }
        return macSerial;
    }

    /**
     * Returns a boxed Boolean built from a primitive expression, so the result is never null.
     */
    public static Boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static interface NetworkChangeListener {
        void networkUpdate();
    }

    public static void addListenerList(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching entry when a listener was added more than once.
     */
    public static void removeListenerList(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Invoked synchronously from the broadcast receiver after the refresh and lookup have been
     * started. Null entries in the list are skipped.
     */
    public static void networkUpdate() {
        for (NetworkChangeListener listener : listeners) {
            if(listener != null) {
                listener.networkUpdate();
            }
        }
    }

}
