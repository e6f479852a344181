/*
 * Base for experiment-config managers that keep an in-memory map from experiment key to
 * ExptConfig, backed by one database table. init() loads the table on a background task, and
 * installs that map only if a network result has not already filled it. get(url) fetches fresh
 * data, the subclass parses it into a new map, success is reported, and the map is then saved back
 * to the table in the background. Fetch outcomes are reported to the client as StateCode ordinals
 * with the table name. The map is guarded by the instance monitor, which getExperiment, the init
 * loader and the response handler all take.
 */
package com.yy.abtest.manager;

import android.os.SystemClock;

import com.yy.abtest.ExperimentManager;
import com.yy.abtest.StateCode;
import com.yy.abtest.http.HttpCallback;
import com.yy.abtest.http.HttpClient;
import com.yy.abtest.http.HttpRequest;
import com.yy.abtest.http.HttpResponse2;
import com.yy.abtest.http.OkHttpRequestClient;
import com.yy.abtest.model.ExptConfig;
import com.yy.abtest.provider.AbTestClient;
import com.yy.abtest.util.AbLog;
import com.yy.abtest.util.ExptConfigStore;
import com.yy.abtest.util.TaskExecutor2;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 实验配置基类
 */
public abstract class ConfigManagerBase implements ExperimentManager {

    protected static final String TAG = "ConfigManagerBase";
    /**
     * 实验接口client
     */
    protected AbTestClient client = null;
    /**
     * 数据库操作类
     */
    protected ExptConfigStore store = null;
    /**
     * 是否已经初始化完成
     */
    private boolean mHasInit = false;
    /**
     * 需要操作的表名称
     */
    private String tableName = "";
    /**
     * 实验配置，key对应实验config
     */
    protected Map<String, ExptConfig> exptConfigs = null;

    /**
     * 配置初始化
     * @param client
     * @param configTbName
     */
    public ConfigManagerBase(AbTestClient client, String configTbName) {
        this.tableName = configTbName;
        this.client = client;
        // The store is bound to the same table name that is used in logs and in the status
        // reported to the client.
        this.store = new ExptConfigStore(client, tableName);
    }

    /**
     * 根据key获取实验配置
     * @param key
     * @return
     */
    @Override
    public ExptConfig getExperiment(String key) {
        // Returns null both when nothing has loaded yet and when the key is absent, so the result
        // alone cannot tell these cases apart.
        synchronized(this) {
            if (exptConfigs != null) {
                ExptConfig ret = exptConfigs.get(key);
                if (ret == null) {
                    AbLog.debug("ConfigManagerBase config has no key " + key);
                }
                return ret;
            }
            return null;
        }
    }

    /**
     * 判断是否有exptConfigs
     */
    public boolean hasExptConfig(){
        return null != exptConfigs;
    }

    @Override
    public synchronized void init() {
        AbLog.info("ConfigManagerBase, init " + tableName);
        // mHasInit is set as soon as the task is queued, not when it finishes, so a second init()
        // returns without loading again even while the first load is still running.
        if (!mHasInit) {
            TaskExecutor2.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    // The logged cost is this thread's running time, not wall-clock time, because
                    // currentThreadTimeMillis counts only the time the thread spent executing.
                    Long start = SystemClock.currentThreadTimeMillis();
                    Map<String, ExptConfig> configs = store.getAllExptConfig();
                    AbLog.info("ConfigManagerBase " + tableName + ", getAllExptConfig cost=" + (SystemClock.currentThreadTimeMillis() - start));
                    synchronized (ConfigManagerBase.this) {
                        // If a network response has already filled the map, the database copy is
                        // dropped so that older stored data cannot overwrite the fresher result.
                        if (exptConfigs == null) {
                            exptConfigs = configs;
                            AbLog.info("ConfigManagerBase, init configs size=" + configs.size());
                            for(Map.Entry<String,ExptConfig> entry: configs.entrySet()) {
                                AbLog.info(entry.getKey() + " groudValue:" + entry.getValue().value + " groudValue:" + entry.getValue().groupValue.toString());
                            }
                        }
                    }
                    AbLog.info("init " + tableName);
                }
            });
            mHasInit = true;
        }
    }

    /**
     * 拼接urls
     * @param url
     * @param params
     * @return
     */
    protected String appendQueryParams(String url, Map<String, String> params) {
        // Each parameter is preceded by '?' if the url has none yet, otherwise by '&'. For
        // example, 'a/convert' with {uid=5, ch="x y"} becomes 'a/convert?uid=5&ch=x+y', in map
        // iteration order. Only values are URL-encoded; keys go in as they are. A null url or null
        // params returns the url unchanged.
        if (url != null && params != null) {
            for (String k : params.keySet()) {
                if (url.indexOf("?") == -1) {
                    url += "?";
                } else {
                    url += "&";
                }
                url += k + "=" + URLEncoder.encode(params.get(k));
            }
        }
        return url;
    }

    /**
     * 实验配置存入db
     * @param configs
     */
    protected void saveConfigToDb(final Map<String, ExptConfig> configs) {
        // The write runs as a TaskExecutor2 task, so the response path that calls this method does
        // not wait on the database save.
        TaskExecutor2.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                AbLog.info("saveConfigToDB " + tableName);
                Long start = SystemClock.currentThreadTimeMillis();
                for(Map.Entry<String,ExptConfig> entry: configs.entrySet()) {
                    AbLog.info(entry.getKey() + " groudValue:" + entry.getValue().value + " groudValue:" + entry.getValue().groupValue.toString());
                }
                store.saveExptConfig(configs);
                AbLog.info("ConfigManagerBase " + tableName + ", saveConfigToDB cost=" + (SystemClock.currentThreadTimeMillis() - start));
            }
        });
    }

    @Override
    public abstract void getExperimentConfig();

    /**
     * 解析数据
     * @param res
     */
    protected abstract void parseResponse(String res);

    /**
     * 真正的网络请求
     * @param url
     */
    public void get(final String url) {
        // A client-supplied HttpClient takes priority; otherwise the OkHttpRequestClient singleton
        // is used. If neither is available, the fetch ends at once with STATE5_SDK_ERROR2.
        HttpClient httpClient = null;
        if (null != client.getHttpClient()) {
            httpClient = client.getHttpClient();
        } else {
            httpClient = OkHttpRequestClient.getIns();
        }

        if (null == httpClient) {
            AbLog.error("ConfigManagerBase get httpClient is null " + tableName);
            client.setHttpConfigEnd(tableName, StateCode.STATE5_SDK_ERROR2.ordinal());
            return;
        }

        // Anonymous request whose getUrl returns the url captured from this call.
        HttpRequest httpRequest = new HttpRequest() {
            @Override
            public String getUrl() {
                return url;
            }
        };
        httpClient.get(httpRequest, new HttpCallback() {
            @Override
            public void onResponse(HttpResponse2 response) {
                // A null response or an empty body counts as failure and reports STATE4_SDK_ERROR.
                // A non-empty body is parsed under the instance lock so that it cannot interleave
                // with getExperiment or the init loader.
                if (response != null && !response.getBody().equals("")) {
                    AbLog.info("ConfigManagerBase onResponse: " + response.getBody());
                    synchronized (ConfigManagerBase.this) {
                        parseResponse(response.getBody());
                    }
                } else {
                    AbLog.error("ConfigManagerBase onResponse fail");
                    if (client != null) {
                        client.setHttpConfigEnd(tableName, StateCode.STATE4_SDK_ERROR.ordinal());
                    }
                }
            }

            @Override
            public void onFail(String e) {
                AbLog.error("ConfigManagerBaseonFailure: " + e);
                if (client != null) {
                    // Transport failures report STATE3_HTTP_FAIL, distinct from the empty-body
                    // status, so the client can tell the two apart.
                    client.setHttpConfigEnd(tableName, StateCode.STATE3_HTTP_FAIL.ordinal());
                }
            }
        });
    }

    /**
     * http请求成功后触发ABTestClient回调
     *
     * @param dbName
     */
    public void notifyABTestClient(String dbName) {
        // Reports StateCode.NORMAL for the given table. Subclasses call this after installing the
        // parsed map and before saving it, so success is signalled once the new data is in memory,
        // ahead of the background database write.
        if (client != null) {
            client.setHttpConfigEnd(dbName, StateCode.NORMAL.ordinal());
        }
    }
}
