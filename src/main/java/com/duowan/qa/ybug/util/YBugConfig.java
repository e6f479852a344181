package com.duowan.qa.ybug.util;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Process-wide report settings: the project key, the reporter, the log folder, and the field
 * config that the bug server hands out for the project (JSON with "msg" and "data", see
 * BugReportJson). The field config is "" until the server has answered.
 */
public class YBugConfig {
    private static final String TAG = "YBugConfig";
    private static final String CONFIG_URL = "http://bugtracker.example:8081/rest/ybug/config";
    private static final YBugConfig INSTANCE = new YBugConfig();

    private volatile String appKey;
    private volatile String reporter;
    private volatile String logDir;
    private volatile String fieldConfig = "";

    public static YBugConfig singleton() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getLogDir() {
        return logDir;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public String getFieldConfig() {
        return fieldConfig;
    }

    /**
     * Drops any field config of an earlier start, so reports use the static version until the
     * server answers again.
     */
    public void initFieldJsonData() {
        fieldConfig = "";
    }

    /**
     * Fetches the project's field config; blocking, so callers run it off the main thread. A
     * failed fetch keeps the config held before.
     */
    public void getConfigFromServer(String appKey) {
        if (appKey == null) return;
        HttpUrl url = HttpUrl.parse(CONFIG_URL).newBuilder().addQueryParameter("appKey", appKey).build();
        Request request = new Request.Builder().url(url).get().build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                if (response.code() == 200 && response.body() != null) {
                    String body = response.body().string();
                    if (body != null && body.length() > 0) {
                        fieldConfig = body;
                    }
                } else {
                    Log.d(TAG, "config response code:" + response.code());
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "config fetch failed: " + e.getMessage());
        }
    }
}
