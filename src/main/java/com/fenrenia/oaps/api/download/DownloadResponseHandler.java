/*
 * Receives responses to download requests and keeps a content observer and the local download
 * cache in step with them. onResponse switches on the request's download type. Types 1, 2, 3, 5
 * and 7 read a URI from the response and register a DownloadContentObserver on it. Type 4 parses
 * query rows and merges them into DownloadController, and type 6 unregisters the observer and
 * quits its background thread. One process-wide instance comes from getInstance. The observer, the
 * URI it watches and its Handler are shared state that registerObserver, createObserver and
 * stopObserving change together.
 */
package com.fenrenia.oaps.api.download;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.fenrenia.oaps.DownloadContentObserver;
import com.fenrenia.oaps.DownloadController;
import com.fenrenia.oaps.DownloadParams;
import com.fenrenia.oaps.OapsUtils;
import com.fenrenia.oaps.core.util.log.OapsLog;
import com.fenrenia.oaps.api.callback.ResponseListener;
import com.fenrenia.oaps.params.ResponseInfo;
import com.fenrenia.oaps.params.refer.RequestWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadResponseHandler implements ResponseListener {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object; once
     * an instance exists, the Context passed to later calls is ignored.
     */
    private static volatile DownloadResponseHandler instance;
    private static final Object lock = new Object();
    public Context context = null;
    private ContentObserver contentObserver = null;
    private String lastUri = null;
    private boolean isolatedDownload = false;
    /**
     * Created lazily by ensureHandler on its own HandlerThread. stopObserving quits that looper
     * and clears this field, so the next registration starts a fresh thread.
     */
    private Handler handler = null;

    public DownloadResponseHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadResponseHandler getInstance(Context context) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new DownloadResponseHandler(context);
                }
            }
        }
        return instance;
    }

    private Handler ensureHandler() {
        if (null == handler) {
            synchronized (lock) {
                if (null == handler) {
                    HandlerThread thread = new HandlerThread("oaps_download" + hashCode());
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    public void setIsolatedDownload(boolean isolatedDownload) {
        this.isolatedDownload = isolatedDownload;
    }

    /**
     * Unregisters the current observer before building a new one but does not store the result;
     * registerObserver assigns and registers it.
     */
    private ContentObserver createObserver(String key, String secret, String basePkg) {
        if (isObserving()) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
        return new DownloadContentObserver(this, ensureHandler(), key, secret, basePkg);
    }

    private void stopObserving() {
        if (isObserving()) {
            lastUri = null;
            context.getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
            handler.getLooper().quit();
            handler = null;
        }
    }

    @Override
    public void onResponse(Map<String, Object> params, Cursor cursor) {
        RequestWrapper wrapper = RequestWrapper.wrapper(params);
        // Download types other than 1 to 7 match no case and are ignored.
        switch (wrapper.getDownloadType()) {
            case 1:
            case 2:
            case 3:
            case 7: {
                registerObserver(wrapper, cursor);
                break;
            }

            case 4: {
                String pkgName = wrapper.getPkgName();
                if (OapsLog.isDebugable()) {
                    OapsLog.d("oaps_sdk_download", "query: " + pkgName);
                }
                handleQueryResult(pkgName, cursor);
                break;
            }

            case 5:
                registerObserver(wrapper, cursor);
                break;

            case 6: {
                OapsLog.d("oaps_sdk_download", "unregister: ");
                stopObserving();
                break;
            }
        }
    }

    protected boolean isObserving() {
        return null != contentObserver;
    }


    private boolean registerObserver(RequestWrapper wrapper, Cursor inCursor) {
        // Only the first row is read. The response code must be 1 and the content a String, or the
        // method returns false and leaves the current observer in place.
        ResponseInfo responseInfo = ResponseInfo.wrapper(OapsUtils.firstResult(OapsUtils.readAllRows(inCursor)));
        OapsLog.d("oaps_sdk_download", "req: " + wrapper.getDownloadType() + " resp:" + responseInfo.getCode() + "_" + responseInfo.getContent());
        if (1 != responseInfo.getCode()) {
            return false;
        }

        Object content = responseInfo.getContent();
        if (null == content || !(content instanceof String)) {
            return false;
        }

        String uri = (String) content;
        OapsLog.d("oaps_sdk_download", "register: " + uri + " from: " + wrapper.getDownloadType());
        // && binds tighter than ||, so a new observer is registered when the URI is non-empty and
        // differs from lastUri, or whenever no observer exists. For example, with lastUri "a", a
        // response of "a" is skipped while an observer exists.
        if (!TextUtils.isEmpty(uri) && !uri.equals(lastUri) || null == contentObserver) {
            contentObserver = createObserver(wrapper.getEnterId(), wrapper.getSecret(), wrapper.getBasePkg());
            try {
                lastUri = uri;
                context.getContentResolver().registerContentObserver(Uri.parse(uri), true, contentObserver);
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
                contentObserver = null;
                lastUri = null;
            }
        }
        return false;
    }

    /**
     * Returns null for a null cursor; otherwise it reads all rows, closes the cursor and converts
     * the rows. An empty pkgName merges every entry into the cache. A given pkgName caches only
     * the entry under that key, but all converted entries are still returned.
     */
    public Map<String, DownloadListener2> handleQueryResult(String pkgName, Cursor cursor) {
        if (null == cursor) {
            return null;
        }
        List<Map<String, Object>> infos = OapsUtils.readAllRows(cursor);

        try {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Map<String, DownloadListener2> downloadInfos = DownloadParams.toDownloadInfoMap(infos);
        if (TextUtils.isEmpty(pkgName)) {
            cacheResults(downloadInfos);
        } else {
            cacheResult(pkgName, null != downloadInfos ? downloadInfos.get(pkgName) : null);
        }
        return downloadInfos;
    }

    protected void cacheResults(Map<String, DownloadListener2> cache) {
        if (cache != null) {
            for (Map.Entry<String, DownloadListener2> entry : cache.entrySet()) {
                if (OapsLog.isDebugable()) {
                    OapsLog.d("oaps_sdk_download", "map cache: " + entry.getKey() + "_" + ((null == entry.getValue()) ? null : entry.getValue().toString()));
                }
            }
            // Keys already in the local snapshot are updated and the rest inserted, updates first.
            // For example, snapshot {a} and cache {a, b} update a and insert b.
            Map<String, DownloadListener2> localData = DownloadController.getInstance().snapshot();
            Map<String, DownloadListener2> insertMap = new HashMap<>();
            Map<String, DownloadListener2> updateMap = new HashMap<>();
            if (cache != null && cache.size() > 0) {
                for (String key : cache.keySet()) {
                    if (null != localData && localData.containsKey(key)) {
                        updateMap.put(key, cache.get(key));
                    } else {
                        insertMap.put(key, cache.get(key));
                    }
                }
            }
            DownloadController.getInstance().updateAll(updateMap);
            DownloadController.getInstance().putAll(insertMap);

        }
    }

    protected void cacheResult(String pkgName, DownloadListener2 downloadInfo) {
        if (OapsLog.isDebugable()) {
            OapsLog.d("oaps_sdk_download", "cache: " + pkgName + "_" + ((downloadInfo == null) ? null : downloadInfo.toString()));
        }
        // A missing entry leaves the cache untouched; a present one always goes through update,
        // even when the package is not cached yet.
        if (null != downloadInfo) {
            DownloadController.getInstance().update(pkgName, downloadInfo);
        }
    }

    protected void sendSyncRequest(Context context,
                                   String pkgName,
                                   String key,
                                   String secret,
                                   String basePkg,
                                   ResponseListener callback) {
        // A fresh config is built on each call, with the isolated flag taken from this handler as
        // set by setIsolatedDownload.
        DownloadConfig config = new DownloadConfig()
                .setKey(key)
                .setSecret(secret)
                .setBasePkg(basePkg)
                .setIsolatedDownload(isolatedDownload);

        Map<String, Object> params = DownloadParams.buildDownloadParams(pkgName, 4, config);
        // Without a context, key or secret, nothing is sent; the callback instead receives the
        // request params turned into a cursor by toMatrixCursor.
        if (null == context || TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            ResponseInfo.wrapper(new HashMap<String, Object>())
                    .setCode(-8)
                    .setContent("error: key: " + key + " secret: " + secret);
            if (null != callback) {
                callback.onResponse(params, OapsUtils.toMatrixCursor(params));
            }
        } else {
            // Sends the type 4 query. When DownloadClient.sync passes this handler as callback,
            // the response comes back through onResponse case 4 into handleQueryResult.
            OapsUtils.insert(context, DownloadParams.buildDownloadParams(pkgName, 4, config), callback);
        }
    }

    /**
     * Query download info
     */
    public Cursor queryCursor(Context context, String pkgName, String key, String secret, String basePkg) {
        // Returns null without querying when context, key or secret is missing; otherwise it runs
        // the same type 4 query as sendSyncRequest directly.
        if (null == context || TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            return null;
        } else {
            return OapsUtils.queryWithLog(context, DownloadParams.buildDownloadParams(pkgName, 4,
                    new DownloadConfig()
                            .setKey(key)
                            .setSecret(secret)
                            .setBasePkg(basePkg)
                            .setIsolatedDownload(isolatedDownload)));
        }
    }


}
