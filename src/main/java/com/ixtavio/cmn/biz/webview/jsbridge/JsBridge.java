/*
 * Exposes app, device, network, screen, locale and id data to JavaScript in a WebView through
 * @JavascriptInterface methods, together with app-launch, install, toast and close actions.
 * JavaScript must first call init. Until init succeeds, every other method except getApiVer
 * returns its empty default ("", false or 0) or does nothing. The gated methods hand most work to
 * the WebViewHost and static utility classes, and each one catches and logs its own exceptions, so
 * a failure returns the default instead of reaching JavaScript. UI work is posted to the main
 * looper because WebView invokes these methods on a background thread.
 */
package com.ixtavio.cmn.biz.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixtavio.cmn.an.dvcinfo.BuildInfoUtils;
import com.ixtavio.cmn.an.dvcinfo.LocaleUtils;
import com.ixtavio.cmn.an.dvcinfo.OsInfoUtils;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;
import com.ixtavio.cmn.an.syssvc.pkg.PkgUtils;
import com.ixtavio.cmn.an.syssvc.screen.ScreenUtils;
import com.ixtavio.cmn.an.syssvc.telephony.TelephonyUtils;
import com.ixtavio.cmn.biz.ext.BrandTool;
import com.ixtavio.cmn.biz.ext.RegionTool;
import com.ixtavio.cmn.biz.webview.callback.WebViewHost;
import com.ixtavio.cmn.biz.webview.jsbridge.util.WebViewUtils;
import com.ixtavio.cmn.third.id.IdTool;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * WebView中的js声明
 */

@SuppressWarnings("unused")
public class JsBridge implements JsBridgeApi {//供js调用的应用内部方法,勿随意修改或删除
    private static final String TAG = "JSEngine";

    private WeakReference<Activity> activityRef;
    /**
     * Every lookup uses this application context; the activity itself is only held weakly.
     */
    private Context appContext;
    private WebViewHost host;
    /**
     * Gates every method except getApiVer. Only init sets it, and nothing clears it, so one
     * successful init unlocks this instance for the rest of its life.
     */
    private boolean initialized = false;

    /**
     * Bound to the main looper so that showToast and closeWebview can move their UI work off the
     * WebView's JavaScript thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JsBridge(Activity activity, WebViewHost host) {
        activityRef = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
        this.host = host;
    }

    /**
     * With no host, the bridge stays locked. If the host forces a check, the key must be non-empty
     * and equal to host.getJsSign(): key "k1" with sign "k1" unlocks, while an empty key never
     * does. Otherwise any key unlocks. Once unlocked, later calls skip the check and return true.
     */
    @JavascriptInterface
    public boolean init(String key) {
        try {
            if (!initialized) {//初始化类的初始化入口,这里传keys,用于校验是否走webview加载的html的js
                if (host != null) {
                    if (host.forceJsInit()) {
                        String temp = host.getJsSign();
                        String tmp0 = (null == key) ? "null" : key;
                        String tmp1 = (null == temp) ? "null" : temp;
                        CmnLogger.d(TAG,"src=" + tmp0 + "jsSign=" + tmp1);
                        if (!StringUtils.isNullOrEmpty(key) && key.equals(temp)) {
                            initialized = true;
                        }
                    } else {
                        CmnLogger.w(TAG,"forceJsInit=false.");
                        initialized = true;
                    }
                }
            }

        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }

        // Returns the flag even when the check failed or threw, so JavaScript gets false rather
        // than an exception.
        final String temp = (null == key) ? "null" : key;
        CmnLogger.d(TAG,"init src=" + temp + ",result=" + initialized);
        return initialized;
    }

    /**
     * Not gated by init, so a page can check the supported API level before initialising.
     */
    @JavascriptInterface
    public int getApiVer() {
        int apiver = WebViewUtils.getApiVersion();
        CmnLogger.d(TAG, "getApiVer=" + apiver);
        return apiver;//供h5版本内的js判断api的支持情况
    }

    @JavascriptInterface
    public String getPkgInfo(String pkgName) {
        String pkgInfo = "";

        if (initialized) {
            try {//获取应用的信息
                JSONObject jo = new JSONObject();
                // A null or empty pkgName means the host app's own package.
                String temp = (StringUtils.isNullOrEmpty(pkgName)) ? appContext.getPackageName() : pkgName;
                jo.put("pkgName", temp);
                jo.put("verName", PkgUtils.getAppVerName(appContext, temp));
                jo.put("verCode", PkgUtils.getAppVerCode(appContext, temp));
                pkgInfo = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == pkgName) ? "null" : pkgName;
        CmnLogger.d(TAG,"getPkgInfo pkgName=" + temp + pkgInfo);
        return pkgInfo;
    }

    @JavascriptInterface
    public String getAllInstalledPkgName() {
        String pkgName = "";

        if (initialized) {
            try {//获取已安装应用列表
                List<String> pkgList = PkgUtils.getAllInstalledPkgName(appContext);
                if (pkgList != null && pkgList.size() > 0) {
                    String[] strs = new String[pkgList.size()];
                    pkgList.toArray(strs);

                    // Arrays.toString gives text such as "[com.a, com.b]". A null or empty list
                    // leaves the result as an empty string.
                    pkgName = (Arrays.toString(strs));
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == pkgName) ? "null" : pkgName;
        CmnLogger.d(TAG,"getAllInstalledPkgName=" + temp);
        return pkgName;
    }

    @JavascriptInterface
    public String getDevId() {
        String devId = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();
                // Each id comes from the host, or is an empty string when there is no host.
                jo.put("imei", (host != null) ? host.getImei() : "");
                jo.put("anId", (host != null) ? host.getAnId() : "");
                jo.put("mac", (host != null) ? host.getMac() : "");
                devId = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getDevId=" + devId);
        return devId;
    }

    @JavascriptInterface
    public String getDevOS() {
        String devOs = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("osVer", OsInfoUtils.getCOSVerName());
                jo.put("romVer", OsInfoUtils.getOSVerName());
                jo.put("anVer", BuildInfoUtils.getAnVerName());
                devOs = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getDevOS=" + devOs);
        return devOs;
    }

    @JavascriptInterface
    public String getNetType() {
        String netType = "";

        if (initialized) {
            try {
                netType = WebViewUtils.getNetType(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getNetType=" + netType);
        return netType;
    }

    @JavascriptInterface
    public String getOperator() {
        String operator = "";

        if (initialized) {
            try {
                operator = TelephonyUtils.getSimOperator(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getOperator=" + operator);
        return operator;
    }

    @JavascriptInterface
    public int getOri() {
        // Stays 0 when locked or when the lookup throws, so JavaScript cannot tell a failure from
        // a real result of 0.
        int ori = 0;

        if (initialized) {
            try {
                ori = ScreenUtils.getOriByClockWise(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getOri=" + ori);
        return ori;
    }

    @JavascriptInterface
    public String getGps() {
        String gps = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();
                double[] locationInfo = (null != host) ? host.getLocation() : null;
                // Needs at least two values: index 0 is the latitude and index 1 the longitude. A
                // null or shorter array leaves gps empty rather than emitting partial JSON. Each
                // value passes through the host's getCryptValueByKey with its own key before it is
                // stored.
                if (locationInfo != null && locationInfo.length >= 2) {
                    jo.put("lt", (host != null) ? host.getCryptValueByKey("latitude", String.valueOf(locationInfo[0])) : "");
                    jo.put("lg", (host != null) ? host.getCryptValueByKey("longitude", String.valueOf(locationInfo[1])) : "");
                    gps = jo.toString();
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getGps=" + gps);
        return gps;
    }

    @JavascriptInterface
    public String getScreen() {
        String screen = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("hg", ScreenUtils.getScreenHeight(appContext));
                jo.put("wd", ScreenUtils.getScreenWidth(appContext));
                jo.put("density", ScreenUtils.getDensity(appContext));
                screen = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getScreen=" + screen);
        return screen;
    }


    @JavascriptInterface
    public String getImei() {
        String imei = "";

        if (initialized) {
            try {
                imei = (host != null) ? host.getImei() : "";
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getImei=" + imei);
        return imei;
    }

    @JavascriptInterface
    public String getBuildInfo() {
        String brand = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("model", BuildInfoUtils.getModel());
                jo.put("brand", BuildInfoUtils.getBrand());
                brand = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        CmnLogger.d(TAG, "getBrand=" + brand);
        return brand;
    }

    @JavascriptInterface
    public String getLocal() {
        String local = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("lang", LocaleUtils.getLanguage());
                jo.put("country", LocaleUtils.getCountry());
                local = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        CmnLogger.d(TAG, "getLocal=" + local);
        return local;
    }

    @JavascriptInterface
    @SuppressWarnings("SameParameterValue")
    public void showToast(String message, boolean isLong) {
        final String temp = message;
        if (initialized) {
            // The toast is posted to the main handler. The call returns before the toast appears,
            // and failures inside the Runnable are only logged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(appContext, temp, (isLong) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        CmnLogger.w(TAG, "", e);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public boolean installApk(String filePath) {
        boolean result = false;
        if (initialized) {
            try {
                // Also returns false when the bridge is locked or the call throws, so JavaScript
                // cannot tell those cases from a refused install.
                result = WebViewUtils.installApk(appContext, filePath);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String tmp = (null == filePath) ? "null" : filePath;
        CmnLogger.d(TAG,"installApk url=" + tmp + ",result=" + result);
        return result;
    }

    @JavascriptInterface
    public boolean hasPkgInstalled(String pkgName) {
        boolean result = false;
        if (initialized) {
            try {
                result = PkgUtils.hasPkgInstalled(appContext, pkgName);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String tmp = (null == pkgName) ? "null" : pkgName;
        CmnLogger.d(TAG,"hasPkgInstalled pkgName=" + tmp + ",result=" + result);
        return result;
    }

    @JavascriptInterface
    public boolean launchAppHomePage(String pkgName) {
        boolean result = false;
        if (initialized) {
            try {
                // The short-circuit skips the call and yields false when there is no host.
                result = (host != null) && host.launchAppHomePage(pkgName);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == pkgName) ? "null" : pkgName;
        CmnLogger.d(TAG,"launchAppHomePage pkgName=" + temp + ",result=" + result);
        return result;
    }

    @JavascriptInterface
    public boolean launchAppPage(String url) {
        boolean result = false;
        if (initialized) {
            try {
                result = (host != null) && host.launchAppPage(url);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == url) ? "null" : url;
        CmnLogger.d(TAG,"launchAppPage url=" + temp + ",result=" + result);
        return result;
    }

    @JavascriptInterface
    public void launchMarketDLPage(final String pkgName, final String apkName, final String icon, final String url, final boolean isLongClick) {
        if (initialized) {
            try {
                if (host != null) {
                    // Returns nothing, so JavaScript cannot learn whether a host handled the
                    // request.
                    host.launchMarketDLPage(pkgName, apkName, icon, url, isLongClick);
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == pkgName) ? "null" : pkgName;
        // The log labels isLongClick as exchange.
        CmnLogger.d(TAG,"launchMarketDLPage pkgName=" + temp + ",exchange=" + isLongClick);
    }

    @JavascriptInterface
    public boolean launchBrowserViewPage(String url) {
        boolean result = false;
        if (initialized) {
            try {
                result = (host != null) && host.launchBrowserViewPage(url);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == url) ? "null" : url;
        CmnLogger.d(TAG,"launchBrowserViewPage url=" + temp + ",result=" + result);
        return result;
    }

    @JavascriptInterface
    public void closeWebview() {
        if (initialized) {
            // Posted to the main thread because closing the activity is UI work. The host is
            // checked again when the Runnable runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != host) {
                            host.closeWebviewActivity();
                        }
                    } catch (Exception e) {
                        CmnLogger.w(TAG, "", e);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public String getAndroidInfo() {
        // Combines into one JSON object the fields of getPkgInfo (for the host app only),
        // getDevId, getDevOS, getNetType, getOperator, getOri, getScreen, getBuildInfo and
        // getLocal, plus the two IdTool ids. Any single failure drops the whole object and returns
        // an empty string.
        String info = "";

        if (initialized) {
            try {
                JSONObject jo = new JSONObject();

                String pkgName = appContext.getPackageName();
                jo.put("pkgName", pkgName);
                jo.put("verName", PkgUtils.getAppVerName(appContext, pkgName));
                jo.put("verCode", PkgUtils.getAppVerCode(appContext, pkgName));

                jo.put("imei", (host != null) ? host.getImei() : "");
                jo.put("anId", (host != null) ? host.getAnId() : "");
                jo.put("mac", (host != null) ? host.getMac() : "");

                jo.put("osVer", OsInfoUtils.getCOSVerName());
                jo.put("romVer", OsInfoUtils.getOSVerName());
                jo.put("anVer", BuildInfoUtils.getAnVerName());

                jo.put("net", WebViewUtils.getNetType(appContext));
                jo.put("opt", TelephonyUtils.getSimOperator(appContext));

                jo.put("ori", ScreenUtils.getOriByClockWise(appContext));
                jo.put("hg", ScreenUtils.getScreenHeight(appContext));
                jo.put("wd", ScreenUtils.getScreenWidth(appContext));
                jo.put("density", ScreenUtils.getDensity(appContext));

                jo.put("model", BuildInfoUtils.getModel());
                jo.put("brand", BuildInfoUtils.getBrand());
                jo.put("lang", LocaleUtils.getLanguage());
                jo.put("country", LocaleUtils.getCountry());
                //获取 OUID DUID

                jo.put("ouId", IdTool.getOUID(appContext));
                jo.put("duId", IdTool.getDUID(appContext));
                info = jo.toString();
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "getAndroidInfo = " + info);
        return info;
    }

    @JavascriptInterface
    public String hasPkgListInstalled(String pkgList) {
        String result = "";

        if (initialized) {
            try {
                // Expects a bracketed list. The first and last characters are dropped without
                // checking what they are, and the rest is split on commas. For "[com.a,com.b]" the
                // inner text "com.a,com.b" gives {"com.a":bool,"com.b":bool}. A two-character
                // input such as "[]" leaves nothing, so an empty string is returned.
                if (!StringUtils.isNullOrEmpty(pkgList) && 2 <= pkgList.length()) {
                    CmnLogger.d(TAG, "pkgList=" + pkgList);
                    pkgList = pkgList.substring(1, pkgList.length() - 1);

                    if (pkgList.length() > 0) {
                        JSONObject jo = new JSONObject();

                        // Tokens are not trimmed. StringTokenizer skips empty tokens between
                        // adjacent commas, so "a,,b" yields a and b.
                        StringTokenizer st = new StringTokenizer(pkgList, ",");
                        while (st.hasMoreTokens()) {
                            String pkgName = st.nextToken();
                            if (!StringUtils.isNullOrEmpty(pkgName)) {
                                boolean installed = PkgUtils.hasPkgInstalled(appContext, pkgName);
                                // A repeated name overwrites its earlier entry with the same
                                // value.
                                jo.put(pkgName, installed);
                            }
                        }
                        result = jo.toString();
                    }
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        CmnLogger.d(TAG, "hasPkgListInstalled = " + ((result == null) ? "null" : result));
        return result;
    }

    @JavascriptInterface
    public void launchInstant(String url, String appName, String pkgName, String path, String data) {
        if (initialized) {
            try {
                if (null != host) {
                    // All five strings go to the host unchecked; only url is logged.
                    host.launchInstant(url, appName, pkgName, path, data);
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
        final String temp = (null == url) ? "null" : url;
        CmnLogger.d(TAG,"launchInstant instantUrl=" + temp);

    }

    @Override
    @JavascriptInterface
    public String getInstantVer() {
        String res = "";

        if (initialized) {
            try {
                if (host != null) {
                    // The host's value is returned as is, so if the host returns null, null
                    // reaches JavaScript.
                    res = host.getInstantVer();
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        final String temp = (null == res) ? "null" : res;
        CmnLogger.d(TAG,"getInstantVer=" + temp);
        return res;
    }

    @Override
    @JavascriptInterface
    public String getInstantSdkVer() {
        String res = "";

        if (initialized) {
            try {
                if (host != null) {
                    res = host.getInstantSdkVer();
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        final String tmp = (null == res) ? "null" : res;
        CmnLogger.d(TAG,"getInstantSdkVer=" + tmp);

        return res;
    }

    @Override
    @JavascriptInterface
    public String getBrand() {
        String brand = "";

        if (initialized) {
            try {
                // Comes from BrandTool rather than the BuildInfoUtils value that getBuildInfo
                // returns.
                brand = BrandTool.getBrand(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        final String tmp = (null == brand) ? "null" : brand;
        CmnLogger.d(TAG,"getBrand=" + tmp);
        return brand;
    }

    @JavascriptInterface
    public String getRegion() {

        String region = "";

        if (initialized) {
            try {
                region = RegionTool.getRegion(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }

        final String tmp = (null == region) ? "null" : region;
        CmnLogger.d(TAG,"getRegion=" + tmp);
        return region;
    }

    @Override
    @JavascriptInterface
    public String getDuId(){
        String result = "";
        if(initialized){
            try {
                // Same id as the duId field of getAndroidInfo.
                result = IdTool.getDUID(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG,"",e);
            }
        }
        final String tmp = (null == result)?"null":result;
        CmnLogger.d(TAG,"getDuId="  + tmp);
        return result;
    }

    @Override
    @JavascriptInterface
    public String getOuId(){
        String result = "";
        if(initialized){
            try {
                // Same id as the ouId field of getAndroidInfo.
                result = IdTool.getOUID(appContext);
            } catch (Exception e) {
                CmnLogger.w(TAG,"",e);
            }
        }
        final String tmp = (null == result)?"null":result;
        CmnLogger.d(TAG,"getOUID="  + tmp);

        return result;
    }
}
