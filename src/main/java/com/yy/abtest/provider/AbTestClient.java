/*
 * Fetches and serves A/B-test settings: plain experiment values through one ExperimentManager and
 * layer configs as JSON through a second, chosen by mAbTestType. init fills a shared map of
 * request parameters, some passed through AbTestCrypto.aesEncrypt, then starts the fetches. Each
 * lookup checks mConfigCache, the local override map, before asking a manager. When a value is
 * missing and its table has not finished loading, the callback is queued per key. setHttpConfigEnd
 * marks the table done and posts a ConfigMessage to a main-looper Handler, which answers queued
 * callbacks, notifies change listeners and cancels pending timeouts. Activations and events go
 * through a Hiido StatisApi created in init, so init must run before lookups or reports that reach
 * the managers.
 */
package com.yy.abtest.provider;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yy.abtest.ConfigCallback;
import com.yy.abtest.DeprecatedABTestClient;
import com.yy.abtest.ExperimentManager;
import com.yy.abtest.HidoCallback;
import com.yy.abtest.LayerConfigCallback;
import com.yy.abtest.ABTestBuilder;
import com.yy.abtest.StateCode;
import com.yy.abtest.http.HttpClient;
import com.yy.abtest.http.OkHttpRequestClient;
import com.yy.abtest.http.dns.GslbDnsResolver;
import com.yy.abtest.manager.ExptConfigManager;
import com.yy.abtest.manager.ExptLayerConfigManager;
import com.yy.abtest.model.ExptConfig;
import com.yy.abtest.util.AbLog;
import com.yy.abtest.util.AbTestCrypto;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.StatisOptions;
import com.yy.hiidostatis.defs.StatisApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * Holds all client state per instance, except the listener lock, which is static and shared by
 * every instance.
 */
public class AbTestClient implements DeprecatedABTestClient {

    private static final String TAG = "IYYABTestClient";

    /**
     * Keys of mQueryParams. The values for DEVICE_ID_KEY, PLATFORM_KEY, PHONE_MODEL_KEY,
     * AREA_CODE_KEY, IMEI_KEY and MAC_KEY are stored after AbTestCrypto.aesEncrypt; the others are
     * stored as given.
     */
    public static final String APP_ID_KEY = "appid";
    public static final String USER_ID_KEY = "userId";
    public static final String DEVICE_ID_KEY = "y9";
    public static final String PLATFORM_KEY = "y12";
    public static final String APP_VERSION_KEY = "appVersion";
    public static final String OS_VERSION_KEY = "systemVersion";
    public static final String RESOLUTION_KEY = "resolution";
    public static final String PHONE_MODEL_KEY = "y11";
    public static final String CHANNEL_KEY = "channel";
    public static final String SDK_VERSION_KEY = "sdkVersion";
    public static final String AREA_CODE_KEY = "y10";
    public static final String IMEI_KEY = "y0";
    public static final String EXT_PARAM_KEY = "extParam";
    public static final String MAC_KEY = "y1";
    /**
     * init sets this key to "1", and setEncypt can replace it afterwards.
     */
    public static final String ENCRYPT_VERSION_KEY = "yv";

    private static final String APP_KEY = "YOUR_HIIDO_APP_KEY";

    /**
     * Guards mConfigListeners. Because it is static, all client instances contend on the same
     * lock.
     */
    private static final Object LISTENER_LOCK = new Object();

    public Context context = null;
    /**
     * Set as a side effect of getAppVersion; it keeps its previous value when the package lookup
     * fails.
     */
    public String appVersion = "unknown";

    /**
     * Stays 0 until setUid is called, and goes into every Hiido report built by this class.
     */
    private long mUid = 0;
    private String mDeviceId = "";
    private ExperimentManager mExperimentManager = null;
    private ExperimentManager mLayerManager = null;
    private StatisApi mStatisApi = null;
    /**
     * Local overrides keyed by experiment key or layer id, sharing one map, so a plain and a layer
     * override with the same key replace each other. Every getter checks it before the managers,
     * and this class only ever adds to it.
     */
    private Map<String, ExptConfig> mConfigCache = new ConcurrentHashMap<String, ExptConfig>();

    /**
     * Bound to the main looper, so queued callbacks, listener notifications and layer timeouts run
     * on the main thread.
     */
    private MainHandler mMainHandler = new MainHandler(Looper.getMainLooper());
    /**
     * Timeout runnables posted by getLayerConfig. Each removes itself when it fires, and all are
     * cancelled when the layer fetch ends.
     */
    private Queue<Runnable> mPendingTimeouts = new ConcurrentLinkedQueue<>();
    /**
     * Keys whose async callbacks wait for the ABTEST_CONFIG fetch to end. Check-and-enqueue and
     * the handler's drain both synchronize on this map.
     */
    private Map<String, ArrayList<HidoCallback>> mPendingCallbacks = new ConcurrentHashMap<String, ArrayList<HidoCallback>>();
    /**
     * Same role as mPendingCallbacks, but for layer callbacks waiting on ABTEST_LAYER_CONFIG,
     * locked on this map.
     */
    private Map<String, ArrayList<LayerConfigCallback>> mLayerCallbacks = new ConcurrentHashMap<String, ArrayList<LayerConfigCallback>>();

    /**
     * Set by setHttpConfigEnd and never reset here. Once true, misses are answered at once instead
     * of queued; volatile so callers on other threads see the update.
     */
    private volatile boolean mConfigFetched = false;
    private volatile boolean mLayerConfigFetched = false;

    private ABTestBuilder mConfigProvider = null;
    private HttpClient mHttpClient = null;
    private boolean mIsDebug = false;
    /**
     * Any value other than 0, 1 or 2 makes init and getExperimentConfig start no fetch. It must be
     * set before init to affect the fetch started there.
     */
    private int mAbTestType = 0; // 0:客户端每次请求两个接口的配置 1：仅请求ABTEST_CONFIG数据 2：仅请求ABTEST_LAYER_CONFIG数据
    private boolean mUseInternationalEnv = false;   // 是否使用国际化版本
    private boolean mUseHttp = false;

    /**
     * Filled by init and the setters. getQueryParam hands out this same map object, so later
     * setter calls are visible through it.
     */
    private Map<String, String> mQueryParams = new HashMap<String, String>();

    /**
     * Maps a layer id to its listeners. Using a set means adding the same callback twice for one
     * layer keeps a single entry.
     */
    private Map<String, Set<ConfigCallback>> mConfigListeners = new HashMap<String, Set<ConfigCallback>>();

    /**
     * Sdk 初始化
     *
     * @param context 应用Context
     * @param appKey  应用App Key
     * @param appId   应用App Id
     */
    @Override
    public void init(Context context, String appKey, String appId) {
        AbLog.info("YYABTestClient, init, appkey=" + appKey + " appid=" + appId + " sdkversion=2.0.33-SNAPSHOT");
        this.context = context;
        // The managers are created only once, so a repeated init reuses them but still re-runs
        // their init and fetch in the switch below.
        if (mExperimentManager == null) {
            mExperimentManager = new ExptConfigManager(this);
        }

        if (mLayerManager == null) {
            mLayerManager = new ExptLayerConfigManager(this);
        }

        // The Hiido options get the constant APP_KEY as app key, while the caller's appKey is
        // passed as the "from" value.
        StatisOptions statisOptions = new StatisOptions();
        statisOptions.setAppkey(APP_KEY);
        statisOptions.setAppId("YOUR_HIIDO_APP_ID");
        statisOptions.setFrom(appKey);
        statisOptions.setVer("2.0.33-SNAPSHOT");
        // Each init call creates and initialises a new StatisApi, replacing the one used by
        // earlier reports.
        mStatisApi = HiidoSDK.instance().createNewStatisApi();
        mStatisApi.init(context, statisOptions);

        // The raw device id is read here and is stored in the parameters only in encrypted form,
        // two lines below.
        mDeviceId = HiidoSDK.instance().getHdid(context);
        AbLog.info("YYABTestClient, init, devieid=" + mDeviceId);

        mQueryParams.put(APP_ID_KEY, appId);
        mQueryParams.put(APP_VERSION_KEY, getAppVersion(context));
        mQueryParams.put(DEVICE_ID_KEY, AbTestCrypto.aesEncrypt(mDeviceId));
        mQueryParams.put(PLATFORM_KEY, AbTestCrypto.aesEncrypt("android"));
        mQueryParams.put(OS_VERSION_KEY, getOsVersion());
        mQueryParams.put(PHONE_MODEL_KEY, AbTestCrypto.aesEncrypt(getPhoneModelInfo()));
        mQueryParams.put(SDK_VERSION_KEY, "2.0.33-SNAPSHOT");
        // Written unconditionally, so a setEncypt call made before init is overwritten back to
        // "1".
        mQueryParams.put(ENCRYPT_VERSION_KEY, "1");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Stored as width*height in pixels; a 1080 by 2340 display gives "1080*2340".
        mQueryParams.put(RESOLUTION_KEY, width + "*" + height);

        // Chooses which tables to load. For example, type 1 initialises and fetches only
        // ABTEST_CONFIG and leaves the layer manager idle; type 0 fetches both in that order.
        switch (mAbTestType) {
            case 1: {
                mExperimentManager.init();
                mExperimentManager.getExperimentConfig();
                break;
            }
            case 2: {
                mLayerManager.init();
                mLayerManager.getExperimentConfig();
                break;
            }
            case 0: {
                mExperimentManager.init();
                mExperimentManager.getExperimentConfig();

                mLayerManager.init();
                mLayerManager.getExperimentConfig();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getQueryParam() {
        return mQueryParams;
    }

    /**
     * Joins manufacturer and model with one space; manufacturer "Acme" and model "X1" give "Acme
     * X1". It falls back to "unknown" if formatting throws.
     */
    private String getPhoneModelInfo() {
        String model = "unknown";
        try {
            model = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        } catch (Exception e) {
            AbLog.info("YYABTestClient, getPhoneModelInfo error: " + e.getMessage());
        }
        return model;
    }

    private String getOsVersion() {
        String version = "unknown";
        try {
            version = Build.VERSION.RELEASE;
        } catch (Exception e) {
            AbLog.info("YYABTestClient, getOsVersion error: " + e.getMessage());
        }
        return version;
    }

    /**
     * On failure it returns whatever appVersion already held, which is "unknown" on the first
     * call.
     */
    private String getAppVersion(Context context) {
        try {
            android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (Throwable e) {
            AbLog.info("YYABTestClient, getAppVersion error: " + e.getMessage());
        }
        return appVersion;
    }

    /**
     * 本地配置单个实验的配置值，不会去请求网络。
     */
    public void setConfigVal(String key, String value) {
        // Only a null key is rejected; a null value is stored as given.
        if (key == null) {
            AbLog.info("YYABTestClient, setExptConfigVal error, key null" + key);
            return;
        }
        AbLog.info("YYABTestClient, setExptConfigVal, key=" + key + ",val=" + value);
        // Replaces any earlier entry for this key, including a layer override, and no network
        // request is made.
        mConfigCache.put(key, new ExptConfig(key, value));
    }

    /**
     * 本地化配置单个分层试验的配置值，不会再去请求网络。
     */
    @Override
    public void setLayerConfigVal(String key, JSONObject jSONObject) {
        if (key == null) {
            AbLog.info("YYABTestClient, setLayerConfigVal error, layerId null" + key);
            return;
        }
        // The log line calls jSONObject.toString(), so a null jSONObject throws here before
        // anything is stored.
        AbLog.info("YYABTestClient, setLayerConfigVal, layerId=" + key + ",groupValue=" + jSONObject.toString());
        // The value is stored as "", so value-based getters return "" for this key.
        // reportLayerEvent and reportToHiido skip reporting it because the value is empty.
        mConfigCache.put(key, new ExptConfig(key, "", jSONObject));
    }

    /**
     * 获取某个实验当前的配置值 不会触发hido上报
     *
     * @param experimentKey
     * @return string: 成功 ""：失败
     */
    public String getConfig(String experimentKey) {
        AbLog.info("YYABTestClient, getConfig, experimentKey=" + experimentKey);

        String value;
        // An override wins over fetched data; the ExptConfig built here only serves to read the
        // value back.
        if (mConfigCache.containsKey(experimentKey)) {
            value = mConfigCache.get(experimentKey).value;
            return new ExptConfig(experimentKey, value).value;
        }
        // Uses the manager without a null check, so init must have run; an unknown key yields "".
        ExptConfig exptConfig = mExperimentManager.getExperiment(experimentKey);
        return exptConfig != null ? exptConfig.value : "";
    }

    /**
     * 获取某个实验当前的配置值 触发hido上报
     *
     * @param experimentKey
     * @return string: 成功 ""：失败
     */
    @Override
    public String getConfigAndReportHido(String experimentKey) {
        AbLog.info("YYABTestClient, getConfigAndReportHido, experimentKey=" + experimentKey);
        // With no manager, init has not run, so "" is returned and nothing is reported.
        if (mExperimentManager == null) {
            AbLog.info("YYABTestClient, getConfigAndReportHido, not init!!!");
            return "";
        }

        ExptConfig exptConfig;
        // Both the override path and the fetched path report the activation; reportToHiido drops
        // it if key or value is empty.
        if (mConfigCache.containsKey(experimentKey)) {
            String value = mConfigCache.get(experimentKey).value;
            exptConfig = new ExptConfig(experimentKey, value);
            reportToHiido(exptConfig.key, exptConfig.value);
        } else {
            exptConfig = mExperimentManager.getExperiment(experimentKey);
            if (exptConfig != null) {
                reportToHiido(exptConfig.key, exptConfig.value);
            }
        }
        return exptConfig != null ? exptConfig.value : "";
    }

    /**
     * 是否debug环境
     *
     * @return
     */
    public boolean isDebug() {
        return mIsDebug;
    }

    public boolean isUseInternationalEnv() {
        return mUseInternationalEnv;
    }

    public void setUseInternationalEnv(boolean abTestOnline) {
        mUseInternationalEnv = abTestOnline;
    }

    public boolean useHttp() {
        return mUseHttp;
    }

    /**
     * 获取某个实验当前的配置值 异步方式,带hido上报
     *
     * @param experimentKey
     * @param callback      HidoCallback
     */
    @Override
    public void getConfigAndReportHido(String experimentKey, final HidoCallback callback) {
        AbLog.info("YYABTestClient, activate2, experimentKey=" + experimentKey);
        if (mExperimentManager == null) {
            AbLog.info("YYABTestClient, getConfigAndReportHido, not init!!!");
            return;
        }

        // In the override and already-loaded paths the callback runs synchronously on the caller's
        // thread, with code 0.
        if (mConfigCache.containsKey(experimentKey)) {
            String value = mConfigCache.get(experimentKey).value;
            ExptConfig exptConfig = new ExptConfig(experimentKey, value);
            callback.onCallback(exptConfig.value, 0);
            reportToHiido(exptConfig.key, exptConfig.value);
            return;
        }

        ExptConfig exptConfig = mExperimentManager.getExperiment(experimentKey);
        if (exptConfig != null) {
            callback.onCallback(exptConfig.value, 0);
            reportToHiido(exptConfig.key, exptConfig.value);
        } else {
            // Holding the lock that the handler's drain also holds keeps the flag check and the
            // enqueue from interleaving with that drain.
            synchronized (mPendingCallbacks) {
            if (mConfigFetched) {
                // 请求回来了仍然无数据，直接返回空，不会上报
                callback.onCallback("", 0);
            } else {
                // Callbacks are appended, so the same callback queued twice for one key fires
                // twice. This path has no timeout; it waits for the ABTEST_CONFIG fetch to end.
                if (mPendingCallbacks.containsKey(experimentKey)) {
                    ArrayList<HidoCallback> callbacks = mPendingCallbacks.get(experimentKey);
                    callbacks.add(callback);
                    mPendingCallbacks.put(experimentKey, callbacks);
                } else {
                    ArrayList<HidoCallback> callbacks = new ArrayList<HidoCallback>();
                    callbacks.add(callback);
                    mPendingCallbacks.put(experimentKey, callbacks);
                }
            }
            }
        }
    }

    @Override
    public ABTestBuilder config() {
        // Lazily creates one provider bound to this client and returns the same one on later
        // calls.
        if (mConfigProvider == null) {
            mConfigProvider = new AbTestConfigProvider(this);
        }
        return mConfigProvider;
    }

    /**
     * 设置debug模式
     *
     * @param isDebug true 当前环境是测试环境 false 当前环境为正式/灰度环境
     */
    public void setUseDebugEnv(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * Takes effect only for later init or getExperimentConfig calls.
     */
    public void setABTestType(int type) {
        mAbTestType = type;
    }

    public void setUseHttp(boolean isHttp) {
        mUseHttp = isHttp;
    }

    /**
     * 获取试验配置
     */
    public void getExperimentConfig() {
        // Same table choice as init, but without the managers' init(), so it relies on init having
        // created them.
        switch (mAbTestType) {
            case 1:
                mExperimentManager.getExperimentConfig();
                break;
            case 2:
                mLayerManager.getExperimentConfig();
                break;
            case 0:
                mExperimentManager.getExperimentConfig();
                mLayerManager.getExperimentConfig();
                break;
            default:
                break;
        }
    }

    /**
     * 设置用户id
     */
    public void setUid(long uid) {
        AbLog.info("YYABTestClient, setUid, uid=" + uid);
        mUid = uid;
        // Stored unencrypted as a decimal string; uid 12345 becomes "12345".
        mQueryParams.put(USER_ID_KEY, String.valueOf(mUid));
    }

    public void setAreaCode(String areaCode) {
        AbLog.info("YYABTestClient, setAreaCode, areaCode=" + areaCode);
        // Encrypted before storing, like the other device fields; setImei and setMac below do the
        // same.
        mQueryParams.put(AREA_CODE_KEY, AbTestCrypto.aesEncrypt(areaCode));
    }

    public void setImei(String imei) {
        AbLog.info("YYABTestClient, setImei=" + imei);
        mQueryParams.put(IMEI_KEY, AbTestCrypto.aesEncrypt(imei));
    }

    public void setMac(String mac) {
        AbLog.info("YYABTestClient, setMac=" + mac);
        mQueryParams.put(MAC_KEY, AbTestCrypto.aesEncrypt(mac));
    }

    public void setExtParam(String extParam) {
        AbLog.info("YYABTestClient, setExtParam=" + extParam);
        // Stored as given, without encryption.
        mQueryParams.put(EXT_PARAM_KEY, extParam);
    }

    public void setEncypt(String encyptWay) {
        AbLog.info("YYABTestClient, encyptWay=" + encyptWay);
        mQueryParams.put(ENCRYPT_VERSION_KEY, encyptWay);
    }

    public HttpClient getHttpClient() {
        // An injected client always wins. Without one, each call re-runs HTTP-DNS setup when a
        // context exists, then returns the shared OkHttpRequestClient instance.
        if (mHttpClient != null) {
            return mHttpClient;
        }

        if (context != null) {
            GslbDnsResolver.inst().initHttpDns(context);
        }
        return OkHttpRequestClient.getIns();
    }

    public void setHttpClient(HttpClient httpClient) {
        AbLog.info("YYABTestClient, setHttpClient:" + httpClient);
        // null is ignored, so once set, the injected client cannot be cleared back to the default.
        if (httpClient != null) {
            this.mHttpClient = httpClient;
        }
    }

    public void setChannel(String channel) {
        AbLog.info("YYABTestClient, setChannel, channel=" + channel);
        mQueryParams.put(CHANNEL_KEY, channel);
    }

    private void reportToHiido(String key, String val) {
        AbLog.info("YYABTestClient, reportToHiido, uid=" + mUid + ",key=" + key + ",value=" + val);
        // Empty key or value means nothing is sent. The call reaches key.equals first, so key must
        // be non-null.
        if (key.equals("") || val.equals("")) return;
        StatisContent content = new StatisContent();
        content.put("uid", mUid);
        content.put("exptkey", key);
        content.put("exptValue", val);
        // Sent as event "yyabtestactivateact" with a copy of the content, carrying uid, key and
        // value.
        mStatisApi.reportStatisticContent("yyabtestactivateact", content.copy(), true, false);
    }

    /**
     * 带事件上报
     *
     * @param eventId
     */
    @Override
    public void reportEvent(String eventId) {
        AbLog.info("YYABTestClient, reportEvent, uid=" + mUid + ",eventId=" + eventId);

        // An empty id is dropped. The id must be non-null because equals is called on it.
        if (eventId.equals("")) return;

        StatisContent content = new StatisContent();
        content.put("uid", mUid);
        content.put("eventid", eventId);
        mStatisApi.reportStatisticContent("yyabtesteventact", content.copy(), true, false);
    }

    /**
     * 获取某个实验当前的配置值, 不上报hido
     *
     * @param experimentKey
     */
    @Override
    public String getConfigNotReportHido(String experimentKey) {
        AbLog.info("YYABTestClient, getConfigNotReportHido, experimentKey=" + experimentKey);

        String value;
        ExptConfig exptConfig;
        // Same lookup order as getConfig: the override first, then the manager, with "" on a miss.
        if (mConfigCache.containsKey(experimentKey)) {
            value = mConfigCache.get(experimentKey).value;
            exptConfig = new ExptConfig(experimentKey, value);
            return exptConfig.value;
        }

        exptConfig = mExperimentManager.getExperiment(experimentKey);
        return exptConfig != null ? exptConfig.value : "";
    }

    /**
     * 获取某分层试验最新的配置值
     *
     * @param layerId layerId
     */
    @Override
    public JSONObject getLayerConfig(String layerId) {
        try {
            AbLog.info("YYABTestClient, getLayerConfig, layerid=" + layerId);

            // An override returns its stored groupValue as-is.
            if (mConfigCache.containsKey(layerId)) {
                return mConfigCache.get(layerId).groupValue;
            }

            ExptConfig exptConfig = mLayerManager.getExperiment(layerId);
            if (exptConfig != null) {
                AbLog.info("YYABTestClient, getLayerConfig, uid=" + mUid + ",key=" + exptConfig.key + ",value=" + exptConfig.groupValue);
                return exptConfig.groupValue;
            } else {
                AbLog.warn("YYABTestClient, getLayerConfig fail: " + layerId);
            }

        } catch (Exception e) {
        }
        return new JSONObject();
    }

    /**
     * 获取某分层试验的配置值
     *
     * @param experimentKey 分层试验的key
     * @param callback      the specified experimentKey's group callback
     * @param timeoutMs     timeout
     */
    @Override
    public void getLayerConfig(final String experimentKey, final LayerConfigCallback callback, final long timeoutMs) {

        AbLog.info("YYABTestClient, getLayerConfig, experimentKey=" + experimentKey + ", Callback=" + callback + ", timeout=" + timeoutMs);

        if (mLayerManager == null) {
            AbLog.info("YYABTestClient,mLayerConfigManager not init!!!");
            return;
        }

        if (callback == null) {
            AbLog.info("YYABTestClient, getLayerConfig callback is null");
            return;
        }

        // An override answers at once with code 0, without checking fetch state.
        if (mConfigCache.containsKey(experimentKey)) {
            callback.onCallback(mConfigCache.get(experimentKey).groupValue, 0);
            return;
        }

        ExptConfig exptConfig = mLayerManager.getExperiment(experimentKey);
        if (exptConfig != null) {
            // Codes passed to callbacks are StateCode ordinals.
            callback.onCallback(exptConfig.groupValue, StateCode.NORMAL.ordinal());
        } else {
            synchronized (mLayerCallbacks) {
            // Fetch already ended without this layer, so the caller gets an empty object with
            // STATE2_INIT instead of being queued.
            if (mLayerConfigFetched) {
                // 请求回来了仍然无数据，直接返回空，不会上报
                callback.onCallback(new JSONObject(), StateCode.STATE2_INIT.ordinal());
            } else {

                if (mLayerCallbacks.containsKey(experimentKey)) {
                    ArrayList<LayerConfigCallback> callbacks = mLayerCallbacks.get(experimentKey);
                    if (callbacks != null) {
                        callbacks.add(callback);
                        mLayerCallbacks.put(experimentKey, callbacks);
                    }
                } else {
                    ArrayList<LayerConfigCallback> callbacks = new ArrayList<LayerConfigCallback>();
                    callbacks.add(callback);
                    mLayerCallbacks.put(experimentKey, callbacks);
                }

                // A timeout is scheduled only for a positive timeoutMs; with 0 or a negative value
                // the callback waits for the fetch end alone.
                if (timeoutMs > 0) {
                    // Re-checks the manager on firing, so data that arrived in the meantime is
                    // delivered as NORMAL. For example, with timeoutMs 3000 and still no layer
                    // after 3 s, the callback gets an empty object and STATE1_OVERTIME.
                    Runnable timeoutRunnable = new Runnable() {
                        @Override
                        public void run() {
                            AbLog.warn("YYABTestClient, getLayerConfig Timeout, experimentKey=" + experimentKey + ", Callback=" + callback + ", timeout=" + timeoutMs);

                            ExptConfig exptConfig = mLayerManager.getExperiment(experimentKey);
                            if (exptConfig != null) {
                                callback.onCallback(exptConfig.groupValue, StateCode.NORMAL.ordinal());
                            } else {
                                callback.onCallback(new JSONObject(), StateCode.STATE1_OVERTIME.ordinal());
                            }

                            // The runnable drops itself and its callback from the queues, so the
                            // later drain does not answer this callback again. remove deletes only
                            // one occurrence if the callback was queued twice.
                            mPendingTimeouts.remove(this);
                            synchronized (mLayerCallbacks) {
                            ArrayList<LayerConfigCallback> callbacks = mLayerCallbacks.get(experimentKey);
                            if (callbacks != null) {
                                callbacks.remove(callback);
                            }
                            }
                        }
                    };
                    mPendingTimeouts.add(timeoutRunnable);
                    // Posted on the main handler, where the drain for ABTEST_LAYER_CONFIG cancels
                    // every timeout still pending.
                    mMainHandler.postDelayed(timeoutRunnable, timeoutMs);
                }
            }
            }
        }
    }

    /**
     * 添加分层试验配置改变监听
     *
     * @param layerId  layerId
     * @param callback callback
     */
    @Override
    public void addConfigChangedListener(String layerId, ConfigCallback callback) {
        AbLog.info("[addConfigChangedListener] layerId = " + layerId);

        // Empty layer ids and null callbacks are rejected without registering anything.
        if (TextUtils.isEmpty(layerId) || callback == null) {
            AbLog.error("[addConfigChangedListener] layerId = " + layerId + ", callback = " + callback);
            return;
        }

        synchronized (LISTENER_LOCK) {
            if (!mConfigListeners.containsKey(layerId)) {
                Set<ConfigCallback> callbacks = new HashSet<ConfigCallback>();
                callbacks.add(callback);
                mConfigListeners.put(layerId, callbacks);
            } else {
                Set<ConfigCallback> callbacks = mConfigListeners.get(layerId);
                if (callbacks != null) {
                    callbacks.add(callback);
                }
            }
        }

        // The new listener is called once right away: NORMAL with the layer's JSON if loaded,
        // STATE2_INIT if the fetch ended without it, otherwise STATE6_UNINIT. mConfigCache
        // overrides are not consulted here.
        ExptConfig exptConfig = mLayerManager.getExperiment(layerId);
        if (exptConfig != null) {
            callback.onCallback(exptConfig.groupValue, StateCode.NORMAL.ordinal());
        } else {
            if (mLayerConfigFetched) {
                callback.onCallback(new JSONObject(), StateCode.STATE2_INIT.ordinal());
            } else {
                callback.onCallback(new JSONObject(), StateCode.STATE6_UNINIT.ordinal());
            }
        }
    }

    /**
     * 移除分层试验配置改变监听
     *
     * @param callback callback
     */
    @Override
    public void removeConfigChangedListener(ConfigCallback callback) {
        synchronized (LISTENER_LOCK) {
            // Stops at the first set that holds the callback, so one registered under several
            // layers stays under the others. Emptied sets remain in the map.
            Iterator<Set<ConfigCallback>> iterator = mConfigListeners.values().iterator();
            while (iterator.hasNext()) {
                Set<ConfigCallback> callbacks = iterator.next();
                if (callbacks.contains(callback)) {
                    callbacks.remove(callback);
                    return;
                }
            }
            AbLog.error("[removeConfigChangedListener] Collection is not contains this callback!");
        }
    }

    /**
     * 带事件上报
     *
     * @param layerId layerId
     */
    @Override
    public void reportLayerEvent(String layerId) {
        AbLog.info("YYABTestClient, reportLayerEvent, layerid=" + layerId);

        if (mLayerManager == null) {
            AbLog.info("YYABTestClient, reportLayerEvent, not init!!!");
            return;
        }

        ExptConfig exptConfig;
        // The override is taken as-is, and its value, not groupValue, is what gets reported.
        if (mConfigCache.containsKey(layerId)) {
            exptConfig = mConfigCache.get(layerId);
        } else {
            exptConfig = mLayerManager.getExperiment(layerId);
        }

        if (exptConfig != null) {
            AbLog.info("YYABTestClient, reportToHiido, uid=" + mUid + ",key=" + exptConfig.key + ",value=" + exptConfig.value);

            // Entries with an empty key or value, such as overrides from setLayerConfigVal, are
            // not reported.
            if (exptConfig.key.equals("") || exptConfig.value.equals("")) return;

            StatisContent content = new StatisContent();
            content.put("uid", mUid);
            content.put("exptkey", exptConfig.key);
            content.put("exptValue", exptConfig.value);
            mStatisApi.reportStatisticContent("yyabtestactivateact", content.copy(), true, false);

        } else {
            AbLog.warn("YYABTestClient, reportToHiidoError, no this layerid:" + layerId);
        }

    }

    public Context getContext() {
        return context;
    }

    public void setHttpConfigEnd(String tableName, int resCode) {
        // Unknown table names set no flag but still post a message, which the handler ignores. A
        // null name throws in this switch.
        switch (tableName) {
            case "ABTEST_CONFIG": {
                // The flag is set before the message is posted, so requests arriving before the
                // drain are answered at once instead of queued.
                mConfigFetched = true;
                break;
            }
            case "ABTEST_LAYER_CONFIG": {
                mLayerConfigFetched = true;
                break;
            }
            default: {
                break;
            }
        }
        // Posting to the main handler moves every queued callback and listener onto the main
        // thread.
        Message msg = Message.obtain();
        msg.obj = new ConfigMessage(resCode, tableName, this);
        mMainHandler.sendMessage(msg);
    }

    class MainHandler extends Handler {
        public MainHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof ConfigMessage) {
                ConfigMessage configMessage = (ConfigMessage) msg.obj;
                switch (configMessage.tableName) {
                    case "ABTEST_CONFIG": {
                        synchronized (configMessage.client.mPendingCallbacks) {
                        Iterator<Map.Entry<String, ArrayList<HidoCallback>>> it = configMessage.client.mPendingCallbacks.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, ArrayList<HidoCallback>> entry = it.next();
                            String experimentKey = entry.getKey();
                            ArrayList<HidoCallback> callbacks = entry.getValue();
                            Iterator<HidoCallback> itCallback = callbacks.iterator();

                            // A lookup is done only when resCode is NORMAL; otherwise conf stays
                            // null and each callback gets "" with that code.
                            ExptConfig conf = null;

                            while (itCallback.hasNext()) {
                                HidoCallback callback = itCallback.next();

                                if (configMessage.resCode == StateCode.NORMAL.ordinal()) {
                                    conf = configMessage.client.mExperimentManager.getExperiment(experimentKey);
                                }

                                if (conf != null) {
                                    callback.onCallback(conf.value, configMessage.resCode);
                                    // Reports once per callback, so three callbacks queued for one
                                    // key give three activation reports.
                                    reportToHiido(conf.key, conf.value);
                                } else {
                                    callback.onCallback("", configMessage.resCode);
                                }
                            }
                        }
                        // Cleared while still holding the lock, after every queued callback has
                        // been answered.
                        configMessage.client.mPendingCallbacks.clear();
                        }
                        break;
                    }
                    case "ABTEST_LAYER_CONFIG": {
                        synchronized (configMessage.client.mLayerCallbacks) {
                        Iterator<Map.Entry<String, ArrayList<LayerConfigCallback>>> it = configMessage.client.mLayerCallbacks.entrySet().iterator();

                        while (it.hasNext()) {
                            Map.Entry<String, ArrayList<LayerConfigCallback>> entry = it.next();
                            String experimentKey = entry.getKey();
                            ArrayList<LayerConfigCallback> callbacks = entry.getValue();
                            // Logs each queued layer key and how many callbacks wait on it.
                            AbLog.info("handleMessage key:" + experimentKey + " val size:" + callbacks.size());

                            Iterator<LayerConfigCallback> itCallback = callbacks.iterator();
                            while (itCallback.hasNext()) {
                                LayerConfigCallback callback = itCallback.next();

                                // For a resCode other than NORMAL, waiting callbacks get an
                                // empty object with that code before they are cleared below.
                                if (configMessage.resCode == StateCode.NORMAL.ordinal()) {
                                    ExptConfig exptConfig = configMessage.client.mLayerManager.getExperiment(experimentKey);
                                    if (exptConfig != null) {
                                        callback.onCallback(exptConfig.groupValue, configMessage.resCode);
                                    } else {
                                        callback.onCallback(new JSONObject(), configMessage.resCode);
                                    }
                                } else {
                                    callback.onCallback(new JSONObject(), configMessage.resCode);
                                }
                            }
                        }

                        // Listener sets are copied under LISTENER_LOCK and then called outside it,
                        // so a listener may add or remove listeners without disturbing this loop;
                        // such changes count from the next message.
                        Map<String, Set<ConfigCallback>> listeners = new HashMap<String, Set<ConfigCallback>>();
                        synchronized (LISTENER_LOCK) {
                            for (Map.Entry<String, Set<ConfigCallback>> listener : mConfigListeners.entrySet()) {
                                listeners.put(listener.getKey(), new HashSet<ConfigCallback>(listener.getValue()));
                            }
                        }
                        // Every registered listener is called on each layer-fetch end, whether or
                        // not its layer's value changed.
                        for (Map.Entry<String, Set<ConfigCallback>> entry : listeners.entrySet()) {
                            String experimentKey = entry.getKey();
                            Set<ConfigCallback> callbacks = entry.getValue();
                            for (ConfigCallback callback : callbacks) {
                                if (configMessage.resCode == StateCode.NORMAL.ordinal()) {
                                    ExptConfig exptConfig = configMessage.client.mLayerManager.getExperiment(experimentKey);
                                    if (exptConfig != null) {
                                        callback.onCallback(exptConfig.groupValue, configMessage.resCode);
                                    } else {
                                        callback.onCallback(new JSONObject(), configMessage.resCode);
                                    }
                                } else {
                                    callback.onCallback(new JSONObject(), configMessage.resCode);
                                }
                            }
                        }

                        // Cleared after delivery, so later misses rely on mLayerConfigFetched
                        // instead of waiting in the queue.
                        configMessage.client.mLayerCallbacks.clear();

                        // Cancels all pending timeouts, including those of callbacks just
                        // answered, so none is called a second time by its timeout.
                        for (Runnable timeoutRunnable : mPendingTimeouts) {
                            mMainHandler.removeCallbacks(timeoutRunnable);
                        }
                        mPendingTimeouts.clear();
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Reached only for ConfigMessage objects; other messages go to no handling at all.
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Carries the result code, table name and owning client from setHttpConfigEnd to MainHandler.
     */
    class ConfigMessage {
        public int resCode;
        public String tableName;
        public AbTestClient client;

        public ConfigMessage(int resCode, String tableName, AbTestClient client) {
            this.resCode = resCode;
            this.tableName = tableName;
            this.client = client;
        }
    }

}
