/*
 * Routes requests to market, game-center and instant hosts that are addressed by an oaps scheme,
 * host and path held in a parameter map. RequestBuilder2 fills that map through typed wrappers and
 * builds an AppRouter. Its request() hands the map to the static request method. On Android 10 and
 * later that method launches an activity directly for a request with a path; otherwise it runs a
 * version check and then an insert with a callback. The support and isCtaPassed methods first
 * require the host's target package to be installed and enabled, then query a provider and treat a
 * first-row code of 1 as yes. safeClose and appExistByPkgName are helpers shared by these steps.
 */
package com.fenrenia.oaps.api;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.fenrenia.oaps.AppInfo;
import com.fenrenia.oaps.AppVersionChecker;
import com.fenrenia.oaps.ContentUriBuilder;
import com.fenrenia.oaps.DataMd5Verifier;
import com.fenrenia.oaps.LocalSupport;
import com.fenrenia.oaps.MarketRouter;
import com.fenrenia.oaps.MarketSupport;
import com.fenrenia.oaps.OapsUtils;
import com.fenrenia.oaps.StringUtils;
import com.fenrenia.oaps.UriParams;
import com.fenrenia.oaps.UrlDecoder;
import com.fenrenia.oaps.compat.launch.impl.IntentLauncher;
import com.fenrenia.oaps.api.callback.BaseCallback;
import com.fenrenia.oaps.params.AppInfoWrapper;
import com.fenrenia.oaps.params.BaseParams;
import com.fenrenia.oaps.params.KeywordWrapper;
import com.fenrenia.oaps.params.PackageRef;
import com.fenrenia.oaps.params.PageInfo;
import com.fenrenia.oaps.params.ResponseInfo;
import com.fenrenia.oaps.params.TypeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppRouter {
    public static final String SCHEME_OAPS = "oaps";
    public static final String HOST_MARKET = "mk";
    public static final String HOST_GAME_CENTER = "gc";
    public static final String HOST_INSTANT = "instant";

    public static final String PATH_APP = "/app";
    public static final String PATH_HOME = "/home";
    public static final String PATH_SEARCH = "/search";
    public static final String PATH_WELFARE = "/welfare";
    public static final String PATH_SEARCH_DETAIL = "/searchd";
    public static final String PATH_VIP = "/vip";
    public static final String PATH_DETAIL = "/dt";
    public static final String PATH_DETAIL_DOWNLOAD = "/dtd";

    /**
     * Request state captured by build(); params is the builder's own map rather than a copy, so
     * builder setters called after build() still change what request() sends.
     */
    Context context;
    Map<String, Object> params;
    BaseCallback callback;
    ContentValues extraValues;

    public static RequestBuilder2 newBuilder() {
        return new RequestBuilder2();
    }

    /**
     * extraValues is never null here, because the private constructor is only reached through
     * build(), which supplies an empty ContentValues when none was set.
     */
    public void request() {
        request(context, params, callback, extraValues);
    }

    private AppRouter(Context context, Map<String, Object> params, BaseCallback callback, ContentValues values) {
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.extraValues = values;
    }

    /**
     * Returns the first row of the provider query whenever a cursor comes back. Only when the
     * query yields null does it launch an intent: a service for the /deskdown and /predown paths
     * and an activity for every other path. It then reports code 1 or -8 in a new map.
     */
    @Deprecated
    public static Map<String, Object> request(Context context, Map<String, Object> params) {
        Cursor cursor = OapsUtils.queryWithLog(context, params);
        if (cursor != null) {
            return OapsUtils.readFirstRow(cursor);
        }
        HashMap<String, Object> res2 = new HashMap<>();
        boolean isSuccess;
        if ("/deskdown".equals(BaseParams.wrapper(params).getPath())
                || "/predown".equals(BaseParams.wrapper(params).getPath())) {
            isSuccess = IntentLauncher.launchService(context, params);
        } else {
            isSuccess = IntentLauncher.launchActivity(context, params);
        }
        if (isSuccess) {
            ResponseInfo.wrapper(res2).setCode(1).setContent("call success");
        } else {
            ResponseInfo.wrapper(res2).setCode(-8).setContent("fail: fail to launch by compatibility way");
        }
        return res2;
    }

    public static void request(Context context, Map<String, Object> params, BaseCallback callback) {
        // Passes an empty ContentValues so the insert path does not receive null extra values.
        request(context, params, callback, new ContentValues());
    }

    public static void request(Context context, Map<String, Object> params, BaseCallback callback, ContentValues values) {
        // On Android 10 and later, requests with a path launch the activity directly
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            if (!StringUtils.isEmpty(UriParams.wrapper(params).getPath())) {
                // On this branch the version check and the insert are skipped entirely, and the
                // callback receives the map returned by withEnterId rather than the caller's
                // original map.
                params = OapsUtils.withEnterId(params);
                boolean isSuccess;
                isSuccess = IntentLauncher.launchActivity(context, params);
                if (callback != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    if (isSuccess) {
                        ResponseInfo.wrapper(res).setCode(1).setContent("call success");
                    } else {
                        ResponseInfo.wrapper(res).setCode(-8).setContent("fail: fail to launch by compatibility way");
                    }
                    // The result map becomes a cursor so the callback sees the same shape as a
                    // provider reply: code 1 on launch success, -8 on failure.
                    callback.onResponse(params, OapsUtils.toMatrixCursor(res));
                }
                return;
            }

        }
        // Reached before Android 10, or when no path is set. A failed version check is reported
        // through notifyUnsupported instead of inserting.
        if (!AppVersionChecker.isSupported(context, params)) {
            OapsUtils.notifyUnsupported(context, params, callback);
            return;
        }
        OapsUtils.insertWithCallback(context, params, callback, values);
    }

    /**
     * These overloads build a scheme/host/path map, optionally with a base package, and defer to
     * the map-based support.
     */
    public static boolean support(Context context, String host,
                                  String path) {
        HashMap<String, Object> params = new HashMap<>();
        UriParams.wrapper(params).setScheme(SCHEME_OAPS).setHost(host).setPath(path);

        return support(context, params);
    }

    public static boolean support(Context context, String host,
                                  String path,
                                  String basePkg) {
        HashMap<String, Object> params = new HashMap<>();
        BaseParams.wrapper(params).setBasePkg(basePkg)
                .setScheme(SCHEME_OAPS).setHost(host).setPath(path);

        return support(context, params);
    }

    /**
     * The argument is a full oaps URL, decoded into a parameter map before checking.
     */
    public static boolean support(Context context, String path) {
        Map<String, Object> params = UrlDecoder.decode(path);

        return support(context, params);
    }

    public static Map<String, Object> decode(String url) {
        return UrlDecoder.decode(url);
    }

    public static boolean support(Context context,
                                  Map<String, Object> oPathParams
    ) {
        String host = UriParams.wrapper(oPathParams).getHost();
        // Hosts other than gc, mk and mk_op skip this install check. For mk, either the market
        // package from AppInfo or the second fixed package is enough.
        if (HOST_GAME_CENTER.equals(host)) {
            if (!appExistByPkgName(context, "com.nearme.gamecenter")) {
                return false;
            }
        } else if (HOST_MARKET.equals(host)) {
            if (!appExistByPkgName(context, AppInfo.marketPkg())
                    && !appExistByPkgName(context, "com.heytap.market")
            ) {
                return false;
            }
        } else if ("mk_op".equals(host)) {
            if (!appExistByPkgName(context, AppInfo.marketOpPkg())) {
                return false;
            }
        }

        String path = UriParams.wrapper(oPathParams).getPath();

        // When the version check fails, the answer comes from LocalSupport for every host, not
        // only gc.
        if (!AppVersionChecker.isSupported(context, oPathParams)) {
            return LocalSupport.isSupported(context, path);
        }

        // Queries a copy so the caller's map keeps its path. The requested path moves into the
        // type key and the path becomes /support; for example, host mk with path /dt becomes type
        // /dt, path /support.
        Map<String, Object> params = new HashMap<>();
        params.putAll(oPathParams);
        TypeInfo.wrapper(params).setType(path)
                .setScheme(SCHEME_OAPS)
                .setHost(host)
                .setPath("/support");

        Cursor res = OapsUtils.queryWithParams(context, params);

        if (res != null) {
            try {
                List<Map<String, Object>> rawData = OapsUtils.readAllRows(res);
                // Closed right after reading. The finally call is then a no-op, because safeClose
                // skips cursors that are already closed.
                safeClose(res);

                Map<String, Object> firstResult = OapsUtils.firstResult(rawData);
                // Only a first-row code of exactly 1 counts as supported; any exception while
                // reading or checking gives false.
                return 1 == ResponseInfo.wrapper(firstResult).getCode();
            } catch (Exception e) {
                return false;
            } finally {
                safeClose(res);
            }
        }
        // A null cursor falls back to a per-host local check: LocalSupport for gc, MarketSupport
        // for mk, MarketRouter for mk_op. Any other host gives false.
        if (HOST_GAME_CENTER.equals(host)) {
            return LocalSupport.isSupported(context, path);
        }
        if (HOST_MARKET.equals(host)) {
            return MarketSupport.isSupported(context, path);
        }
        if ("mk_op".equals(host)) {
            return MarketRouter.isPathSupported(context, path);
        }
        return false;
    }

    /**
     * Stores the app name and key with a null authority; the three-argument form also sets the
     * authority.
     */
    public static void init(String appName, String appKey) {
        OapsUtils.setConfig(appName, appKey, null);
    }

    public static void init(String appName, String appKey, String authority) {
        OapsUtils.setConfig(appName, appKey, authority);
    }

    /**
     * Applies the same install and version gates as support to a /cta request. Unlike support, a
     * failed version check or a null cursor gives false, with no local fallback.
     */
    public static boolean isCtaPassed(Context context,
                                      String host
    ) {
        HashMap<String, Object> params = new HashMap<>();
        UriParams.wrapper(params).setScheme(SCHEME_OAPS)
                .setHost(host)
                .setPath("/cta");

        if (HOST_GAME_CENTER.equals(host)) {
            if (!appExistByPkgName(context, "com.nearme.gamecenter")) {
                return false;
            }
        } else if (HOST_MARKET.equals(host)) {
            if (!appExistByPkgName(context, AppInfo.marketPkg())
                    && !appExistByPkgName(context, "com.heytap.market")
            ) {
                return false;
            }
        } else if ("mk_op".equals(host)) {
            if (!appExistByPkgName(context, AppInfo.marketOpPkg())) {
                return false;
            }
        }

        if (!AppVersionChecker.isSupported(context, params)) {
            return false;
        }

        // The query URI is built from the /cta map itself rather than from a copy with a /support
        // path.
        Cursor res = OapsUtils.queryUri(context, Uri.parse(ContentUriBuilder.buildUri(params)));
        if (res != null) {
            try {
                List<Map<String, Object>> rawData = OapsUtils.readAllRows(res);
                safeClose(res);
                Map<String, Object> firstResult = OapsUtils.firstResult(rawData);
                return 1 == ResponseInfo.wrapper(firstResult).getCode();
            } catch (Exception e) {
                return false;
            } finally {
                safeClose(res);
            }
        }
        return false;
    }

    /**
     * Does nothing for null or already closed cursors and swallows close errors, so callers may
     * invoke it more than once on the same cursor.
     */
    public static void safeClose(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        if (!cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * GET_UNINSTALLED_PACKAGES lets the lookup also match packages that were uninstalled with
     * their data kept, but the application must still be enabled. A missing package throws, which
     * is caught and gives false.
     */
    public static boolean appExistByPkgName(Context context, String pkgName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return packageInfo != null
                    && packageInfo.applicationInfo != null
                    && packageInfo.applicationInfo.enabled;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Returns a fixed build string for this library.
     */
    public static String getVersion() {
        return "3.0.1_8882c41_190806";
    }

    /**
     * Each setter writes one or more keys into params and returns this for chaining. A later
     * setter for the same key overwrites the earlier value.
     */
    public static class RequestBuilder2 {
        Map<String, Object> params = new HashMap<>();
        BaseCallback callback;
        Context context;
        ContentValues extraValues;

        private RequestBuilder2() {
        }

        public RequestBuilder2 setScheme(String scheme) {
            UriParams.wrapper(params).setScheme(scheme);
            return this;
        }

        public RequestBuilder2 setHost(String host) {
            UriParams.wrapper(params).setHost(host);
            return this;
        }

        public RequestBuilder2 setPath(String path) {
            UriParams.wrapper(params).setPath(path);
            return this;
        }

        public RequestBuilder2 setBasePkg(String basePkg) {
            BaseParams.wrapper(params).setBasePkg(basePkg);
            return this;
        }

        public RequestBuilder2 setKeyword(String keyword) {
            KeywordWrapper.wrapper(params).setKeyword(keyword);
            return this;
        }

        /**
         * The version id is stored under the app-info id key.
         */
        public RequestBuilder2 setVerId(long verId) {
            AppInfoWrapper.wrapper(params).setId(verId);
            return this;
        }

        public RequestBuilder2 setPkgName(String pkgName) {
            AppInfoWrapper.wrapper(params).setPkgName(pkgName);
            return this;
        }

        public RequestBuilder2 setAppDesc(String appDesc) {
            AppInfoWrapper.wrapper(params).setDlDesc(appDesc);
            return this;
        }

        public RequestBuilder2 setPreDownType(int type) {
            PackageRef.wrapper(params).setType(type);
            return this;
        }

        public RequestBuilder2 setModule(String module) {
            PageInfo.wrapper(params).setModule(module);
            return this;
        }

        /**
         * The flag is stored as the string "1", not as a boolean.
         */
        public RequestBuilder2 setGoBack() {
            BaseParams.wrapper(params).setGoBack("1");
            return this;
        }

        /**
         * origin is written as the enter id.
         */
        public RequestBuilder2 setOrigin(String origin) {
            BaseParams.wrapper(params).setEnterId(origin);
            return this;
        }

        public RequestBuilder2 setEnterModule(String enterModule) {
            BaseParams.wrapper(params).setEnterModule(enterModule);
            return this;
        }

        public RequestBuilder2 setExtModule(String extModule) {
            BaseParams.wrapper(params).setExtModule(extModule);
            return this;
        }

        public RequestBuilder2 setSecret(String secret) {
            BaseParams.wrapper(params).setSecret(secret);
            return this;
        }

        public RequestBuilder2 setMd5(String md5) {
            BaseParams.wrapper(params).set("md5", md5);
            return this;
        }

        public RequestBuilder2 setPage(String page) {
            BaseParams.wrapper(params).set("p", page);
            return this;
        }

        /**
         * Sets the auto-down flag through both the app-info and the keyword wrappers.
         */
        public RequestBuilder2 setAutoDown() {
            AppInfoWrapper.wrapper(params).setAutoDown(true);
            KeywordWrapper.wrapper(params).setAutoDown(true);
            return this;
        }

        public RequestBuilder2 setChannelPkg(String channelPkg) {
            BaseParams.wrapper(params).set("chpkg", channelPkg);
            return this;
        }

        public RequestBuilder2 setCallback(BaseCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder2 setContext(Context context) {
            this.context = context;
            return this;
        }

        public RequestBuilder2 setRequestUrl(String uri) {
            // Merges every decoded key into params, overwriting any earlier value with the same
            // key, so this call's place in the chain decides which values win.
            params.putAll(UrlDecoder.decode(uri));
            return this;
        }

        public RequestBuilder2 setGiftTag(int giftTag) {
            BaseParams.wrapper(params).set("tag", giftTag);
            return this;
        }

        public RequestBuilder2 setType(int type) {
            BaseParams.wrapper(params).set("tp", type);
            return this;
        }

        public RequestBuilder2 setAdId(int adId) {
            BaseParams.wrapper(params).set("adid", adId);
            return this;
        }

        public RequestBuilder2 setAdPos(String adPos) {
            BaseParams.wrapper(params).set("adpos", adPos);
            return this;
        }

        public RequestBuilder2 setAdContent(String adContent) {
            BaseParams.wrapper(params).set("adcontent", adContent);
            return this;
        }

        public RequestBuilder2 setExt(Map<String, Object> ext) {
            // Merges the caller's entries over existing keys, in the same way as setRequestUrl.
            params.putAll(ext);
            return this;
        }

        public RequestBuilder2 setData(byte[] data) {
            // Replaces any earlier extra values with a new ContentValues that holds only the bytes
            // under "byd", and records their MD5 hex in params.
            extraValues = new ContentValues();
            extraValues.put("byd", data);
            ResponseInfo.wrapper(params).setDataMd5(DataMd5Verifier.md5Hex(data));
            return this;
        }


        public AppRouter build() {
            // Supplies an empty ContentValues when setData was not called. context and callback
            // stay null if they were never set.
            if (extraValues == null) {
                extraValues = new ContentValues();
            }
            return new AppRouter(context, params, callback, extraValues);
        }
    }


}
