/*
 * Keeps a set of downloadable static files in step with a server-provided list and delivers each
 * file's text to the callback registered for its key. Each poll does one of two things. If the
 * last successful list request is older than a clamped gap, it requests the list online; otherwise
 * it re-parses the list saved on disk. Both paths go through parseStaticFileList, which starts
 * downloads for registered keys whose sign changed or whose file is missing, and deletes files of
 * registered keys the list no longer names. A download is checked by comparing the MD5 of its body
 * with the sign. It is saved, together with its sign and time in preferences, only when the
 * callback accepts it.
 */
package com.heytap.mid_kit.common.utils.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.AssetFileUtils;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.polltask.BasePollTask;
import com.heytap.mid_kit.common.utils.AndroidFileUtils;
import com.heytap.mid_kit.common.utils.FileUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.dynamic.DynamicEntryCache;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.sp.SharedPrefsManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StaticFileManager extends BasePollTask {
    private static final String TAG = "StaticFile";

    static final String PREFS_NAME = "pref_static_file";
    /**
     * Resolves to "StaticFile.list.last_req_time", the time of the last successful online list
     * request, which shouldStartListRequest measures against.
     */
    private static final String LAST_REQ_TIME_KEY = StaticFileCallback.PREFIX + StaticFileKeys.LIST + ".last_req_time";
    /**
     * Resolves to "StaticFile.list.req_gap"; when absent, getListReqGap falls back to the
     * 15-minute default.
     */
    private static final String REQ_GAP_KEY = StaticFileCallback.PREFIX + StaticFileKeys.LIST + ".req_gap";

    private static final boolean VERBOSE_LOG = false;

    // 最小请求间隔，5分钟
    private static final long MIN_REQ_GAP2 = 5 * 60 * 1000;

    // 默认的成功请求检测间隔, 15分钟
    private static final long DEFAULT_REQ_GAP2 = 15 * 60 * 1000;

    /**
     * Per-key preference prefixes, e.g. the sign for the dynamic entrance lives under
     * "static_file.last_sign.my_tab_dynamic_entrance".
     */
    private static final String SIGN_KEY_PREFIX = "static_file.last_sign.";
    private static final String UPDATE_TIME_KEY_PREFIX = "static_file.update_time.";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile StaticFileManager instance = null;

    public static StaticFileManager getInstance() {
        if (instance == null) {
            synchronized (StaticFileManager.class) {
                if (instance == null) {
                    instance = new StaticFileManager(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Key-to-consumer map, locked on itself by register and by parseStaticFileList, which run on
     * different threads.
     */
    private final Map<String, StaticFileCallback> callbacks = new HashMap<>();
    /**
     * URLs with a download in flight, locked on itself.
     */
    private final List<String> pendingUrls = new ArrayList<>();
    private final File staticDir;
    private final StaticFileListApi listApi;
    /**
     * Built by the first fetch task that runs.
     */
    private OkHttpClient httpClient;

    private StaticFileManager(Context context) {
        super(context, TAG,
                SharedPrefsManager.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE),
                true, MIN_REQ_GAP2);

        staticDir = new File(mContext.getFilesDir(), "static");
        // The dynamic entrance consumer is registered at construction, so its file is tracked
        // before any module calls register.
        callbacks.put(StaticFileKeys.DYNAMIC_ENTRANCE_KEY, DynamicEntryCache.INSTANCE);
        listApi = YoliDomains.MAIN().service(StaticFileListApi.class);
    }

    /**
     * Ignores empty keys and null callbacks; registering a key again replaces its earlier
     * callback.
     */
    public void register(String key, StaticFileCallback c) {
        if (StringUtils.isEmpty(key) || c == null) return;

        CommonLog.d(TAG, "register key:%s, callback:%s",
                key, c);

        synchronized (callbacks) {
            callbacks.put(key, c);
        }
    }

    public boolean isLocalFileExist(String key) {
        File file = getFileByKey(key);
        return file != null && file.exists();
    }

    /**
     * Must run off the UI thread. Failure means a null file (empty key or unusable directory) or a
     * false return from c. On failure, the key's file, sign and update time are removed, along
     * with the list's last request time.
     */
    public boolean loadLocalData(String key, StaticFileCallback c) {
        if (AppExecutors.isMainThread()) {
            throw new IllegalStateException("Cannot call on UI thread.");
        }

        boolean loaded = false;

        File file = getFileByKey(key);
        if (file != null) {
            String sign = getLocalDataSign(key);
            // There is no exists check, so whatever checkToString yields for a missing file is
            // still passed on and the callback decides.
            String data = FileUtils.checkToString(file);
            loaded = c.onDataFetch(key, sign, data);
        }

        if (!loaded) {
            // 本地加载失败，删除本地缓存
            removeLocalData(key);
        }

        return loaded;
    }

    /**
     * Plain read of the saved file, with no sign, callback or cleanup; it returns null only when
     * no path can be built.
     */
    public String loadLocalData(String key) {
        File file = getFileByKey(key);
        if(null != file) {
            return AssetFileUtils.readFile(file);
        }

        return null;
    }

    /**
     * Removing LAST_REQ_TIME_KEY makes shouldStartListRequest read 0, which exceeds any gap, so
     * the next due poll fetches the list online. Returns true only when a file was actually
     * deleted.
     */
    public boolean removeLocalData(String key) {
        clearLastReqTime();

        prefs.edit()
                .remove(SIGN_KEY_PREFIX + key)
                .remove(UPDATE_TIME_KEY_PREFIX + key)
                .remove(LAST_REQ_TIME_KEY)
                .apply();

        File file = getFileByKey(key);
        return file != null && file.delete();
    }

    public File getLocalDataFile(String key) {
        return getFileByKey(key);
    }

    public String getLocalDataSign(String key) {
        return prefs.getString(SIGN_KEY_PREFIX + key, null);
    }

    @Override
    protected void onPollInit() {
        // At startup, with network, the saved list is re-applied from disk; no completion is
        // reported on this path.
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            updateStaticFileLocal(true);
        }
    }

    @Override
    protected void onPollRequest() {
        // While offline, the list request and the local re-parse are both skipped.
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            // 网路不可达时，不执行任何轮询的操作; 在后台线程修改perf
            AppExecutors.runOnWorkThread(new NamedTask("StaticFile-resetPollTime") {
                @Override
                protected void execute() {
                    clearLastReqTime();
                }
            });

            return;
        }

        // When the list is due, it is fetched online. Otherwise the saved list is re-parsed, so
        // missing or changed files still get downloaded. markRunning here is matched by
        // reportComplete(true) in updateStaticFileLocal(false).
        if (shouldStartListRequest()) {
            updateListOnline();
        } else {
            markRunning();
            AppExecutors.runOnDiskIO(new NamedTask("updateStaticFileLocal") {
                @Override
                protected void execute() {
                    updateStaticFileLocal(false);
                }
            });
        }
    }

    /**
     * The list is parsed, which starts downloads, before it is saved. The request time is recorded
     * only after a successful parse, so a null or empty list is neither written to disk nor
     * counted, and stays due on the next poll.
     */
    private void updateListOnline() {
        markRunning();

        CommonLog.d(TAG, "request static file list start...");

        // Every outcome reports completion: false on a failed parse or a stream error, true after
        // success.
        listApi.request().map(result -> {
            // 1.parse and notify
            if (!parseStaticFileList(result.second, false)) {
                reportComplete(false);
                return result;
            }

            // 2.async save to disk
            AppExecutors.runOnDiskIO(new NamedTask("SaveStaticFile:" + StaticFileKeys.LIST) {
                @Override
                protected void execute() {
                    File file = getFileByKey(StaticFileKeys.LIST);
                    if (file != null) {
                        // Stored as raw protobuf bytes, which updateStaticFileLocal reads back
                        // with parseFrom.
                        AndroidFileUtils.writeBytes(file, result.second.toByteArray());
                    }
                }
            });

            // 3.report result
            reportListRequestResult();
            // 4.reset poll task time
            reportComplete(true);

            return result;
        }).doOnError(throwable -> reportComplete(false))
       .subscribe();
    }

    // 启动时本地检查更新，当isStart = true
    private void updateStaticFileLocal(boolean isStart) {
        // At startup, a missing file or unparseable bytes call clearLastReqTime. On a regular poll
        // they are ignored. A list that parses but is empty simply makes parseStaticFileList
        // return false.
        File file = getFileByKey(StaticFileKeys.LIST);
        if (file != null && file.exists()) {
            // 认为local data是非法数据, 则需要重新请求静态文件信息；
            try {
                parseStaticFileList(PbStaticFileList.StaticFileList.parseFrom(FileUtils.checkToByteArray(file)), true);
            } catch (InvalidProtocolBufferException e) {
                if (isStart) {
                    clearLastReqTime();
                }
            }
        } else {
            if (isStart) {
                clearLastReqTime();
            }
        }

        // Only the poll path marked the task running, so only it reports completion, and always as
        // success.
        if (!isStart) {
            reportComplete(true);
        }
    }

    /**
     * Returns false only for a null or empty list, and true otherwise, however many downloads
     * start.
     */
    private boolean parseStaticFileList(PbStaticFileList.StaticFileList list, boolean local) {
        if (list == null) return false;

        String fromStr = local ? "local" : "online";
        List<PbStaticFileList.StaticFile> staticFiles = list.getFilesList();
        if (staticFiles == null || staticFiles.isEmpty()) {
            CommonLog.w(TAG, "parse %s failed. list is null or empty", fromStr);
            return false;
        }

        // delSet starts as every registered key; each listed key that has a callback is removed,
        // and files of the rest are deleted at the end. Example: callbacks {A, B} and list {A, C}.
        // C is skipped for lack of a callback, A is checked for download, and B's file is deleted.
        Set<String> delSet;
        synchronized (callbacks) {
            delSet = new HashSet<>(callbacks.keySet());
        }
        StaticFileCallback c;

        for (PbStaticFileList.StaticFile staticFile : staticFiles) {
            String key = staticFile.getKey();
            if (key == null || key.length() == 0) {
                continue;
            }

            synchronized (callbacks) {
                c = callbacks.get(key);
            }

            if (c == null) {
                // 模块还未实现这个文件的消费，过滤掉
                CommonLog.d(TAG, "parse %s. no module for key(%s)",
                        fromStr, key);
                continue;
            }

            delSet.remove(key);

            String sign = staticFile.getSign();

            // 如果文件存在且sign一样，则不下载
            if (StringUtils.equalsIgnoreCase(sign, getLastSign(key)) && isFileExist(key)) {
                CommonLog.d(TAG, "parse %s. same data for key(%s)", fromStr, key);
                continue;
            }

            // 文件不存在，或者sign不同，则去下载
            String url = staticFile.getUrl();
            if (StringUtils.isEmpty(url)) {
                CommonLog.e(TAG, "parse %s. error. key(%s), sign(%s), url(%s)",
                        fromStr, key, sign, url);
                continue;
            }

            boolean acceptUrl = false;

            // Deduplicates downloads by url, so concurrent list parses start at most one fetch per
            // url. The fetch task removes the url when it finishes, whether or not it succeeded.
            synchronized (pendingUrls) {
                if (pendingUrls.contains(url)) {
                    // do nothing
                } else {
                    pendingUrls.add(url);
                    acceptUrl = true;
                }
            }

            if (acceptUrl) {
                new StaticFileFetchTask(key, url, sign, c).start();
            }
        }

        if (!delSet.isEmpty()) {
            // 删除不用的key和value
            for (String del : delSet) {
                // Only the file is removed; its sign and update time stay in preferences.
                File file = getFileByKey(del);
                if (file != null && file.exists()) {
                    CommonLog.d(TAG, "del unused file for key(%s)", del);
                    file.delete();
                }
            }
        }

        return true;
    }

    public boolean isFileExist(String key) {
        File file = getFileByKey(key);
        return file != null && file.exists();
    }

    /**
     * One download of a key's file: check the MD5 against the sign, hand the text to the callback,
     * then store the sign and save the text. A failure at any step before saving leaves the
     * previous file and sign as they were.
     */
    private class StaticFileFetchTask extends NamedTask {
        final String key;
        final String url;
        final String sign;
        final StaticFileCallback callback;

        StaticFileFetchTask(String key, String url,
                            String sign, StaticFileCallback callback) {
            super(String.format(Locale.US, "StaticFileFetch:%s-%s", key, url));
            this.key = key;
            this.url = url;
            this.sign = sign;
            this.callback = callback;
        }

        void start() {
            if (StringUtils.isEmpty(url)) {
                CommonLog.e(TAG, "fetch file error! url is empty. key(%s), sign(%s), url(%s)",
                        key, sign, url);
                return;
            }

            CommonLog.i(TAG, "fetch file start... key(%s), sign(%s), url(%s)",
                    key, sign, url);

            // execute then runs on the network IO executor.
            AppExecutors.runOnNetworkIO(this);
        }

        @Override
        protected void execute() {
            if (null == httpClient) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                httpClient = builder.build();
            }

            try {
                Request request = new Request.Builder().url(url).get().build();
                Response response = httpClient.newCall(request).execute();
                // With a null body, nothing happens except the pendingUrls cleanup in finally.
                if (null != response.body()) {
                    byte[] data = response.body().bytes();

                    String dataStr = new String(data);
                    // The checksum is taken over the raw bytes, so the sign must be the MD5 of the
                    // exact served content; the comparison ignores case.
                    String md5 = Md5Util.checkSum(data);

                    if (!StringUtils.equalsIgnoreCase(md5, sign)) {
                        CommonLog.w(TAG, "onHandleData check sign failed. key(%s), sign(%s), url(%s), md5(%s)",
                                key, sign, url, md5);
                        return;
                    }

                    if (VERBOSE_LOG) {
                        CommonLog.v(TAG, "onHandleData key(%s), sign(%s), url(%s), data:\n%s",
                                key, sign, url, dataStr);
                    } else {
                        CommonLog.d(TAG, "onHandleData key(%s), sign(%s), url(%s)",
                                key, sign, url);
                    }

                    try {
                        // A rejecting or throwing callback stops before the sign is stored. The
                        // next parse therefore still sees a different sign and downloads again.
                        if (!callback.onDataFetch(key, sign, dataStr)) return;
                    } catch (Throwable t) {
                        return;
                    }

                    updateSignAndTime(key, md5);

                    // The save runs asynchronously after the sign is stored. If the file is not
                    // there yet when a parse runs, isFileExist fails and the download is repeated.
                    AppExecutors.runOnDiskIO(new NamedTask("SaveStaticFile:" + key) {
                        @Override
                        protected void execute() {
                            File file = getFileByKey(key);
                            if (file != null) {
                                AndroidFileUtils.writeText(file, dataStr);
                            }
                        }
                    });

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // finally runs on every exit (success, rejection, IOException), so a later parse
                // can fetch this url again.
                synchronized (pendingUrls) {
                    pendingUrls.remove(url);
                }
            }
        }
    }

    /**
     * Creates the static directory on first use; returns null when the directory cannot be created
     * or the key is empty. Key "list" maps to static/static-list.dat under the app files
     * directory.
     */
    final File getFileByKey(String key) {
        if (!staticDir.exists() && !staticDir.mkdirs()) {
            return null;
        }

        if (StringUtils.isEmpty(key)) {
            return null;
        }

        return new File(staticDir, String.format(Locale.US, "static-%s.dat", key));
    }

    private String getLastSign(String key) {
        return prefs.getString(SIGN_KEY_PREFIX + key, null);
    }

    /**
     * Reached only after the callback accepted the downloaded data.
     */
    private void updateSignAndTime(String key, String sign) {
        prefs.edit()
                .putString(SIGN_KEY_PREFIX + key, sign)
                .putLong(UPDATE_TIME_KEY_PREFIX + key, System.currentTimeMillis())
                .apply();
    }

    private void reportListRequestResult() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(LAST_REQ_TIME_KEY, System.currentTimeMillis());

        editor.apply();
    }

    /**
     * Example with a 15-minute gap: a last request 10 minutes ago gives false and one 16 minutes
     * ago gives true; a missing time reads 0 and gives true. Math.abs also lets a time in the
     * future count once the difference exceeds the gap.
     */
    private boolean shouldStartListRequest() {
        long lastReqTime = prefs.getLong(LAST_REQ_TIME_KEY, 0L);

        return Math.abs(System.currentTimeMillis() - lastReqTime) > getListReqGap();
    }

    // 15 minutes for the first time.
    private long getListReqGap() {
        // The stored gap is clamped to between 5 minutes and one day: 2 minutes becomes 5 minutes
        // and 3 days becomes one day.
        long reqGap = prefs.getLong(REQ_GAP_KEY, DEFAULT_REQ_GAP2);
        if (reqGap < MIN_REQ_GAP2) {
            reqGap = MIN_REQ_GAP2;
        } else if (reqGap > DateUtils.DAY_IN_MILLIS) {
            reqGap = DateUtils.DAY_IN_MILLIS;
        }

        return reqGap;
    }
}
