package com.fenrenia.oaps;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenrenia.oaps.api.callback.Callback;
import com.fenrenia.oaps.api.callback.ResponseCallback;
import com.fenrenia.oaps.api.download.DownloadConfig;
import com.fenrenia.oaps.api.download.DownloadInfo;
import com.fenrenia.oaps.api.download.DownloadRequest;
import com.fenrenia.oaps.api.download.DownloadResponseHandler;
import com.fenrenia.oaps.params.TypeParams;
import com.fenrenia.oaps.b.request.DownloadParams;
import com.fenrenia.oaps.params.request.DownloadResultParams;
import com.fenrenia.oaps.b.request.UrlParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadRequestBuilder {

    /**
     * Passes the result and cursor to the handler returned by DownloadResponseHandler.getInstance,
     * without closing the cursor here.
     */
    protected static void notifyResponse(Context context, Map<String, Object> resultDto, final Cursor cursor) {
    	DownloadResponseHandler instance = DownloadResponseHandler.getInstance(context);
    	instance.onResponse(resultDto, cursor);
	}

    /**
     * The returned callback gives each response to that handler first and then to cb, or closes
     * the cursor when cb is null.
     */
    public static ResponseCallback createCallback(Context context, final Callback cb) {
		final DownloadResponseHandler instance = DownloadResponseHandler.getInstance(context);
		return new ForwardingResponseCallback(instance, cb);
	}

    /**
     * Returns null, not an empty map, for null or empty input, and can return an empty map when
     * every entry is invalid. Entries without a package name are dropped, and a repeated package
     * name keeps the last entry, so [a, empty, a] yields one entry taken from the third element.
     */
    public static Map<String, DownloadInfo> toDownloadMap(final List<Map<String, Object>> dto){
        if (dto == null || dto.isEmpty()) {
            return null;
        }

        Map<String, DownloadInfo> map = new HashMap<String, DownloadInfo>();
        for (Map<String, Object> obj : dto) {
            DownloadInfo downloadInfo = parseDownloadInfo(obj);
            if (downloadInfo == null) {
                continue;
            }
            map.put(downloadInfo.getPkgName(), downloadInfo);
        }
        return map;
    }

    /**
     * Reads the six fields through DownloadResultParams and returns null instead of an entry whose
     * package name is empty.
     */
    protected static DownloadInfo parseDownloadInfo(Map<String, Object> obj) {
        DownloadResultParams downloadParams = DownloadResultParams.wrap(obj);
        String packageName = downloadParams.getPkgName();
        int status = downloadParams.getStatus();
        long totalLength = downloadParams.getTotalLength();
        float percent = downloadParams.getPercent();
        long speed = downloadParams.getSpeed();
        int errorCode = downloadParams.getErrorCode();

        final DownloadInfo downloadInfo = new DownloadInfo(packageName, status, percent, totalLength, speed, errorCode);
        if (isValid(downloadInfo)) {
            return downloadInfo;
        }
        return null;
    }
    /**
     * Only the package name is checked; status, percent and the other fields are accepted as they
     * are.
     */
    protected static boolean isValid(DownloadInfo downloadInfo){
        if (downloadInfo == null){
            return false;
        }
        if (TextUtils.isEmpty(downloadInfo.getPkgName())){
            return false;
        }
        return true;
    }
    /**
     * Same as buildFullRequest with no title, referring package or payload.
     */
    public static Map<String, Object> buildRequestParams(String pkg, int status, DownloadConfig config) {
        return buildFullRequest(pkg, null, status, null, null, config);
    }
    /**
     * Writes into the map returned by request.getParams() and returns that same map. Scheme, host
     * and path are always overwritten. Key, secret and mk from the config replace the request's
     * values only when non-empty, so a config with an empty secret keeps the request's own secret.
     */
    public static Map<String, Object> buildRequestFromMap(DownloadRequest request, DownloadConfig config){
    	Map<String, Object> params = request.getParams();

        UriParams paramsRequest = UriParams.wrap(params);
        paramsRequest.setScheme("oaps");
        paramsRequest.setHost("mk");
        paramsRequest.setPath(config == null || config.isDtRequired() ? "/dl/v2" : "/dl/x");

		// values from the config override those already in the request
        final DownloadParams downloadParams = DownloadParams.wrap(params);
        final String sessionKey = config == null ? null : config.getKey();
        final String secret = config == null ? null : config.getSecret();
        final String mk = config == null ? null : config.getMk();
        if (!TextUtils.isEmpty(sessionKey)) {
            downloadParams.setKey(sessionKey);
        }
        if (!TextUtils.isEmpty(secret)) {
            downloadParams.setSecret(secret);
        }
        if (!TextUtils.isEmpty(mk)) {
            downloadParams.setMk(mk);
        }
        return params;
	}


	@Deprecated
    public static Map<String, Object> buildLegacyRequest(String pkg, int status, final String refPkg, DownloadConfig config) {
        return buildFullRequest(pkg, null, status, refPkg, null, config);
    }

	@Deprecated
    public static Map<String, Object> buildFullRequest(String pkg, final String title, int status, final String refPkg, final String payload, DownloadConfig config) {
        final Map<String, Object> params = new HashMap<String, Object>();
        final UriParams paramsRequest = UriParams.wrap(params);

        paramsRequest.setScheme("oaps");
        paramsRequest.setHost("mk");
        paramsRequest.setPath(config == null || config.isDtRequired() ? "/dl/v2" : "/dl/x");

        // values set later override earlier ones
        final DownloadParams downloadParams = DownloadParams.wrap(params);
        downloadParams.setStatus(status);
        if (!TextUtils.isEmpty(title)) {
            downloadParams.setTitle(title);
        }
        final String sessionKey = config == null ? null : config.getKey();
        final String secret = config == null ? null : config.getSecret();
        final String mk = config == null ? null : config.getMk();
        if (!TextUtils.isEmpty(sessionKey)) {
            downloadParams.setKey(sessionKey);
        }
        if (!TextUtils.isEmpty(secret)) {
            downloadParams.setSecret(secret);
        }
        if (!TextUtils.isEmpty(mk)) {
            downloadParams.setMk(mk);
        }
        downloadParams.setPkgName(pkg);
        if (!TextUtils.isEmpty(refPkg)) {
            downloadParams.setRefPkg(refPkg);
        }
        if (!TextUtils.isEmpty(payload)) {
            downloadParams.setPayload(payload);
        }
        return params;
    }

    /**
     * Unlike buildFullRequest, key and secret are set even when null or empty. Title, redirect and
     * maxCount are added only for the /dl/v2 path, so with isDtRequired false only the URI parts,
     * status, key and secret are set.
     */
    protected static Map<String, Object> buildInternalRequest(final String title, boolean redirect, int maxCount, final String key, final String secret, boolean isDtRequired) {
        final Map<String, Object> params = new HashMap<String, Object>();
        final UriParams paramsRequest = UriParams.wrap(params);

        paramsRequest.setScheme("oaps");
        paramsRequest.setHost("mk");
        paramsRequest.setPath(isDtRequired ? "/dl/v2" : "/dl/x");

        final DownloadParams downloadParams = DownloadParams.wrap(params);
        downloadParams.setStatus(5);

        // add custom params for non /dl/x
        if (isDtRequired) {
            if (!TextUtils.isEmpty(title)) {
                downloadParams.setTitle(title);
            }
            downloadParams.setRedirect(redirect);
            downloadParams.setMaxCount(maxCount);
        }
        downloadParams.setKey(key);
        downloadParams.setSecret(secret);
        return params;
    }

    /**
     * A null config yields null; otherwise each config field is unpacked into
     * buildInternalRequest.
     */
    public static Map<String, Object> buildRequest(DownloadConfig downloadConfig) {
        if (downloadConfig == null) {
            return null;
        }
        return buildInternalRequest(downloadConfig.getTitle(), downloadConfig.isRedirect(), downloadConfig.getMaxCount(), downloadConfig.getKey(), downloadConfig.getSecret(), downloadConfig.isDtRequired());
    }

    /**
     * Targets /dl/rdt whatever the config, and sets no status. Key, package and secret are always
     * set; imei and imsi only when non-empty.
     */
    public static Map<String, Object> buildRdtRequest(final String pkg, final String imei, final String imsi,
                                                      final String key, String secret) {
        final Map<String, Object> params = new HashMap<String, Object>();
        final UriParams paramsRequest = UriParams.wrap(params);

        paramsRequest.setScheme("oaps");
        paramsRequest.setHost("mk");
        paramsRequest.setPath("/dl/rdt");

        final UrlParams downloadParams = UrlParams.wrap(params);
        downloadParams.setKey(key);

        downloadParams.setPkgName(pkg);
        if (!TextUtils.isEmpty(imei)) {
            downloadParams.setImei(imei);
        }
        if (!TextUtils.isEmpty(imsi)) {
            downloadParams.setImsi(imsi);
        }
        downloadParams.setSecret(secret);

        return params;
    }

    /**
     * The URI path is /support, and the download path chosen by dtRequired is carried separately
     * through TypeParams, next to key and secret.
     */
    protected static Map<String, Object> buildSupportRequest(String cpackage, String key, String secret, boolean dtRequired) {
        final Map<String, Object> params = new HashMap<String, Object>();

        final UriParams paramsRequest = UriParams.wrap(params);
        paramsRequest.setScheme("oaps");
        paramsRequest.setHost("mk");
        paramsRequest.setPath("/support");

        final TypeParams typeParams = TypeParams.wrap(params);
        typeParams.setKey(key);
        typeParams.setSecret(secret);
        typeParams.setPath(dtRequired ? "/dl/v2" : "/dl/x");

        return params;
    }
}
