/*
 * Manager for standard experiments, kept in table ABTEST_CONFIG. getExperimentConfig builds the
 * fetch URL from the client's settings and passes it to the base get. The body comes back to
 * parseResponse under the instance lock; parseResponse replaces the in-memory map, reports success
 * for this table and queues the database save.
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
 * 实验数据类
 */
public class ExptConfigManager extends ConfigManagerBase implements ExperimentManager {

    private static final String TAG = "ExptConfigManager";
    /**
     * 需要操作的表
     */
    public static final String tableName = "ABTEST_CONFIG";

    public ExptConfigManager(AbTestClient client) {
        super(client, tableName);
    }

    /**
     * 获取实验配置
     */
    @Override
    public void getExperimentConfig() {
        AbLog.info("ExptConfigManager, getExperimentConfig");

        String httpPrefix;
        if (client.useHttp()) {
            httpPrefix = "http://";
        } else {
            httpPrefix = "https://";
        }
        String baseUrl;
        if (client.isUseInternationalEnv()) {
            baseUrl =
                httpPrefix + (client.isDebug() ? client.getContext().getString(R.string.International_Url_Test)
                    : client.getContext().getString(R.string.International_Url));
        } else {
            baseUrl = httpPrefix + (client.isDebug() ? client.getContext().getString(R.string.EXP_DATA_URL_TEST)
                : client.getContext().getString(R.string.EXP_DATA_URL));
        }
        String url = baseUrl + "sdk.example/convert";
        url = appendQueryParams(url, client.getQueryParam());
        AbLog.info("ExptConfigManager httpUrl " + url);

        get(url);
    }

    /**
     * 结果解析
     * @param res
     */
    @Override
    protected void parseResponse(String res) {
        AbLog.info("ExptConfigManager, onGetConfigRes, data=" + res);
        // The new map is filled completely and then swapped in whole, so readers never see a
        // half-parsed map. Whatever ConfigParser leaves in it, even nothing, replaces the previous
        // configs.
        Map<String, ExptConfig> configs = new HashMap<>();
        ConfigParser.parseExptConfig(res, configs);
        AbLog.info("ExptConfigManager, onGetConfigRes configs size=" + configs.size());
        exptConfigs = configs;
        notifyABTestClient(tableName);
        saveConfigToDb(configs);
    }
}
