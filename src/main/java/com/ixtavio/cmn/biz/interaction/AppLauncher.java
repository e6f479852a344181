/*
 * Static helpers that send the user from an ad to another app or screen. They can follow a deep
 * link, open an installed app's home page, or open a market download page through OapsTool, but
 * only once the market package is installed and enabled. They can also open a URL in a fixed
 * browser activity, show an in-app web view through AdActivity, or start an instant app through
 * InstantTool. Each method checks its arguments first and catches exceptions, so failure shows up
 * as false or as a silent return. The two instant methods report their result later, through
 * LaunchCallback.
 */
package com.ixtavio.cmn.biz.interaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.instant.router.callback.Callback;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.syssvc.pkg.PkgUtils;
import com.ixtavio.cmn.biz.ext.MarketBrowserNames;
import com.ixtavio.cmn.biz.webview.AdActivity;
import com.ixtavio.cmn.biz.webview.IAdStrategy;
import com.ixtavio.cmn.third.instant.InstantTool;
import com.ixtavio.cmn.third.oaps.OapsTool;

public class AppLauncher {

    private static final String TAG = "a";
    private static final String PLATFORM_ID = "10001";
    private static final String BROWSER_ACTIVITY = "com.android.browser.BrowserActivity";


    /**
     * deep link
     *
     * @param context
     * @param launchUrl
     * @return
     */
    public static final boolean executeDeepLink(final Context context, final String launchUrl) {
        // The result stays false unless startActivity was actually reached, and any exception from
        // parsing or launching is logged and also leaves it false.
        boolean result = false;
        try {
            if (null != context && !TextUtils.isEmpty(launchUrl)) {
                Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl));
                deepLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and the selector means only the URI picks the handler;
                // setSelector exists only from API 15, hence the version guard.
                deepLinkIntent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    deepLinkIntent.setSelector(null);
                }
                // NEW_TASK lets this start from a non-Activity context such as the application
                // context, where startActivity would otherwise throw.
                deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Resolving first turns a URL that no installed app handles into a false return
                // instead of an ActivityNotFoundException.
                if (PkgUtils.isActivityExists(context, deepLinkIntent)) {
                    context.startActivity(deepLinkIntent);
                    result = true;
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "executeDeepLink fail", e);
        }
        CmnLogger.d(TAG, "launchAppDetailPage url=" + (launchUrl == null ? "null" : launchUrl) + "result=" + result);
        return result;
    }

    /**
     * 跳转应用首页
     *
     * @param context
     * @param pkgName
     * @return 如果success, 则跳转到app的home（默认首页）页面
     */
    public static final boolean executeAppHome(final Context context, final String pkgName) {
        boolean result = false;
        try {
            // The install check runs first, so launchAppHomePage is only tried for a package that
            // is present, and its own return value becomes the result.
            if (null != context && !TextUtils.isEmpty(pkgName) && PkgUtils.hasPkgInstalled(context, pkgName)) {
                result = PkgUtils.launchAppHomePage(context, pkgName);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "executeAppHome fail", e);
        }
        CmnLogger.d(TAG, "launchAppHomePage pkgName=" + (pkgName == null ? "null" : pkgName) + ",result=" + result);
        return result;
    }

    /**
     * @param context
     * @param targetPkg
     * @return
     */
    public static final boolean executeAppDownload(final Context context, final String targetPkg, final String appName, final String analytics, final String extra) {
        // Context, package, app name and extra must all be non-empty; analytics is passed through
        // without a check.
        if (null == context || TextUtils.isEmpty(targetPkg) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(extra)) {
            CmnLogger.d(TAG, "executeAppDownload with null params");
            return false;
        }
        try {
            // The market package name comes from MarketBrowserNames; if it is missing or disabled
            // the method returns false before OapsTool is called.
            String marketName = MarketBrowserNames.getMarketName(context);
            CmnLogger.d(TAG, "getMarketName=" + marketName);
            if (!supportMarket(context, marketName)) {
                return false;
            }
            return OapsTool.launchMarketDownloadPage(context, targetPkg, appName, analytics, extra);
        } catch (Exception e) {
            CmnLogger.d(TAG, "executeAppDownload fail", e);
        }
        return false;
    }

    /**
     * True only when the context is non-null, the package is installed and isMarketEnabled agrees;
     * any exception counts as unsupported.
     */
    private static boolean supportMarket(final Context context, final String pkg) {
        boolean isSupport = false;
        try {
            if (null != context && PkgUtils.hasPkgInstalled(context, pkg) && isMarketEnabled(context, pkg)) {
                isSupport = true;
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(TAG, "supportMarket=" + isSupport);
        return isSupport;
    }

    /**
     * Reads ApplicationInfo.enabled, so a market that is installed but disabled is treated as
     * unusable; null info or an exception also gives false.
     */
    private static boolean isMarketEnabled(final Context context, final String pkg) {
        boolean isEnable = false;
        try {
            if (PkgUtils.getApplicationInfo(context, pkg) != null && PkgUtils.getApplicationInfo(context, pkg).enabled) {
                isEnable = true;
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(TAG, "isMarketEnabled=" + isEnable);
        return isEnable;
    }

    public static final boolean executeBrowserWeb(final Context context, final String webUrl) {
        if (context == null) {
            CmnLogger.d(TAG, "executeBrowser with null context");
            return false;
        }
        if (TextUtils.isEmpty(webUrl)) {
            CmnLogger.d(TAG, "executeBrowserWeb with null url");
            return false;
        }
        // An empty browser name ends the call with false, because the intent below needs an
        // explicit package.
        String browserName = MarketBrowserNames.getBrowserName(context);
        CmnLogger.d(TAG, "getBrowserName=" + browserName);
        if (TextUtils.isEmpty(browserName)) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(webUrl));
            // The target is an explicit component: the package from MarketBrowserNames plus the
            // fixed BrowserActivity class. If that package has no such activity, startActivity
            // throws and the method returns false.
            intent.setClassName(browserName, BROWSER_ACTIVITY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "executeBrowserWeb fail", e);
        }
        return false;
    }

    /**
     * There is no return value: a missing argument or a failing AdActivity.start is only logged.
     */
    public static final void executeWebView(final Context context, String webUrl, boolean isAutoOrientation, String appName, IAdStrategy strategy) {
        if (null == context || TextUtils.isEmpty(webUrl) || TextUtils.isEmpty(appName) || strategy == null) {
            CmnLogger.d(TAG, "executeWebView params null");
            return;
        }
        try {
            AdActivity.start(context, isAutoOrientation, appName, webUrl, strategy);
        } catch (Exception e) {
            CmnLogger.d(TAG, "executeWebView fail", e);
        }

    }


    /**
     * Invoked at most once per instant launch, from the router response. It is never invoked when
     * the launch method returns early (invalid arguments, platform missing, exception) or when the
     * response is null.
     */
    public static interface LaunchCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * 拉起快应用操作
     *
     * @param context
     * @param pkg
     * @param source
     * @param router
     * @param analytics
     */

    public static final void executeInstantByPlatform(final Context context, final String pkg, String source, String router, final String analytics, final LaunchCallback callback) {
        // Takes the same checks and callback path as executeInstant; only the InstantTool entry
        // point differs (startOapsByPlatform).
        if (null == context || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(source) || TextUtils.isEmpty(router) || TextUtils.isEmpty(analytics)) {
            CmnLogger.d(TAG, "executeInstant with params null");
            return;
        }
        try {
            // Without the instant platform the call ends here and the callback is never called.
            if (!InstantTool.isInstantPlatformInstalled(context)) {
                CmnLogger.d(TAG, "isInstantPlatformInstalled=false");
                return;
            }
            // PLATFORM_ID and the caller's analytics string follow the callback as the last two
            // arguments.
            InstantTool.startOapsByPlatform(context, pkg, source, router, new Callback() {

                @Override
                public void onResponse(Response response) {
                    // A null response reaches neither onSuccess nor onFail, so the caller gets no
                    // result.
                    if (null == response) {
                        return;
                    }
                    CmnLogger.d(TAG, "executeInstant result code:" + response.getCode() + ",msg:" + response.getMsg());
                    // Only code 1 counts as success; every other code, 0 or negative included,
                    // goes to onFail.
                    if (1 == response.getCode()) {
                        if (null != callback) {
                            callback.onSuccess();
                        }
                    } else {
                        if (null != callback) {
                            callback.onFail();
                        }
                    }
                }
            }, PLATFORM_ID, analytics);
        } catch (Exception e) {
            CmnLogger.w(TAG, "executeInstant fail", e);
        }
    }


    /**
     * 拉起快应用操作
     *
     * @param context
     * @param pkg
     * @param source
     * @param router
     * @param analytics
     */

    public static final void executeInstant(final Context context, final String pkg, String source, String router, final String analytics, final LaunchCallback callback) {
        // Identical to executeInstantByPlatform except that it calls InstantTool.startOaps.
        if (null == context || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(source) || TextUtils.isEmpty(router) || TextUtils.isEmpty(analytics)) {
            CmnLogger.d(TAG, "executeInstant with params null");
            return;
        }
        try {
            if (!InstantTool.isInstantPlatformInstalled(context)) {
                CmnLogger.d(TAG, "isInstantPlatformInstalled=false");
                return;
            }
            InstantTool.startOaps(context, pkg, source, router, new Callback() {

                @Override
                public void onResponse(Response response) {
                    if (null == response) {
                        return;
                    }
                    CmnLogger.d(TAG, "executeInstant result code:" + response.getCode() + ",msg:" + response.getMsg());
                    // Code 1 means success; any other code is reported through onFail, and
                    // callback may be null.
                    if (1 == response.getCode()) {
                        if (null != callback) {
                            callback.onSuccess();
                        }
                    } else {
                        if (null != callback) {
                            callback.onFail();
                        }
                    }
                }
            }, PLATFORM_ID, analytics);
        } catch (Exception e) {
            CmnLogger.w(TAG, "executeInstant fail", e);
        }
    }
}
