/*
 * Builds the parameter maps for download-related requests and turns status rows back into
 * DownloadInfo objects. Each builder works on one map: UriParams sets scheme "oaps", host "mk" and
 * a path, then a DownloadRequestParams, UrlDownloadParams or SupportParams wrapper over that same
 * map adds the fields. A DownloadConfig chooses the path, "/dl/v2" when it is null or isolated and
 * "/dl/x" otherwise, and supplies key, secret and base package. It also creates DownloadCallback
 * instances tied to the DownloadObserver from getInstance.
 */
package com.fenrenia.oaps;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenrenia.oaps.api.callback.BaseCallback;
import com.fenrenia.oaps.api.callback.Callback;
import com.fenrenia.oaps.api.download.DownloadConfig;
import com.fenrenia.oaps.api.download.DownloadInfo;
import com.fenrenia.oaps.api.download.DownloadObserver;
import com.fenrenia.oaps.api.download.DownloadRequest;
import com.fenrenia.oaps.params.SupportParams;
import com.fenrenia.oaps.params.download.DownloadRequestParams;
import com.fenrenia.oaps.params.download.StatusParams;
import com.fenrenia.oaps.params.download.UrlDownloadParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Download API args
 */
public class DownloadParams {

    // 状态相关
    protected static void sendDownloadResponse(Context context, Map<String, Object> params,
                                               Cursor cursor) {
        // Goes straight to the observer: no caller callback is told, and nothing here closes the
        // cursor.
        DownloadObserver instance = DownloadObserver.getInstance(context);
        instance.onResponse(params, cursor);
    }

    public static BaseCallback createDownloadCallback(Context context,
                                                      Callback callback) {
        // A null callback is allowed, and DownloadCallback then closes the cursor once the
        // observer has seen it.
        DownloadObserver instance = DownloadObserver.getInstance(context);
        DownloadCallback result = new DownloadCallback(instance, callback);
        return result;
    }

    /**
     * Gives null, not an empty map, for null or empty input. A list whose rows all lack a package
     * name gives an empty map. Rows with the same package name overwrite each other, so the last
     * wins. Example: rows for "a", "b", "a" give two entries, with "a" holding the third row.
     */
    public static Map<String, DownloadInfo> toDownloadInfoMap(List<Map<String, Object>> results) {
        if (results == null || results.isEmpty()) {
            return null;
        }
        Map<String, DownloadInfo> downloadInfoMap = new HashMap<String, DownloadInfo>();
        for (Map<String, Object> entry : results) {
            DownloadInfo info = toDownloadInfo(entry);
            if (info != null) {
                downloadInfoMap.put(info.getPkgName(), info);
            }
        }
        return downloadInfoMap;
    }

    protected static DownloadInfo toDownloadInfo(Map<String, Object> result) {

        // Each field is read through the StatusParams wrapper over the raw row, and the result is
        // checked only after the DownloadInfo is built.
        StatusParams paramsWrapper = StatusParams.wrapper(result);
        String pkgName = paramsWrapper.getPkgName();
        int status = paramsWrapper.getStatus();
        long totalLength = paramsWrapper.getTotalLength();
        float percent = paramsWrapper.getPercent();
        long speed = paramsWrapper.getSpeed();
        int errCode = paramsWrapper.getErrorCode();
        DownloadInfo info = new DownloadInfo(pkgName, status,
                percent, totalLength, speed, errCode);
        return isValidInfo(info) ? info : null;
    }

    protected static boolean isValidInfo(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        return !TextUtils.isEmpty(info.getPkgName());
    }

    /**
     * Build download parameters for a package
     */
    public static Map<String, Object> buildDownloadParams(String pkgName, int dlType,
                                                          DownloadConfig callback) {
        // Delegates to the full legacy builder with no save dir, access type or entry module. Only
        // the path, type, package and the config's credentials get set.
        return buildLegacyDownloadParamsFull(pkgName, null, dlType, null, null, callback == null
                ? null : callback);
    }

    public static Map<String, Object> buildParams(DownloadRequest request, DownloadConfig callback) {

        // The map returned by request.getParams() is written to and returned, and no new map is
        // made. Download type and package name are not set here, so they come only from that map.
        Map<String, Object> result = request.getParams();

        // Example: a null config or isDownloadIsolated() true gives "/dl/v2"; an isolated flag of
        // false gives "/dl/x".
        UriParams uriParamsWrapper = UriParams.wrapper(result);
        uriParamsWrapper.setScheme("oaps");
        uriParamsWrapper.setHost("mk");
        // the path is chosen by the callback
        uriParamsWrapper.setPath(callback == null || callback.isDownloadIsolated() ? "/dl/v2" : "/dl/x");
        // ===========================
        // common params
        // ===========================
        DownloadRequestParams commonParamsWrapper = DownloadRequestParams.wrapper(result);

        // Each credential is written only when non-empty, so a null config leaves whatever those
        // keys already hold in the request map.
        String key = callback == null ? null : callback.getKey();
        String s = callback == null ? null : callback.getSecret();
        String basePkg = callback == null ? null : callback.getBasePkg();
        if (!TextUtils.isEmpty(key)) {
            commonParamsWrapper.setEnterId(key);
        }
        if (!TextUtils.isEmpty(s)) {
            commonParamsWrapper.setSecret(s);
        }
        if (!TextUtils.isEmpty(basePkg)) {
            commonParamsWrapper.setBasePkg(basePkg);
        }
        return result;
    }

    /**
     * Build download parameters, the old api
     */
    @Deprecated
    public static Map<String, Object> buildLegacyDownloadParams(String pkgName, int dlType,
                                                                String accType, DownloadConfig callback) {
        // Same as buildDownloadParams, except accType is passed on, where it ends up as the entry
        // module field.
        return buildLegacyDownloadParamsFull(pkgName, null, dlType, accType, null,callback );
    }

    /**
     * Deprecated full parameters, convenient management only
     */
    @Deprecated
    public static Map<String, Object> buildLegacyDownloadParamsFull(String pkgName,
                                                                    String saveDir, int dlType, String accType, String enterModule,
                                                                    DownloadConfig callback) {
        // Always a fresh map, so callers may change the result freely.
        Map<String, Object> result = new HashMap<String, Object>();
        UriParams uriParamsWrapper = UriParams.wrapper(result);
        uriParamsWrapper.setScheme("oaps");
        uriParamsWrapper.setHost("mk");
        // the path is chosen by the callback
        uriParamsWrapper.setPath(callback == null || callback.isDownloadIsolated() ? "/dl/v2" : "/dl/x");
        // ===========================
        // common params
        // ===========================
        DownloadRequestParams commonParamsWrapper = DownloadRequestParams.wrapper(result);

        // The download type is set whatever value is given; saveDir only when non-empty.
        commonParamsWrapper.setDownloadType(dlType);
        if (!TextUtils.isEmpty(saveDir)) {
            commonParamsWrapper.setSaveDir(saveDir);
        }
        String key = callback == null ? null : callback.getKey();
        String s = callback == null ? null : callback.getSecret();
        String basePkg = callback == null ? null : callback.getBasePkg();
        if (!TextUtils.isEmpty(key)) {
            commonParamsWrapper.setEnterId(key);
        }
        if (!TextUtils.isEmpty(s)) {
            commonParamsWrapper.setSecret(s);
        }
        if (!TextUtils.isEmpty(basePkg)) {
            commonParamsWrapper.setBasePkg(basePkg);
        }
        // The package name is set even when null or empty, unlike the optional fields below.
        commonParamsWrapper.setPkgName(pkgName);
        // accType is stored through setEnterModule, while the enterModule argument goes to
        // setExtModule.
        if (!TextUtils.isEmpty(accType)) {
            commonParamsWrapper.setEnterModule(accType);
        }
        if (!TextUtils.isEmpty(enterModule)) {
            commonParamsWrapper.setExtModule(enterModule);
        }
        return result;
    }

    /**
     * Internal default parameter construction, does not contain secret key global configuration
     */
    protected static Map<String, Object> buildDownloadParamsInternal(String saveDir, boolean autoDelApk, int maxCount, String key, String s,
                                                                     boolean v2Or1) {
        // Unlike the public builders, key and secret are set even when null or empty, and no base
        // package is written.
        Map<String, Object> result = new HashMap<String, Object>();
        UriParams uriParamsWrapper = UriParams.wrapper(result);
        uriParamsWrapper.setScheme("oaps");
        uriParamsWrapper.setHost("mk");
        // true selects "/dl/v2" and also enables the save dir, auto-delete and max-count fields
        // below. false selects "/dl/x" with only type and credentials.
        uriParamsWrapper.setPath(v2Or1 ? "/dl/v2" : "/dl/x");
        // ===========================
        // common params
        // ===========================
        DownloadRequestParams commonParamsWrapper = DownloadRequestParams.wrapper(result);
        // Download type is fixed at 5 here, whatever the caller's config holds.
        commonParamsWrapper.setDownloadType(5);
        // v2 settings
        if (v2Or1) {
            if (!TextUtils.isEmpty(saveDir)) {
                commonParamsWrapper.setSaveDir(saveDir);
            }
            commonParamsWrapper.setAutoDelApk(autoDelApk);
            commonParamsWrapper.setDownloadMaxCount(maxCount);
        }
        commonParamsWrapper.setEnterId(key);
        commonParamsWrapper.setSecret(s);
        return result;
    }

    /**
     * Build download parameters from the options, returns null for null
     */
    public static Map<String, Object> buildParamsFromOptions(DownloadConfig callback) {
        if (callback == null) {
            return null;
        }

        // isDownloadIsolated becomes v2Or1, so an isolated config yields "/dl/v2" with its save
        // dir, auto-delete and max count. The config's base package is not carried over.
        return buildDownloadParamsInternal(callback.getSaveDir(), callback.isAutoDelApk(), callback.getMaxCount(),
                callback.getKey(), callback
                        .getSecret(), callback.isDownloadIsolated());
    }


    public static Map<String, Object> buildRdtParams(String url, String referUrl,
                                                     String channel, String enterId, String secret) {
        // Builds a URL download request at "/dl/rdt". url, enterId and secret are written as
        // given, even when null; refer and channel are written only when non-empty.
        Map<String, Object> result = new HashMap<String, Object>();
        UriParams uriParamsWrapper = UriParams.wrapper(result);
        uriParamsWrapper.setScheme("oaps");
        uriParamsWrapper.setHost("mk");
        uriParamsWrapper.setPath("/dl/rdt");
        // ===========================
        // common params
        // ===========================
        UrlDownloadParams commonParamsWrapper = UrlDownloadParams.wrapper(result);
        commonParamsWrapper.setEnterId(enterId);
        commonParamsWrapper.setUrl(url);
        if (!TextUtils.isEmpty(referUrl)) {
            commonParamsWrapper.setRefer(referUrl);
        }
        // 透传
        if (!TextUtils.isEmpty(channel)) {
            commonParamsWrapper.setChannel(channel);
        }
        commonParamsWrapper.setSecret(secret);
        return result;
    }

    /**
     * Build the parameters of the support query
     */
    protected static Map<String, Object> buildSupportParams(String pkgName, String enterId, String
            secret, boolean v2Or1) {
        // The path is always "/support". The mode being asked about goes into the type field as
        // "/dl/v2" for true or "/dl/x" for false, the same strings the download builders use as
        // paths.
        Map<String, Object> result = new HashMap<String, Object>();
        UriParams uriParamsWrapper = UriParams.wrapper(result);
        uriParamsWrapper.setScheme("oaps");
        uriParamsWrapper.setHost("mk");
        uriParamsWrapper.setPath("/support");
        // ===========================
        // common params
        // ===========================
        SupportParams supportParamsWrapper = SupportParams.wrapper(result);
        supportParamsWrapper.setEnterId(enterId);
        supportParamsWrapper.setSecret(secret);
        supportParamsWrapper.setType(v2Or1 ? "/dl/v2" : "/dl/x");
        return result;
    }

}
