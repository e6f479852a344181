// Stand-in for the oaps market SDK's download API (callers: MarketApiHolder, MarketDownloadManager
// and MarketHelper).
// The market's download service can't be had here: support() answers false, so callers keep their
// own download path, and a started request is reported back as failed (-10001, FAIL_DEFAULT) to the
// registered listeners.
package com.fenrenia.oaps.api.download;

import android.content.Context;
import android.util.Log;

import com.fenrenia.oaps.api.callback.a_2;

import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadApi {
    private static final String TAG = "oaps_sdk";
    public static final int CODE_UNSUPPORTED = -1;
    public static final int FAIL_DEFAULT = -10001;

    private static final DownloadApi INSTANCE = new DownloadApi();

    private final CopyOnWriteArrayList<g_2> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<a_2> callbacks = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile DownloadConfig config;
    private volatile boolean debuggable;

    DownloadApi() {
    }

    public static DownloadApi getInstance() {
        return INSTANCE;
    }

    public DownloadApi init(Context context, DownloadConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        return this;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    /** No market download service here. */
    public boolean support() {
        return false;
    }

    public void register(g_2 listener, a_2 callback) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void start(DownloadRequest request) {
        answer("start", request.getPkgName());
        DownloadInfo info = new DownloadInfo();
        info.setPkgName(request.getPkgName());
        info.setStatus(DownloadStatus.FAILED.index());
        info.setErrorCode(FAIL_DEFAULT);
        for (g_2 listener : listeners) {
            listener.onChange(info);
        }
    }

    public void pause(String pkgName) {
        answer("pause", pkgName);
    }

    public void cancel(String pkgName) {
        answer("cancel", pkgName);
    }

    public void sync(String pkgName) {
        answer("sync", pkgName);
    }

    private void answer(String action, String pkgName) {
        if (debuggable) {
            Log.d(TAG, action + " " + pkgName + ": no market download service");
        }
        a_2.a_3 response = new a_2.a_3(CODE_UNSUPPORTED, pkgName);
        for (a_2 callback : callbacks) {
            callback.onResponse(response);
        }
    }
}
