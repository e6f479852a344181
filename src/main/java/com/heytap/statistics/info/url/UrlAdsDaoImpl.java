/*
 * Built-in resolver mapping type numbers to upload and configuration addresses. Every
 * resolveBaseUrl call first rewrites the host fields according to the EnvManager value: 0 picks
 * regional hosts using StrategyManager flags, 1 uses the test hosts, 2 uses the two hosts decoded
 * from Base64 constants, and any other value leaves the fields as they were. Types 12 to 16 then
 * map to fixed configuration and id paths, and other types map to data paths on the data host with
 * a brand prefix in the path.
 */
package com.heytap.statistics.info.url;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.helper.EnvManager;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.util.Base64Util;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.Logger2;

public class UrlAdsDaoImpl extends AbstractUrlAdsDao {

    private final static String TAG = "UrlAdsDaoImpl";
    /**
     * Decoded once when the class loads and used only when the environment value is 2.
     */
    private final static String ENCODED_DATA_HOST = Base64Util.base64Decode("aHR0cHM6Ly9wcmVkcmFnYXRlLmRjLm9wcG9tb2JpbGUuY29t");
    private final static String ENCODED_CONF_HOST = Base64Util.base64Decode("aHR0cHM6Ly9wcmVjb25mLmRjLm9wcG9tb2JpbGUuY29t");

    // 测试环境
    private final static String TEST_STAT_HOST = "https://stat-test.stats.example";
    private final static String TEST_CONF_HOST = "https://conf-test.stats.example";

    /**
     * Brand prefix, computed once per instance on the first call with a non-null context and then
     * reused.
     */
    private String mPrefix = null;

    /**************************************批量上传地址**************************************/
    private String dataHost = "https://dragate-cn.stats.example";
    /**
     * These host fields change on every resolveBaseUrl call through setHostNames; the initial
     * values matter only while the environment value matches no case.
     */
    private String keyConfHost = "https://conf-cn.stats.example";
    private String sdkConfHost = "https://conf-cn.stats.example";
    private String idHost = "https://conf-cn.stats.example";

    /**
     * The %s takes the brand prefix, so prefix "r" gives "/v1/stat/rclientStart" and an empty
     * prefix gives "/v1/stat/clientStart".
     */
    private final static String PATH_CLIENT_START = "/v1/stat/%sclientStart";
    private final static String PATH_APP_LOG = "/v1/stat/%sAppLog";
    private final static String PATH_EXCEPTION = "/v1/stat/%sException"; //异常上传URL
    private final static String PATH_PAGE_VISIT = "/v1/stat/%spageVisit"; //页面埋点上传URL
    private final static String PATH_DCS = "/v1/stat/%sdcs"; //dcs上传URL
    private final static String PATH_EVENT = "/v1/stat/%sevent"; //事件上传URL
    private final static String PATH_BALANCE = "/v1/stat/%sbalance"; //流量分配URL

    private final static String PATH_CONF_KEY = "/v1/conf/key"; //密钥配置URL
    private final static String PATH_EVENTS_SDK = "/v1/events/sdk";
    private final static String PATH_CONF_SDK = "/v1/conf/sdk";
    private final static String PATH_ID_UPDATE = "/v2/id/update";
    private final static String PATH_ID_CHECK = "/v2/id/check";

    // 中国区正式环境
    private final static String CN_DRAGATE_HOST = "https://dragate-cn.stats.example";
    private final static String CN_CONF_HOST = "https://conf-cn.stats.example";

    // 新加坡正式环境
    private final static String SG_DRAGATE_HOST = "https://dragate-sg.stats.example";
    private final static String SG_CONF_HOST = "https://conf-sg.stats.example";
    // 印度正式环境
    private final static String IN_DRAGATE_HOST = "https://dragate-in.stats.example";
    private final static String IN_CONF_HOST = "https://conf-in.stats.example";
    // 欧洲正式环境
    private final static String EU_DRAGATE_HOST = "https://dragate-eu.stats.example";
    private final static String EU_CONF_HOST = "https://conf-eu.stats.example";

    @Override
    protected String resolveBaseUrl(Context context, int type) {
        // Must run before the switch, since every path below reads the host fields it sets.
        setHostNames(context);
        switch (type) {
            case 12:
                return keyConfHost + PATH_CONF_KEY;
            case 13:
                return sdkConfHost + PATH_EVENTS_SDK;
            case 14:
                return sdkConfHost + PATH_CONF_SDK;
            case 15:
                return idHost + PATH_ID_UPDATE;
            case 16:
                return idHost + PATH_ID_CHECK;
            default:
                // Any type not listed above goes to the data host; getDataUploadUrl returns "" for
                // types it does not know.
                return getDataUploadUrl(context, type);
        }
    }

    private String getDataUploadUrl(Context context, int type) {
        if (!TextUtils.isEmpty(dataHost)) {
            // Types 1 and 7 share the clientStart path.
            if (type == 1 || type == 7) {
                return dataHost + String.format(PATH_CLIENT_START, getPathPrefix(context));
            } else if (type == 1000) {
                return dataHost + String.format(PATH_BALANCE, getPathPrefix(context));
            } else if (type == 3) {
                return dataHost + String.format(PATH_PAGE_VISIT, getPathPrefix(context));
            } else if (type == 4) {
                return dataHost + String.format(PATH_APP_LOG, getPathPrefix(context));
            } else if (type == 5) {
                return dataHost + String.format(PATH_EXCEPTION, getPathPrefix(context));
            } else if (type == 9) {
                return dataHost + String.format(PATH_EVENT, getPathPrefix(context));
            } else if (type == 10) {
                return dataHost + String.format(PATH_DCS, getPathPrefix(context));
            }
        }
        // An empty data host also ends here, and buildUrl passes "" back without adding
        // parameters.
        return "";
    }

    private String getPathPrefix(Context context) {
        // A null context gives "" without caching, so a later call with a context can still set
        // the prefix.
        if (context == null) {
            return "";
        }
        if (mPrefix == null) {
            // The R brand is checked first, so a device matching both checks gets "r".
            if (DeviceInfo.isBrandR()) {
                mPrefix = "r";
            } else if (DeviceInfo.isBrandOne(context)) {
                mPrefix = "op_";
            } else {
                mPrefix = "";
            }
        }
        return mPrefix;
    }

    private void setHostNames(Context context) {
        int env = EnvManager.getInstance().getEnv();
        Logger2.d(TAG, "ENV: %s", env);
        switch (env) {
            case 0:
                StrategyManager strategy = StrategyManager.getInstance(context);
                String hostName = strategy.getHostName();
                boolean hostIsNull = TextUtils.isEmpty(hostName);
                if (hostIsNull) {
                    Logger2.d(TAG, "StrategyManager hostName config is null, use default");
                }
                boolean hasUploadHostConfig = strategy.hasUploadHostConfig();
                // The Europe flag wins over the Wx flag, and the last branch covers everything
                // else.
                if (strategy.isEurope()) {
                    // In the Europe and Wx branches the configured host is used only when
                    // hasUploadHostConfig is true and the host is non-empty; otherwise the
                    // regional default replaces it.
                    if (!hasUploadHostConfig || hostIsNull) {
                        hostName = EU_DRAGATE_HOST;
                    }
                    dataHost = hostName;
                    keyConfHost = EU_CONF_HOST;
                    sdkConfHost = EU_CONF_HOST;
                    idHost = EU_CONF_HOST;
                } else if (strategy.isWxVersion()) {
                    if (!hasUploadHostConfig || hostIsNull) {
                        if (strategy.isInVersion()) {
                            hostName = IN_DRAGATE_HOST;
                        } else {
                            hostName = SG_DRAGATE_HOST;
                        }
                    }
                    dataHost = hostName;
                    // The three configuration hosts follow the In flag alone, whether or not a
                    // configured data host was kept.
                    if (strategy.isInVersion()) {
                        keyConfHost = IN_CONF_HOST;
                    } else {
                        keyConfHost = SG_CONF_HOST;
                    }
                    sdkConfHost = keyConfHost;
                    idHost = keyConfHost;
                } else {
                    // This branch ignores hasUploadHostConfig: any non-empty configured host is
                    // used.
                    if (hostIsNull) {
                        hostName = CN_DRAGATE_HOST;
                    }
                    dataHost = hostName;
                    keyConfHost = CN_CONF_HOST;
                    sdkConfHost = CN_CONF_HOST;
                    idHost = CN_CONF_HOST;
                }
                break;
            case 1:
                // Same decision order as case 0, but every fallback is TEST_STAT_HOST, so the
                // branches differ only in whether hasUploadHostConfig is checked.
                strategy = StrategyManager.getInstance(context);
                hostName = strategy.getHostName();
                hostIsNull = TextUtils.isEmpty(hostName);
                if (hostIsNull) {
                    Logger2.d(TAG, "StrategyManager hostName config is null, use default");
                }
                hasUploadHostConfig = strategy.hasUploadHostConfig();
                if (strategy.isEurope()) {
                    if (!hasUploadHostConfig || hostIsNull) {
                        hostName = TEST_STAT_HOST;
                    }
                } else if (strategy.isWxVersion()) {
                    if (!hasUploadHostConfig || hostIsNull) {
                        hostName = TEST_STAT_HOST;
                    }
                } else {
                    if (hostIsNull) {
                        hostName = TEST_STAT_HOST;
                    }
                }
                dataHost = hostName;
                keyConfHost = TEST_CONF_HOST;
                sdkConfHost = TEST_CONF_HOST;
                idHost = EU_CONF_HOST;
                break;
            case 2:
                dataHost = ENCODED_DATA_HOST;
                sdkConfHost = keyConfHost = ENCODED_CONF_HOST;
                idHost = EU_CONF_HOST;
                break;
            // An unknown environment value leaves every host field as the previous call or the
            // initializers left it.
            default:
                break;
        }
    }
}
