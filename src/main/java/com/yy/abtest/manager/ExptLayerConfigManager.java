/*
 * Manager for layered experiments, kept in table ABTEST_LAYER_CONFIG. getExperimentConfig picks
 * one of the layer URL resources, appends the experiment API path and the client's query
 * parameters, and fetches through the base get. The body returns to parseResponse under the
 * instance lock; parseResponse parses it with parseExptLayerConfig, replaces the in-memory map,
 * reports success and queues the database save.
 */
package com.yy.abtest.manager;

import com.example.yyabtestsdk.R;
import com.yy.abtest.ExperimentManager;
import com.yy.abtest.model.ExptConfig;
import com.yy.abtest.provider.AbTestClient;
import com.yy.abtest.util.AbLog;
import com.yy.abtest.util.ConfigParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 分层实验数据
 */
public class ExptLayerConfigManager extends ConfigManagerBase implements ExperimentManager {

    private static final String TAG = "ExptLayerConfigManager";
    /**
     * 分层实验数据操作名
     */
    public static final String tableName = "ABTEST_LAYER_CONFIG";

    public ExptLayerConfigManager(AbTestClient client) {
        super(client, tableName);
    }

    /**
     * 获取实验配置
     */
    @Override
    public void getExperimentConfig() {
        AbLog.info("ExptLayerConfigManager, getExperimentConfig");

        String httpPrefix;
        if (client.useHttp()) {
            httpPrefix = "http://";
        } else {
            httpPrefix = "https://";
        }
        String baseUrl;
        if (client.isUseInternationalEnv()) {
            baseUrl =
                httpPrefix + (client.isDebug() ? client.getContext().getString(R.string.International_Layer_Url_Test)
                    : client.getContext().getString(R.string.International_Layer_Url));
        } else {
            baseUrl =
                httpPrefix + (client.isDebug() ? client.getContext().getString(R.string.EXP_LAYER_DATA_URL_TEST)
                    : client.getContext().getString(R.string.EXP_LAYER_DATA_URL));
        }
        String url = baseUrl + "sdk.example/api/experiment";
        url = appendQueryParams(url, client.getQueryParam());
        AbLog.info("ExptLayerConfigManager httpUrl " + url);

        get(url);
    }

    /**
     * 结果解析
     * @param res
     */
    @Override
    protected void parseResponse(String res) {
        AbLog.info("ExptLayerConfigManager, onGetConfigRes, data=" + res);
        // A fresh map is filled by the layer parser and then assigned whole, so getExperiment sees
        // either the old map or the complete new one. An empty parse result still replaces the old
        // configs.
        Map<String, ExptConfig> configs = new HashMap<>();
        ConfigParser.parseExptLayerConfig(res, configs);
        AbLog.info(", onGetConfigRes configs size=" + configs.size());
        exptConfigs = configs;
        // Success is reported before saving, so the status goes out once the new map is in memory,
        // while the database write runs later on the executor.
        notifyABTestClient(tableName);
        saveConfigToDb(configs);
    }
}
