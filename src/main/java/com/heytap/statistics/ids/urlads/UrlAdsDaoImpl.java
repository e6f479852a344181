/*
 * Maps numeric service types to base URLs for AbstractUrlAdsDao. Before each lookup, updateHosts
 * rewrites four host fields from the run mode in RunModeManager and, in modes 0 and 1, from the
 * region and host settings of StrategyManager. getPathUrl then appends a fixed path. Types 12 to
 * 16 use the conf, events and id hosts, while the other known types use the upload host with a
 * path prefix chosen once per instance from device checks. The host fields are mutable instance
 * state and keep their last values when the mode is not 0, 1 or 2.
 */
package com.heytap.statistics.ids.urlads;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.util.Base64Util;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.tools.DeviceInfo;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.util.RunModeManager;

/**
 * URL配置项
 *
 */
public class UrlAdsDaoImpl extends AbstractUrlAdsDao {
    private static final String TAG = "UrlAdsDaoImpl";

    private static final String dragateCnUrl = "https://dragate-cn.stat.example";

    private static final String confCnUrl = "https://conf-cn.stat.example";

    private static final String dragateSgUrl = "https://dragate-sg.stat.example";

    private static final String confSgUrl = "https://conf-sg.stat.example";

    private static final String dragateInUrl = "https://dragate-in.stat.example";

    private static final String confInUrl = "https://conf-in.stat.example";

    private static final String dragateEuUrl = "https://dragate-eu.stat.example";

    private static final String confEuUrl = "https://conf-eu.stat.example";

    private static final String statTestUrl = "https://stat-test.stat.example";
    private static final String confTestUrl = "https://conf-test.stat.example";

    /**
     * Stat paths take a prefix through %s: prefix "op_" turns clientStartPath into
     * /v1/stat/op_clientStart, and prefix "r" gives /v1/stat/rclientStart.
     */
    private static final String clientStartPath = "/v1/stat/%sclientStart";
    private static final String appLogPath = "/v1/stat/%sAppLog";
    private static final String exceptionPath = "/v1/stat/%sException";
    private static final String pageVisitPath = "/v1/stat/%spageVisit";
    private static final String dcsPath = "/v1/stat/%sdcs";
    private static final String eventPath = "/v1/stat/%sevent";
    private static final String balancePath = "/v1/stat/%sbalance";

    private static final String confKeyPath = "/v1/conf/key";
    private static final String sdkEventsPath = "/v1/events/sdk";
    private static final String sdkConfPath = "/v1/conf/sdk";

    private static final String idUpdatePath = "/v2/id/update";
    private static final String idCheckPath = "/v2/id/check";

    /**
     * Decoded once when the class loads and used only in run mode 2, A as the upload host and B as
     * the conf and events host.
     */
    private static final String encodedBaseUrlA = Base64Util.base64Decode("aHR0cHM6Ly9wcmVkcmFnYXRlLmRjLm9wcG9tb2JpbGUuY29t");
    private static final String encodedBaseUrlB = Base64Util.base64Decode("aHR0cHM6Ly9wcmVjb25mLmRjLm9wcG9tb2JpbGUuY29t");

    /**
     * The China hosts are the starting values and stay in use until updateHosts assigns others.
     */
    private String dragateUrl = dragateCnUrl;
    private String confUrl = confCnUrl;
    private String eventsUrl = confCnUrl;
    private String idUrl = confCnUrl;
    /**
     * Cached path prefix; null means it has not been computed yet.
     */
    private String mPrefix = null;

    @Override
    protected String getPathUrl(Context context, int type) {
        // Runs on every lookup, so a change of run mode or strategy settings takes effect on the
        // next URL.
        updateHosts(context);
        String result = null;
        switch (type) {
            case 12://配置key获取
                result = confUrl + confKeyPath;
                break;
            case 13://sdk事件上报
                result = eventsUrl + sdkEventsPath;
                break;
            case 14://sdk配置
                result = eventsUrl + sdkConfPath;
                break;
            case 15://ID更新
                result = idUrl + idUpdatePath;
                break;
            case 16: //ID校验
                result = idUrl + idCheckPath;
                break;
            // Every other type, including 1, 3, 4, 5, 7, 9, 10 and 1000, goes to buildStatUrl.
            default:
                result = buildStatUrl(context, type);
        }
        return result;
    }

    private String buildStatUrl(Context context, int type) {
        // Unknown types and an empty upload host both give an empty string, which buildUrl returns
        // without parameters.
        String result = "";
        if (!TextUtils.isEmpty(dragateUrl)) {
            // Types 1 and 7 share the client start path.
            if (type == 1 || type == 7) {//客户端启动上报
                result = dragateUrl + String.format(clientStartPath, getPathPrefix(context));
            } else if (type == 1000) {//balance上报
                result = dragateUrl + String.format(balancePath, getPathPrefix(context));
            } else if (type == 3) {//页面访问上报
                result = dragateUrl + String.format(pageVisitPath, getPathPrefix(context));
            } else if (type == 4) {//AppLog上报
                result = dragateUrl + String.format(appLogPath, getPathPrefix(context));
            } else if (type == 5) {//异常上报
                result = dragateUrl + String.format(exceptionPath, getPathPrefix(context));
            } else if (type == 9) {//事件上报
                result = dragateUrl + String.format(eventPath, getPathPrefix(context));
            } else if (type == 10) {//dcs上报
                result = dragateUrl + String.format(dcsPath, getPathPrefix(context));
            }
        }
        return result;
    }

    private String getPathPrefix(Context context) {
        // A null context returns an empty prefix without caching it, so a later call with a
        // context still computes the real one.
        if (context == null) {
            return "";
        }
        if (mPrefix == null) {
            // The checks run in priority order, so the r prefix wins when both would apply; the
            // result, including an empty prefix, is cached for the life of the instance.
            if (DeviceInfo.usesRPrefix()) {
                mPrefix = "r";
            } else if (DeviceInfo.usesOpPrefix(context)) {
                mPrefix = "op_";
            } else {
                mPrefix = "";
            }
        }
        return mPrefix;
    }

    private void updateHosts(Context context) {
        // Modes with no case keep the host fields from the previous call, or the initial China
        // values.
        int env = RunModeManager.getInstance().getMode();
        Logger2.d(TAG, "ENV: %s", env);
        switch (env) {
            case 0://正式环境
                StrategyManager strategyManager = StrategyManager.getInstance(context);
                String configHost = strategyManager.getHostName();
                boolean emptyHostname = TextUtils.isEmpty(configHost);
                if (emptyHostname) {//配置文件内的数据为空case
                    Logger2.d(TAG, "StrategyManager hostName config is null, use default");
                }
                // Outside China, a configured upload host is used only when multiple upload hosts
                // are allowed and the host name is set; in China a set host name is enough.
                boolean multiHost = strategyManager.hasMultiUploadHost();
                if (strategyManager.isEuropeRegion()) {//欧洲用户host
                    dragateUrl = !multiHost || emptyHostname ? dragateEuUrl : configHost;
                    confUrl = confEuUrl;
                    eventsUrl = confEuUrl;
                    idUrl = confEuUrl;
                } else if (strategyManager.isWorldRegion()) {//海外用户，印度使用单独host
                    if (!multiHost || emptyHostname){
                        configHost = strategyManager.isIndiaRegion() ? dragateInUrl : dragateSgUrl;
                    }
                    dragateUrl = configHost;
                    confUrl = strategyManager.isIndiaRegion() ? confInUrl : confSgUrl;
                    eventsUrl = confUrl;
                    idUrl = confUrl;
                } else {//默认使用中国host
                    dragateUrl = emptyHostname ? dragateCnUrl : configHost;
                    confUrl = confCnUrl;
                    eventsUrl = confCnUrl;
                    idUrl = confCnUrl;
                }
                break;
            // In test mode, conf and events point at the test conf host and the id host at the Eu
            // conf host in every region; only the upload host depends on region and strategy.
            case 1://测试环境
                StrategyManager strategyManager1 = StrategyManager.getInstance(context);
                String configHost1 = strategyManager1.getHostName();
                boolean emptyHostname1 = TextUtils.isEmpty(configHost1);
                if (emptyHostname1) {//配置文件内的数据为空case
                    Logger2.d(TAG, "StrategyManager hostName config is null, use default");
                }
                boolean multiHost1 = strategyManager1.hasMultiUploadHost();
                if (strategyManager1.isEuropeRegion()) {
                    dragateUrl = !multiHost1 || emptyHostname1 ? statTestUrl : configHost1;
                    confUrl = confTestUrl;
                    eventsUrl = confTestUrl;
                    idUrl = confEuUrl;
                } else if (strategyManager1.isWorldRegion()) {
                    dragateUrl = !multiHost1 || emptyHostname1 ? statTestUrl : configHost1;
                    confUrl = confTestUrl;
                    eventsUrl = confTestUrl;
                    idUrl = confEuUrl;
                } else {
                    dragateUrl = emptyHostname1 ? statTestUrl : configHost1;
                    confUrl = confTestUrl;
                    eventsUrl = confTestUrl;
                    idUrl = confEuUrl;
                }
                break;
            case 2://预发布环境
                // Pre-release mode ignores StrategyManager and region entirely, and the id host is
                // again the Eu conf host.
                dragateUrl = encodedBaseUrlA;
                eventsUrl = encodedBaseUrlB;
                confUrl = encodedBaseUrlB;
                idUrl = confEuUrl;
                break;
        }
    }
}
