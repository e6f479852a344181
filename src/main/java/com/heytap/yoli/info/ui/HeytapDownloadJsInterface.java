/*
 * Bridges an H5 page and the app-market download service. download, onSync and queryDownloadState
 * only act when the page URL and, if set, the referer URL pass the domain whitelist. Page JSON is
 * parsed into DownloadRequest or DownloadTaskInfo and handed to a MarketAppDownloadClient that is
 * created on first use. The client keeps one listener per package with MarketDownloadManager;
 * status updates are mapped to this class's integer states and pushed back through
 * oppoDownload.sync(...) via evaluateJavascript. onDestroy must be called to unregister those
 * listeners.
 */
package com.heytap.yoli.info.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.GuardedBy;
import androidx.annotation.IntDef;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownPos;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.detail.ui.ad.market.DownloadListener2;
import com.heytap.yoli.detail.ui.ad.market.MarketApiHolder;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.utils.DomainWhiteList;
import com.heytap.yoli.utils.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 封装H5页面js与应用市场的交互
 */
public class HeytapDownloadJsInterface {

    /**
     * These integers are the state protocol shared with the page: onSync receives them and sync
     * sends them back.
     */
    private static final int DOWNLOADING = 1;// 下载中
    private static final int PAUSED_STATE = 2;// 暂停
    private static final int RESUMED = 3;// 恢复
    private static final int DOWNLOADED = 4;// 下载完成，任务结束
    private static final int CANCELED = 5;// 取消
    private static final int INSTALLING_STATE = 6;// 安装中
    private static final int INIT = 0;
    private static final int INSTALLED_STATE = 7;
    private static final int FAILED = 8;
    private static final int START = 9;// 已开始

    private static final String JS_NAME = "oppoDownload";

    /**
     * Locale.US keeps the decimal point a dot; pkg "a.b", status 1 and progress 12.5 give
     * oppoDownload.sync('{"pkg":"a.b"}',1,12.500000).
     */
    private static final String SYNC_SCRIPT_FORMAT = JS_NAME + ".sync('%s',%d,%f)";

    @IntDef({INIT, DOWNLOADING, PAUSED_STATE, RESUMED, DOWNLOADED,
        CANCELED, INSTALLING_STATE, INSTALLED_STATE, FAILED, START}
    )
    @Retention(RetentionPolicy.SOURCE)
    @interface DownloadState {
    }

    private static final String TAG = "OppoDownloadJsInterface";
    private static final String URL_KEY = "url";
    private static final String PKG_KEY = "pkg";
    private static final String STATUS_KEY = "status";
    private static final String PROGRESS_KEY = "progress";

    private final WebView mWebView;
    private String mUrl;
    private String refererUrl;
    private MarketAppDownloadClient marketClient;

    public HeytapDownloadJsInterface(WebView view) {
        mWebView = view;
        mUrl = view != null ? view.getUrl() : "";
        refererUrl = null;
    }

    /**
     * Both values feed the whitelist checks, so they should be set before the page starts calling
     * the bridge.
     */
    public void setUrl(String url, String refererUrl) {
        mUrl = url;
        this.refererUrl = refererUrl;
    }

    private boolean checkJumpUrl() {
        // True when there is no referer or the referer is itself whitelisted.
        return TextUtils.isEmpty(refererUrl) || DomainWhiteList.isInWhiteList(refererUrl);
    }

    /**
     * Pushes the current state of every tracked package to the page; does nothing before the
     * client exists.
     */
    private void resumeTaskState() {
        if (marketClient != null) {
            marketClient.checkAllTaskState();
        }
    }

    /**
     * 下载请求,携带数据进行应用适配
     *
     * @param json json数据
     */
    @JavascriptInterface
    public void download(String json) {
        // Both the page URL and the referer must pass, otherwise the call is logged and dropped.
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            CommonLog.i(TAG, "download: domain is not in white list = %s", mUrl);
            return;
        }
		CommonLog.i(TAG, "download: json = %s", json);
        DownloadRequest request = new DownloadRequest().parseFromJson(json);
        // isValid() returns true only when neither pkg nor url was parsed, so only such requests
        // are dropped here.
        if (request.isValid()) {
            CommonLog.e(TAG, "download: wrong params!!");
            return;
        }
        checkMarketAppClient();
        marketClient.download(request);
    }

    /**
     * 下载同步协议
     *
     * @param json  数据
     * @param state 状态
     */
    @JavascriptInterface
    public void onSync(String json, int state) {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            CommonLog.i(TAG, "onSync: domain is not in white list = %s", mUrl);
            return;
        }
        CommonLog.i(TAG, "onSync: json = %s, state = %s", json, state);
        DownloadRequest request = new DownloadRequest().parseFromJson(json);
        if (request.isValid()) {
            CommonLog.e(TAG, "onSync: wrong params!!");
            return;
        }
        checkMarketAppClient();
        marketClient.onSync(request, state);
    }

    @JavascriptInterface
    public String queryDownloadState(String json) {
        CommonLog.i(TAG, "queryDownloadState: json = %s", json);
        List<DownloadTaskInfo> taskInfoList = new ArrayList<>();
        // A rejected page gets a one-item array with empty url and pkg, status -1 and progress 0,
        // never an error.
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            CommonLog.i(TAG, "queryDownloadState: domain is not in white list = %s", mUrl);
            taskInfoList.add(new DownloadTaskInfo("", "", -1, 0));
            return buildResponseData(taskInfoList);
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            // An empty query array yields the same single placeholder entry.
            if (jsonArray.length() <= 0) {
                taskInfoList.add(new DownloadTaskInfo("", "", -1, 0));
            }
            taskInfoList.addAll(parseFromJson(jsonArray));
            return buildResponseData(taskInfoList);
        } catch (JSONException e) {
            CommonLog.w(TAG, "queryDownloadState.invalid json array");
            taskInfoList.clear();
            taskInfoList.add(new DownloadTaskInfo("", "", -1, 0));
            return buildResponseData(taskInfoList);
        }
    }

    /**
     * Skips elements that are not objects; each object is filled in with its live state, which can
     * also register a listener for a running or paused download.
     */
    private Collection<? extends DownloadTaskInfo> parseFromJson(JSONArray jsonArray) {
        List<DownloadTaskInfo> list = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                DownloadTaskInfo taskInfo = DownloadTaskInfo.fromJson(jsonObject);
                checkMarketAppClient();
                marketClient.queryState(taskInfo);
                list.add(taskInfo);
            }
        }
        return list;
    }

    /**
     * 是否支持内联下载
     *
     * @return true为支持,false为不支持
     */
    @JavascriptInterface
    public boolean supportMarkDownload() {
        // Also checked inside the client, so download and queryState obey the same market
        // capability flag.
        return MarketApiHolder.INSTANCE.isApkDownInlineSupport();
    }

    public void onDestroy() {
        if (marketClient != null) {
            marketClient.onDestroy();
        }
    }

    /**
     * Builds the sync call script and runs it in the page; status and progress are passed as
     * separate arguments beside the JSON.
     */
    private void sync(String pkg, @DownloadState int status, float progress) {
        CommonLog.d(TAG, "sync: pkg = %s, state = %s, progress = %s", pkg, status, progress);
        String data = createSyncJson(pkg);
        if (StringUtils.isNonEmpty(data)) {
            String script = String.format(Locale.US, SYNC_SCRIPT_FORMAT, data, status, progress);
            mWebView.evaluateJavascript(script, null);
        }
    }

    /**
     * The JSON carries only the package; with a JSONException it still returns "{}", so the
     * non-empty check in sync passes.
     */
    private String createSyncJson(String pkg) {
        JSONObject object = new JSONObject();
        try {
            object.put(PKG_KEY, pkg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @DownloadState
    private int convertStats(DownStatus status) {
        switch (status) {
            case FAILED:
            case CANCEL:
            case UNINITIALIZED:
                return INIT;
            case RUNNING:
                return DOWNLOADING;
            case PAUSED:
                return PAUSED_STATE;
            case FINISHED:
                return DOWNLOADED;
            case INSTALLING:
                return INSTALLING_STATE;
            case INSTALLED:
                return INSTALLED_STATE;
            default:
                return INIT;
        }
    }

    /**
     * Writes each non-null entry as {"url","pkg","status","progress"} in a JSON array; on a
     * JSONException it returns an empty string.
     */
    private String buildResponseData(List<DownloadTaskInfo> list) {
        JSONStringer jsonStringer = new JSONStringer();
        try {
            jsonStringer.array();
            for (DownloadTaskInfo info : list) {
                if (info == null) {
                    continue;
                }
                jsonStringer.object();
                jsonStringer.key(URL_KEY).value(info.url);
                jsonStringer.key(PKG_KEY).value(info.pkg);
                jsonStringer.key(STATUS_KEY).value(info.status);
                jsonStringer.key(PROGRESS_KEY).value(info.progress);
                jsonStringer.endObject();
            }
            jsonStringer.endArray();
            return jsonStringer.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Creates the client once, with the WebView's context, so it needs a non-null WebView here.
     */
    private void checkMarketAppClient() {
        if (marketClient == null) {
            marketClient = new MarketAppDownloadClient(mWebView.getContext());
        }
    }

    public String getJsName() {
        return JS_NAME;
    }

    /**
     * Holds the fields of one page download or sync request; keys are pkg, url, size, traceId,
     * channelId, tk_con and tk_ref.
     */
    private class DownloadRequest {
        String pkgName; // 包名
        String mUrl; // 下载地址
        long mSize;
        String traceId;
        String mChannelId;
        String tkCon;
        String tkRef;

        public DownloadRequest() {
        }

        public DownloadRequest parseFromJson(String json) {
            try {
                // On malformed JSON the exception is printed and the fields stay null or 0, and
                // the same object is still returned.
                JSONObject json1 = new JSONObject(json);
                pkgName = JsonUtils.getString(json1, PKG_KEY);
                mUrl = JsonUtils.getString(json1, URL_KEY);
                mSize = JsonUtils.getInt(json1, "size");
                traceId = JsonUtils.getString(json1, "traceId");
                mChannelId = JsonUtils.getString(json1, "channelId");
                tkCon = JsonUtils.getString(json1, "tk_con");
                tkRef = JsonUtils.getString(json1, "tk_ref");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        public boolean isValid() {
            return !StringUtils.isNonEmpty(pkgName) && !StringUtils.isNonEmpty(mUrl);
        }
    }

    /**
     * status starts at -1 so an entry that no state query changes is reported as unknown with 0
     * progress.
     */
    static class DownloadTaskInfo {
        String url;
        String pkg;
        int status = -1;
        float progress = 0;

        public DownloadTaskInfo() {
        }

        public DownloadTaskInfo(String url, String pkg, int status, float progress) {
            this.url = url;
            this.pkg = pkg;
            this.status = status;
            this.progress = progress;
        }

        /**
         * Reads only url and pkg; status and progress are filled in later by queryState.
         */
        static DownloadTaskInfo fromJson(JSONObject json) {
            DownloadTaskInfo taskInfo = new DownloadTaskInfo();
            taskInfo.url = json.optString(URL_KEY);
            taskInfo.pkg = json.optString(PKG_KEY);
            return taskInfo;
        }
    }

    /**
     * Wraps MarketDownloadManager for one page and tracks, per package name, the listener that
     * forwards that package's progress to the page.
     */
    private class MarketAppDownloadClient {

        private final Context mContext;

        @GuardedBy("mLockPkgList")
        private final Map<String/* pkg */, DownloadListener2> listeners = new HashMap<>();
        /**
         * Lock for every access to listeners, including the checks in queryState and the clear in
         * onDestroy.
         */
        private final Object listenerLock = new Object();

        public MarketAppDownloadClient(Context context) {
            mContext = context;
        }

        public void download(DownloadRequest request) {
            String pkgName1 = request.pkgName;
            CommonLog.i("MarketAppDownloadClient", "download.pkgName=%s", pkgName1);
            if (TextUtils.isEmpty(pkgName1)) {
                CommonLog.w("MarketAppDownloadClient", "refuse download for package name is empty");
                return;
            }
            // Without inline market support nothing starts and no listener is added.
            if (!supportMarkDownload()) {
                CommonLog.w("MarketAppDownloadClient", "refuse download for market not support");
                return;
            }
            // The listener is set up before the download starts, so the first progress updates
            // reach the page.
            checkRegisterListener(pkgName1);
            MarketDownloadManager.instance.download(pkgName1, DownPos.N_DETAIL.toString(), "",
                    request.mChannelId, request.traceId, request.tkCon, request.tkRef);
        }

        /**
         * Adds a listener for pkgName only if none exists, then, on the main thread, registers it
         * with the manager and sends START with 0 progress to the page.
         */
        private void checkRegisterListener(final String pkgName) {
            synchronized (listenerLock) {
                if (!listeners.containsKey(pkgName)) {
                    listeners.put(pkgName, new DownloadListener2() {

                        @Override
                        public void onUpdate(ApkDownInfo apkDownInfo) {
                            onUpdateImp(apkDownInfo);
                        }

                        @Nullable
                        @Override
                        public String getPkgName() {
                            return pkgName;
                        }

                        @Override
                        public void refreshState(ApkDownInfo apkDownInfo) {
                            // Refresh requests go through the same status mapping as normal
                            // updates.
                            onUpdate(apkDownInfo);
                        }

                        @Override
                        public void onDownloadStart() {
                            sync(pkgName, START, 0);
                        }
                    });
                }
            }
            final DownloadListener2 listener;
            synchronized (listenerLock) {
                listener = listeners.get(pkgName);
            }
            if (listener != null) {
                AppExecutors.runOnMainThread(new NamedTask("checkRegisterListener") {
                    @Override
                    protected void execute() {
                        MarketDownloadManager.instance.registerListener(listener);
                        listener.onDownloadStart();
                    }
                });
            }
        }

        public void onSync(DownloadRequest request, int state) {
            processRequest(request, state);
        }

        /**
         * state is the state the page currently shows: INIT or RESUMED starts the download,
         * DOWNLOADING or PAUSED_STATE pauses it, INSTALLED_STATE opens the app, and any other
         * value is logged and ignored.
         */
        private void processRequest(DownloadRequest request, int state) {
            MarketDownloadManager manager = MarketDownloadManager.instance;
            String pkgName = request.pkgName;
            switch (state) {
                case INIT:
                case RESUMED:
                    // 初始状态-->开始下载
                    // 恢复下载-->开始下载
                    manager.downloadWithPkgName(pkgName, request.traceId, request.tkCon, request.tkRef);
                    break;
                case PAUSED_STATE:
                case DOWNLOADING:
                    // 暂停下载
                    manager.pause(pkgName);
                    break;
                case INSTALLED_STATE:
                    // 安装完成调起第三方应用
                    launchApp(pkgName);
                    break;
                case DOWNLOADED:
                case CANCELED:
                case INSTALLING_STATE:
                case FAILED:
                default:
                    // 以上状态不处理
                    CommonLog.w("MarketAppDownloadClient", "processRequest.ignore state=%d", state);
                    break;
            }
        }

        /**
         * Turns one market update into a sync call; failures, cancels and uninitialized tasks
         * reset the page to INIT with 0 progress, and null updates are ignored.
         */
        private void onUpdateImp(ApkDownInfo apkDownInfo) {
            if (apkDownInfo == null) {
                return;
            }
            final DownStatus status = apkDownInfo.getStatus();
            float percent = apkDownInfo.getCurrentPercent();
            CommonLog.v("MarketAppDownloadClient", "onDownloadStatusChanged.status=%s,percent=%s", status, percent);
            String pkgName = apkDownInfo.getPkgName();
            switch (status) {
                case UNINITIALIZED:
                case FAILED:
                case CANCEL:
                    sync(pkgName, INIT, 0);
                    break;
                case PAUSED:
                    sync(pkgName, PAUSED_STATE, percent);
                    break;
                case FINISHED:
                    sync(pkgName, DOWNLOADED, percent);
                    break;
                case INSTALLING:
                    sync(pkgName, INSTALLING_STATE, percent);
                    break;
                case INSTALLED:
                    sync(pkgName, INSTALLED_STATE, percent);
                    break;
                case RUNNING:
                    sync(pkgName, DOWNLOADING, percent);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills taskInfo in place. Without market support it is -1 and 0. An installed app always
         * reports 100 and INSTALLED_STATE, whatever the manager says. With no manager record it
         * keeps its defaults.
         */
        @SuppressLint("WrongConstant")
        public void queryState(DownloadTaskInfo taskInfo) {
            if (!supportMarkDownload()) {
                taskInfo.status = -1;
                taskInfo.progress = 0;
            } else {
                ApkDownInfo apkDownInfo = MarketDownloadManager.instance.queryState(taskInfo.pkg);
                if (AppInfoUtils.isApkInstalled(mContext, taskInfo.pkg)) {
                    taskInfo.progress = 100;
                    taskInfo.status = INSTALLED_STATE;
                } else if (apkDownInfo != null) {
                    if (apkDownInfo.getStatus() == DownStatus.RUNNING || apkDownInfo.getStatus() == DownStatus.PAUSED) {
                        // checkRegisterListener takes listenerLock again, which works because Java
                        // monitors are reentrant.
                        synchronized (listenerLock) {
                            if (!listeners.containsKey(taskInfo.pkg)) {
                                checkRegisterListener(taskInfo.pkg);
                            }
                        }
                    }
                    float percent = apkDownInfo.getCurrentPercent();
                    // An INSTALLED record reports 0 progress, not its percent.
                    taskInfo.progress = DownStatus.INSTALLED == apkDownInfo.getStatus()
                            ? 0
                            : percent;
                    taskInfo.status = convertStats(apkDownInfo.getStatus());
                }
            }
        }

        /**
         * Replays each tracked package's current manager state through onUpdateImp, skipping
         * packages the manager has no record for.
         */
        public void checkAllTaskState() {
            for (String pkg : listeners.keySet()) {
                ApkDownInfo apkDownInfo = MarketDownloadManager.instance.queryState(pkg);
                if (apkDownInfo != null) {
                    onUpdateImp(apkDownInfo);
                }
            }
        }

        /**
         * Unregisters every listener, then empties the map so a later download registers a new
         * one.
         */
        public void onDestroy() {
            MarketDownloadManager.instance.unRegisterListener(listeners.values());
            synchronized (listenerLock) {
                listeners.clear();
            }
        }
    }

    // 调起应用
    private void launchApp(String pkgName) {
        AppExecutors.runOnMainThread(new NamedTask("launchApp") {
            @Override
            protected void execute() {
                AppInfoUtils.openApp(mWebView.getContext(), pkgName);
            }
        });
    }
}
