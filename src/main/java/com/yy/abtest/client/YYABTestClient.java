/*
 * Serves experiment values and layer configs to the app, looking each one up first in configCache
 * and then in ExperimentConfigManager or LayerConfigManager. Asynchronous requests made before a
 * table has loaded are answered later by queuing their callbacks. init must run first: it creates
 * both managers, fills commonParams and, depending on targetMode, starts loading.
 * notifyConfigUpdated marks a table as loaded and posts a ResultMessage to ClientHandler on the
 * main looper. The handler answers and clears that table's pending callbacks, notifies layer
 * listeners and cancels layer timeouts, while activations and events are reported through
 * hiidoSender.
 */
package com.yy.abtest.client;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yy.abtest.ABTestApi;
import com.yy.abtest.ClientOptions;
import com.yy.abtest.ConfigCallback;
import com.yy.abtest.ConfigChangedListener;
import com.yy.abtest.ConfigManager;
import com.yy.abtest.LayerConfigCallback;
import com.yy.abtest.StateCode;
import com.yy.abtest.manager.ExperimentConfigManager;
import com.yy.abtest.manager.LayerConfigManager;
import com.yy.abtest.model.ExperimentConfig;
import com.yy.abtest.utils.Logger2;
import com.yy.abtest.utils.ParamEncoder;
import com.yy.abtest.http.HttpClient;
import com.yy.abtest.http.HttpClients;
import com.yy.abtest.http.dns.DnsManager;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.i;
import com.yy.hiidostatis.defs.c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * A/B test client: keeps the common request params, caches experiment and layer configs, dispatches pending
 * callbacks when a config table is loaded and reports activations to Hiido.
 */
public class YYABTestClient implements ABTestApi {
    /**
     * Keys of commonParams. The device id, platform, phone model, area code, imei and mac values
     * pass through ParamEncoder.encode before being stored, while the other values are stored as
     * given.
     */
    public static final String KEY_APP_ID = "appid";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_DEVICE_ID = "y9";
    public static final String KEY_PLATFORM = "y12";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_SYSTEM_VERSION = "systemVersion";
    public static final String KEY_RESOLUTION = "resolution";
    public static final String KEY_PHONE_MODEL = "y11";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_SDK_VERSION = "sdkVersion";
    public static final String KEY_AREA_CODE = "y10";
    public static final String KEY_IMEI = "y0";
    public static final String KEY_EXT_PARAM = "extParam";
    public static final String KEY_MAC = "y1";
    public static final String KEY_ENCRYPT_WAY = "yv";
    private static final String TAG = "IYYABTestClient";
    private static final String APP_KEY = "YOUR_HIIDO_APP_KEY";
    /**
     * Guards configListeners, a plain HashMap of HashSets. addConfigListener, removeConfigListener
     * and the layer-table branch of ClientHandler all hold it while touching that map.
     */
    private static final Object LISTENER_LOCK = new Object();

    public Context context = null;
    public String appVersion = "unknown";

    private long mUid = 0;
    private String deviceId = "";
    private ConfigManager configManager = null;
    private ConfigManager layerConfigManager = null;
    private c hiidoSender = null;
    /**
     * Holds values set directly by setExperimentConfigValue and setLayerConfigValue, with
     * experiment keys and layer ids sharing one map. The synchronous getters, activate,
     * getLayerConfigAsync and reportLayerEvent check it before the managers, so an entry here
     * overrides loaded config for them.
     */
    private Map<String, ExperimentConfig> configCache = new ConcurrentHashMap<String, ExperimentConfig>();//key-value

    /**
     * Bound to the main looper, so timeout tasks and table notifications run one at a time on the
     * main thread. A timeout and a table dispatch therefore never answer the same callback
     * concurrently.
     */
    private ClientHandler handler = new ClientHandler(Looper.getMainLooper()); //handler for Message passing
    /**
     * Each runnable posted by getLayerConfigAsync removes itself when it fires; a layer-table
     * notification cancels and removes all that remain.
     */
    private Queue<Runnable> pendingTimeouts = new ConcurrentLinkedQueue<>();//timeout tasks
    /**
     * Callbacks from activate that wait for the experiment table, keyed by experiment key. The map
     * object itself is the lock used both for appending and for draining.
     */
    private Map<String, ArrayList<ConfigCallback>> pendingCallbacks = new ConcurrentHashMap<>();//key-callbackList
    private Map<String, ArrayList<LayerConfigCallback>> pendingLayerCallbacks = new ConcurrentHashMap<>();//key-callback
    /**
     * Once true, activate answers a missing key at once instead of queuing it.
     */
    private volatile boolean configLoaded = false; //config table loaded flag
    /**
     * Once true, getLayerConfigAsync answers a missing layer at once with STATE2_INIT instead of
     * queuing it.
     */
    private volatile boolean layerConfigLoaded = false; //layer config table loaded flag

    private ClientOptions optionsBuilder = null;

    private HttpClient httpClient = null;

    private boolean mIsDebug = false;
    /**
     * Read by init and loadConfig. Values other than 0, 1 and 2 match no case, so nothing loads.
     * It must be set before init for init to honour it.
     */
    private int targetMode = 0;
    private boolean forceLocal = false;
    private boolean silent = false;

    /**
     * Filled by init and the setters. getCommonParams returns this map itself, so later setter
     * calls are visible to anyone holding it.
     */
    private Map<String, String> commonParams = new HashMap<String, String>();
    /**
     * Maps a layer id to its listeners. A HashSet per id means the same listener registered twice
     * for one id is kept only once.
     */
    private Map<String, Set<ConfigChangedListener>> configListeners = new HashMap<>();

    public YYABTestClient() {
    }

    /**
     * Initialize current test client
     *
     * @param context framework Context
     * @param appKey  unique key for each app
     * @param appId   unique id of app
     */
    @Override
    public void init(Context context, String appKey, String appId) {
        Logger2.info("YYABTestClient, init, appkey=" + appKey + " appid=" + appId + " sdkversion=2.0.33-SNAPSHOT");

        this.context = context;

        //new different configManager class to separate embodiment different implementation
        if (null == configManager) {
            // Managers are created only once. A second init reuses them but still initializes and
            // loads them again according to targetMode.
            configManager = new ExperimentConfigManager(this);
        }

        if (null == layerConfigManager) {
            layerConfigManager = new LayerConfigManager(this);
        }

        //report to hiido
        i mHiidoConfig = new i();
        mHiidoConfig.setAppkey(APP_KEY);
        mHiidoConfig.setAppId("YOUR_HIIDO_APP_ID");

        mHiidoConfig.setFrom(appKey);
        mHiidoConfig.wK("2.0.33-SNAPSHOT");

        // Later Hiido reports all go through this sender, so init must come before any activation
        // or event report.
        hiidoSender = HiidoSDK.instance().aMR();
        hiidoSender.a(context, mHiidoConfig);

        //obtain the device id from hiidosdk
        deviceId = HiidoSDK.instance().getHdid(context);
        // deviceId keeps the raw value; only the commonParams copy is encoded.
        Logger2.info("YYABTestClient, init, devieid=" + deviceId);

        //Setup common params
        commonParams.put(KEY_APP_ID, appId);
        // getAppVersion also stores the version name in the appVersion field. If reading it fails,
        // the field's previous value, initially "unknown", is returned.
        commonParams.put(KEY_APP_VERSION, getAppVersion(context));
        commonParams.put(KEY_DEVICE_ID, ParamEncoder.encode(deviceId));
        commonParams.put(KEY_PLATFORM, ParamEncoder.encode("android"));
        commonParams.put(KEY_SYSTEM_VERSION, getOsVersion());
        commonParams.put(KEY_PHONE_MODEL, ParamEncoder.encode(getPhoneModelInfo()));
        //Set default api value
        commonParams.put(KEY_SDK_VERSION, "2.0.33-SNAPSHOT");
        // Written unconditionally, so a setEncryptWay call made before init is overwritten here
        // with "1".
        commonParams.put(KEY_ENCRYPT_WAY, "1");

        //Setup screen resolution
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Stored as width*height in pixels; for example, a 1080 by 2340 display gives "1080*2340".
        commonParams.put(KEY_RESOLUTION, width + "*" + height);

        //Load config when sdk is init; mode 0: both, 1: experiment config only, 2: layer config only
        switch (targetMode) {
            case 1: {
                configManager.init();
                configManager.loadConfig();
            }
            break;
            case 2: {
                layerConfigManager.init();
                layerConfigManager.loadConfig();
            }
            break;
            case 0: {
                configManager.init();
                configManager.loadConfig();

                layerConfigManager.init();
                layerConfigManager.loadConfig();
            }
            break;
        }
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    /**
     * Returns the manufacturer and model joined by a space, or "unknown" if reading Build throws.
     */
    private String getPhoneModelInfo() {
        String buildInfo = "unknown";
        try {
            buildInfo = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        } catch (Exception e) {
            Logger2.info("YYABTestClient, getPhoneModelInfo error: " + e.getMessage());
        }

        return buildInfo;
    }

    private String getOsVersion() {
        String release = "unknown";
        try {
            release = Build.VERSION.RELEASE;
        } catch (Exception e) {
            Logger2.info("YYABTestClient, getOsVersion error: " + e.getMessage());
        }
        return release;
    }

    private String getAppVersion(Context context) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0/* flags */).versionName;
        } catch (Throwable e) {
            Logger2.info("YYABTestClient, getAppVersion error: " + e.getMessage());
        }

        return appVersion;
    }

    /**
     * Assign experiment key-value directly
     *
     * @param key   experiment key
     * @param value corresponding experiment value
     */
    public void setExperimentConfigValue(String key, String value) {
        // ConcurrentHashMap rejects null keys, so a null key is logged and ignored instead.
        if (null == key) {
            //key can`t be null
            Logger2.info("YYABTestClient, setExptConfigVal error, key null" + key);
            return;
        }

        Logger2.info("YYABTestClient, setExptConfigVal, key=" + key + ",val=" + value);
        configCache.put(key, new ExperimentConfig(key, value));
    }

    /**
     * Assign layer config directly
     *
     * @param layerId layer id
     * @param groups  corresponding layer config
     */
    @Override
    public void setLayerConfigValue(String layerId, JSONObject groups) {
        if (null == layerId) {
            //key can`t be null
            Logger2.info("YYABTestClient, setLayerConfigVal error, layerId null" + layerId);
            return;
        }

        // groups must be non-null because toString is called on it for this log line.
        Logger2.info("YYABTestClient, setLayerConfigVal, layerId=" + layerId + ",groupValue=" + groups.toString());
        configCache.put(layerId, new ExperimentConfig(layerId, "", groups));
    }

    /**
     * @param key the key of the experiment configuration to be retrieved
     * @return the experiment value, or an empty string when not found
     */
    public String getConfig(String key) {
        Logger2.info("YYABTestClient, getConfig, experimentKey=" + key);

        //return key-value from local cache directly if exists
        if (configCache.containsKey(key)) {
            String value = configCache.get(key).value;
            return new ExperimentConfig(key, value).value;
        }

        //return key-value from config manager if exists
        ExperimentConfig config = configManager.getConfig(key);

        if (null != config) {
            return config.value;
        }

        return "";
    }

    /**
     * @param key the key of the experiment configuration to be retrieved
     * @return the experiment value, or an empty string when not found
     */
    @Override
    public String getConfigAndReportHido(String key) {
        Logger2.info("YYABTestClient, getConfigAndReportHido, experimentKey=" + key);

        // Unlike getConfig, this guards against use before init and returns an empty string in
        // that case.
        if (null == configManager) {
            Logger2.info("YYABTestClient, getConfigAndReportHido, not init!!!");
            return "";
        }

        ExperimentConfig config;
        if (configCache.containsKey(key)) {
            String value = configCache.get(key).value;

            config = new ExperimentConfig(key, value);
            // Cache hits are reported too, using the cached value; reportToHiido skips an empty
            // key or value.
            reportToHiido(config.key, config.value);
        } else {
            config = configManager.getConfig(key);
            if (null != config)
                reportToHiido(config.key, config.value);
        }

        if (null != config)
            return config.value;

        return "";
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public boolean isForceLocal() {
        return forceLocal;
    }

    public void setForceLocal(boolean forceLocal) {
        this.forceLocal = forceLocal;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * Activate a potential experiment on this client.
     *
     * @param key      the key of an experiment to be verified, never null.
     * @param callback callback when activate finished, never null.
     */
    @Override
    public void activate(String key, ConfigCallback callback) {
        Logger2.info("YYABTestClient, activate2, experimentKey=" + key);

        if (null == configManager) {
            Logger2.info("YYABTestClient, getConfigAndReportHido, not init!!!");
            return;
        }

        // A cache hit answers synchronously with state 0 and reports the activation.
        if (configCache.containsKey(key)) {
            //get value from cache
            String value = configCache.get(key).value;

            ExperimentConfig config = new ExperimentConfig(key, value);
            callback.onResult(config.value, 0);
            reportToHiido(config.key, config.value);
            return;
        }

        ExperimentConfig config = configManager.getConfig(key);

        // A value already loaded by the manager is also answered at once and reported.
        if (null != config) {
            callback.onResult(config.value, 0);
            reportToHiido(config.key, config.value);
        } else {
            // The configLoaded check and the append happen under the same lock the handler drains
            // with. A callback therefore either lands in the map before the drain or, once the
            // table is loaded, gets an empty value with state 0 right away.
            synchronized (pendingCallbacks) {
                if (configLoaded) {
                    callback.onResult("", 0);
                } else if (pendingCallbacks.containsKey(key)) {
                    //key already pending, append the callback to its list
                    ArrayList<ConfigCallback> configCBList = pendingCallbacks.get(key);

                    configCBList.add(callback);

                    pendingCallbacks.put(key, configCBList);
                } else {
                    // Experiment callbacks have no timeout; they wait until the experiment-table
                    // notification is handled.
                    ArrayList<ConfigCallback> configCBList = new ArrayList<ConfigCallback>();

                    configCBList.add(callback);

                    pendingCallbacks.put(key, configCBList);
                }
            }
        }
    }

    /**
     * Options for this client such as uid, channel, http client, dns type and log config
     */
    @Override
    public ClientOptions getOptionsBuilder() {
        // Created lazily once and then reused, so every call returns the same builder bound to
        // this client.
        if (null == optionsBuilder) {
            optionsBuilder = new ClientOptionsBuilder(this);
        }

        return optionsBuilder;
    }

    public void setDebug(boolean debug) {
        this.mIsDebug = debug;
    }

    public void setTargetMode(int targetMode) {
        this.targetMode = targetMode;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Only reloads, using the current targetMode. It relies on init having created the managers
     * and does not call their init again.
     */
    public void loadConfig() {
        switch (targetMode) {
            case 1: {
                configManager.loadConfig();
            }
            break;
            case 2: {
                layerConfigManager.loadConfig();
            }
            break;
            case 0: {
                configManager.loadConfig();
                layerConfigManager.loadConfig();
            }
            break;
        }
    }

    public void setUid(long uid) {
        Logger2.info("YYABTestClient, setUid, uid=" + uid);

        mUid = uid;
        // Stored as a decimal string; for example, uid 10086 becomes "10086". mUid is also put
        // into every Hiido report.
        commonParams.put(YYABTestClient.KEY_USER_ID, String.valueOf(mUid));
    }

    public void setAreaCode(String areaCode) {
        Logger2.info("YYABTestClient, setAreaCode, areaCode=" + areaCode);
        commonParams.put(YYABTestClient.KEY_AREA_CODE, ParamEncoder.encode(areaCode));
    }

    public void setImei(String imei) {
        Logger2.info("YYABTestClient, setImei=" + imei);
        commonParams.put(YYABTestClient.KEY_IMEI, ParamEncoder.encode(imei));
    }

    public void setMac(String mac) {
        Logger2.info("YYABTestClient, setMac=" + mac);
        commonParams.put(YYABTestClient.KEY_MAC, ParamEncoder.encode(mac));
    }

    public void setExtParam(String extParam) {
        Logger2.info("YYABTestClient, setExtParam=" + extParam);
        commonParams.put(YYABTestClient.KEY_EXT_PARAM, extParam);
    }

    public void setEncryptWay(String encryptWay) {
        Logger2.info("YYABTestClient, encyptWay=" + encryptWay);
        commonParams.put(YYABTestClient.KEY_ENCRYPT_WAY, encryptWay);
    }

    /**
     * Returns the app-supplied client if one was set. Otherwise, each call initializes DnsManager
     * with the context (once init has set it) and returns HttpClients.getDefault().
     */
    public HttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }

        if (context != null) {
            //init dns manager when using inner http client
            DnsManager.getInstance().init(context);
        }

        return HttpClients.getDefault();
    }

    public void setHttpClient(HttpClient httpClient) {
        Logger2.info("YYABTestClient, setHttpClient:" + httpClient);
        // Null is ignored, so a client, once set, cannot be cleared back to the default.
        if (null != httpClient) {
            this.httpClient = httpClient;
        }
    }

    public void setChannel(String channel) {
        Logger2.info("YYABTestClient, setChannel, channel=" + channel);
        commonParams.put(YYABTestClient.KEY_CHANNEL, channel);
    }

    /**
     * Report an experiment activation to Hiido.
     *
     * @param key Experiment key, never null
     * @param val Corresponding experiment value, never null.
     */
    private void reportToHiido(String key, String val) {
        Logger2.info("YYABTestClient, reportToHiido, uid=" + mUid + ",key=" + key + ",value=" + val);

        // An empty key or value is treated as nothing to report, so a cache entry or config
        // holding an empty value is skipped without a log.
        if (key.equals("") || val.equals("")) {
            // error key-value, not need report
            return;
        }

        //report to hiido
        StatisContent params = new StatisContent();
        // The uid is read at report time and is 0 if setUid was never called.
        params.put("uid", this.mUid);
        params.put("exptkey", key);
        params.put("exptValue", val);

        hiidoSender.b("yyabtestactivateact", params.aNy(), true, false);
    }

    /**
     * Report event,using eventid as statistics
     *
     * @param eventid event id
     */
    @Override
    public void reportEvent(String eventid) {
        Logger2.info("YYABTestClient, reportEvent, uid=" + mUid + ",eventId=" + eventid);

        // An empty event id is dropped without a report.
        if (eventid.equals("")) {
            return;
        }

        //report to hiido
        StatisContent params = new StatisContent();
        params.put("uid", this.mUid);
        params.put("eventid", eventid);

        hiidoSender.b("yyabtesteventact", params.aNy(), true, false);
    }

    /**
     * @param key the key of the experiment configuration to be retrieved
     * @return the experiment value, or an empty string when not found
     */
    @Override
    public String getConfigNotReportHido(String key) {
        Logger2.info("YYABTestClient, getConfigNotReportHido, experimentKey=" + key);

        if (configCache.containsKey(key)) {
            String value = configCache.get(key).value;
            return new ExperimentConfig(key, value).value;
        }

        ExperimentConfig config = configManager.getConfig(key);
        if (null != config) {
            return config.value;
        }

        return "";
    }

    /**
     * @param layerId the layerid of the experiment configuration to be retrieved
     * @return the layer config, or an empty JSONObject when not found
     */
    @Override
    public JSONObject getLayerConfig(String layerId) {
        try {
            Logger2.info("YYABTestClient, getLayerConfig, layerid=" + layerId);

            // Cache entries win over the layer manager. The cached entry's groupValue object is
            // returned itself, so a caller that changes it changes the cached entry.
            if (configCache.containsKey(layerId)) {
                //get value from cache
                return configCache.get(layerId).groupValue;
            }

            ExperimentConfig config = layerConfigManager.getConfig(layerId);

            if (null != config) {
                Logger2.info("YYABTestClient, getLayerConfig, uid=" + mUid + ",key=" + config.key + ",value=" + config.groupValue);

                return config.groupValue;
            }
            Logger2.warn("YYABTestClient, getLayerConfig fail: " + layerId);
            return new JSONObject();
        } catch (Exception ignore) {
        }

        return new JSONObject();
    }

    /**
     * get data asynchronously
     *
     * @param expKey      the key of the experiment configuration to be retrieved
     * @param expCallback receives the layer config and its state code
     * @param timeout     timeout in milliseconds, no timeout task when not positive
     */
    @Override
    public void getLayerConfigAsync(final String expKey, final LayerConfigCallback expCallback, final long timeout) {
        Logger2.info("YYABTestClient, getLayerConfig, experimentKey=" + expKey + ", Callback=" + expCallback + ", timeout=" +
                timeout);

        if (null == layerConfigManager) {
            //app not init, return;
            Logger2.info("YYABTestClient,mLayerConfigManager not init!!!");
            return;
        }

        if (null == expCallback) {
            //input invalid, return
            Logger2.info("YYABTestClient, getLayerConfig callback is null");
            return;
        }

        JSONObject tmpObj = null;
        // A cache hit answers synchronously with state 0, with no queuing and no timeout.
        if (configCache.containsKey(expKey)) {
            //get value from cache
            tmpObj = configCache.get(expKey).groupValue;
            expCallback.onResult(tmpObj, 0);

            return;
        }

        //get from memory
        ExperimentConfig config = layerConfigManager.getConfig(expKey);

        if (null != config) {
            // A layer already loaded by the manager is answered at once with NORMAL.
            expCallback.onResult(config.groupValue, StateCode.NORMAL.ordinal());
        } else {
            //prepare callback
            synchronized (pendingLayerCallbacks) {
                if (layerConfigLoaded) {
                    // The layer table has loaded but holds no such layer. The early return also
                    // means no timeout is posted.
                    expCallback.onResult(new JSONObject(), StateCode.STATE2_INIT.ordinal());
                    return;
                } else if (pendingLayerCallbacks.containsKey(expKey)) {
                    //key already pending, append the callback to its list
                    ArrayList<LayerConfigCallback> configCBList = pendingLayerCallbacks.get(expKey);

                    if (null != configCBList) {
                        configCBList.add(expCallback);
                        pendingLayerCallbacks.put(expKey, configCBList);
                    }
                } else {
                    ArrayList<LayerConfigCallback> configCBList = new ArrayList<LayerConfigCallback>();

                    configCBList.add(expCallback);

                    pendingLayerCallbacks.put(expKey, configCBList);
                }
            }

            // With a timeout of 0 or less, the callback waits for the layer table with no
            // deadline. For example, a timeout of 3000 posts the task to run 3 seconds later on
            // the main thread, unless a layer-table notification cancels it first.
            if (timeout > 0) {
                //build timeout task
                Runnable timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        //timeout-return now
                        Logger2.warn("YYABTestClient, getLayerConfig Timeout, experimentKey=" + expKey + ", Callback=" +
                                String.valueOf(expCallback) + ", timeout=" + timeout);
                        // The manager is rechecked at expiry: a layer found there is still
                        // answered with NORMAL, and otherwise the callback gets an empty object
                        // with STATE1_OVERTIME.
                        ExperimentConfig config = layerConfigManager.getConfig(expKey);
                        if (null != config) {
                            expCallback.onResult(config.groupValue, StateCode.NORMAL.ordinal());
                        } else {
                            expCallback.onResult(new JSONObject(), StateCode.STATE1_OVERTIME.ordinal());
                        }
                        //remove this callback from the pending list
                        synchronized (pendingLayerCallbacks) {
                            ArrayList<LayerConfigCallback> configCBList = pendingLayerCallbacks.get(expKey);
                            if (null != configCBList) {
                                configCBList.remove(expCallback);
                            }
                        }
                        // Drops itself from the queue so the handler's cancel loop no longer sees
                        // it.
                        pendingTimeouts.remove(this);
                    }
                };

                pendingTimeouts.add(timeoutTask);
                //register timeout task into handler
                handler.postDelayed(timeoutTask, timeout);
            }
        }
    }

    /**
     * register listener, invoked when configuration changed
     *
     * @param layerId      the layerid of the experiment configuration to be retrieved
     * @param callbackTask listener receiving the layer config and its state code
     */
    @Override
    public void addConfigListener(String layerId, final ConfigChangedListener callbackTask) {
        Logger2.info("[addConfigChangedListener] layerId = " + layerId);

        // An empty layer id or a null listener is rejected with an error log and not registered.
        if (TextUtils.isEmpty(layerId) || callbackTask == null) {
            Logger2.error("[addConfigChangedListener] layerId = " + layerId + ", callback = " + callbackTask);
            return;
        }

        synchronized (LISTENER_LOCK) {
            //if not contain the layerid's callback, need to prepare and create a new hashset
            if (!configListeners.containsKey(layerId)) {
                Set<ConfigChangedListener> callbackSet = new HashSet<>();
                callbackSet.add(callbackTask);
                configListeners.put(layerId, callbackSet);
            } else {
                Set<ConfigChangedListener> callbackSet = configListeners.get(layerId);
                if (callbackSet != null) {
                    callbackSet.add(callbackTask);
                }
            }
        }

        // The new listener is called right away on the caller's thread with the current state. It
        // receives the layer's groups with NORMAL, an empty object with STATE2_INIT if the layer
        // table loaded without this layer, or STATE6_UNINIT before loading. configCache is not
        // consulted here.
        ExperimentConfig config = layerConfigManager.getConfig(layerId);

        if (null != config) {
            callbackTask.onConfigChanged(config.groupValue, StateCode.NORMAL.ordinal());
        } else if (layerConfigLoaded) {
            callbackTask.onConfigChanged(new JSONObject(), StateCode.STATE2_INIT.ordinal());
        } else {
            callbackTask.onConfigChanged(new JSONObject(), StateCode.STATE6_UNINIT.ordinal());
        }
    }

    /**
     * @param callbackTask unregister listener
     */
    @Override
    public void removeConfigListener(final ConfigChangedListener callbackTask) {
        // Removes the listener from the first set that contains it and stops. A listener
        // registered under several layer ids therefore needs one call per id, and emptied sets
        // stay in the map.
        synchronized (LISTENER_LOCK) {
            //traversal the listener collection, and match the given callback
            Collection<Set<ConfigChangedListener>> collection = configListeners.values();
            for (Set set : collection) {

                if (set.contains(callbackTask)) {
                    set.remove(callbackTask);
                    return;
                }
            }

            //can not find, log error
            Logger2.error("[removeConfigChangedListener] Collection is not contains this callback!");
        }
    }

    /**
     * @param layerId the layerid of the experiment configuration to be reported
     */
    @Override
    public void reportLayerEvent(String layerId) {
        Logger2.info("YYABTestClient, reportLayerEvent, layerid=" + layerId);

        if (null == layerConfigManager) {
            Logger2.info("YYABTestClient, reportLayerEvent, not init!!!");
            return;
        }

        ExperimentConfig config;
        // Cached entries take precedence. The report uses the entry's value, not its layer groups.
        if (configCache.containsKey(layerId)) {
            config = configCache.get(layerId);
        } else {
            config = layerConfigManager.getConfig(layerId);
        }

        if (null != config) {
        } else {
            Logger2.warn("YYABTestClient, reportToHiidoError, no this layerid:" + layerId);
            return;
        }

        Logger2.info("YYABTestClient, reportToHiido, uid=" + mUid + ",key=" + config.key + ",value=" + config.value);

        // Same empty-key or empty-value check as reportToHiido.
        if (config.key.equals("") || config.value.equals("")) {
            // error key-value, not need report
            return;
        }

        //report to hiido
        StatisContent params = new StatisContent();

        params.put("uid", this.mUid);
        params.put("exptkey", config.key);
        params.put("exptValue", config.value);

        // Sent under the same event name that reportToHiido uses.
        hiidoSender.b("yyabtestactivateact", params.aNy(), true, false);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Unknown table names set no flag; a message is still posted, and ClientHandler ignores it.
     * The flag is set whatever resCode is, and before posting, so any callback queued earlier is
     * still in the map when the handler drains it, and any later one is answered directly.
     */
    public void notifyConfigUpdated(final String resName, int resCode) {
        switch (resName) {
            case "ABTEST_CONFIG":
                configLoaded = true;
                break;
            case "ABTEST_LAYER_CONFIG":
                layerConfigLoaded = true;
                break;
        }


        // Delivered later on the main thread, even when this method is called from it.
        Message msg = Message.obtain();
        msg.obj = new ResultMessage(resCode, resName, this);
        handler.sendMessage(msg);
    }

    /**
     * For each table notification, it answers and clears that table's pending callbacks. The
     * loaded value is used only when resCode equals NORMAL's ordinal.
     */
    class ClientHandler extends Handler {
        public ClientHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            //run response list
            if (msg.obj instanceof ResultMessage) {
                ResultMessage result = (ResultMessage) msg.obj;
                switch (result.tableName) {
                    case "ABTEST_CONFIG": {
                        synchronized (result.client.pendingCallbacks) {
                            for (Map.Entry<String, ArrayList<ConfigCallback>> entry : result.client.pendingCallbacks
                                    .entrySet()) {
                                String key = entry.getKey();
                                ArrayList<ConfigCallback> configCBList = entry.getValue();

                                for (ConfigCallback callback : configCBList) {
                                    ExperimentConfig config = null;
                                    // On a code other than NORMAL, every pending callback gets an
                                    // empty value with that code and nothing is reported.
                                    if (result.resCode == StateCode.NORMAL.ordinal()) {
                                        config = result.client.configManager.getConfig(key);
                                    }

                                    if (null != config) {
                                        callback.onResult(config.value, result.resCode);
                                        // Callbacks answered with a loaded value are reported as
                                        // activations.
                                        reportToHiido(config.key, config.value);
                                    } else {
                                        callback.onResult("", result.resCode);
                                    }
                                }
                            }

                            //reset callback map
                            result.client.pendingCallbacks.clear();
                        }
                        break;
                    }
                    case "ABTEST_LAYER_CONFIG": {
                        synchronized (result.client.pendingLayerCallbacks) {
                            //notify config update
                            for (Map.Entry<String, ArrayList<LayerConfigCallback>> entry : result.client
                                    .pendingLayerCallbacks.entrySet()) {
                                String key = entry.getKey();
                                ArrayList<LayerConfigCallback> configCBList = entry.getValue();

                                Logger2.info("handleMessage key:" + key + " val size:" + configCBList.size());
                                for (LayerConfigCallback callback : configCBList) {
                                    // For a code other than NORMAL, pending layer callbacks get an
                                    // empty object with that code. The map is cleared afterwards.
                                    if (result.resCode == StateCode.NORMAL.ordinal()) {
                                        ExperimentConfig config =
                                                result.client.layerConfigManager.getConfig(key);

                                        if (null != config) {
                                            callback.onResult(config.groupValue,
                                                    result.resCode);
                                        } else {
                                            callback.onResult(new JSONObject(),
                                                    result.resCode);
                                        }
                                    } else {
                                        callback.onResult(new JSONObject(),
                                                result.resCode);
                                    }
                                }
                            }

                            //notify registered config listeners
                            synchronized (LISTENER_LOCK) {
                                for (Map.Entry<String, Set<ConfigChangedListener>> entry : configListeners.entrySet()) {
                                    String key = entry.getKey();
                                    Set<ConfigChangedListener> callbacks = entry.getValue();
                                    for (ConfigChangedListener callback : callbacks) {
                                        if (result.resCode == StateCode.NORMAL.ordinal()) {
                                            ExperimentConfig config = result.client.layerConfigManager.getConfig(key);

                                            if (null != config) {
                                                callback.onConfigChanged(config.groupValue, result.resCode);
                                            } else {
                                                callback.onConfigChanged(new JSONObject(), result.resCode);
                                            }
                                        } else {
                                            callback.onConfigChanged(new JSONObject(), result.resCode);
                                        }
                                    }
                                }
                            }

                            //reset callback map
                            result.client.pendingLayerCallbacks.clear();
                        }

                        //some callabck not invoke, remove all timeout task
                        for (Runnable timeoutTask : pendingTimeouts) {
                            handler.removeCallbacks(timeoutTask);
                            pendingTimeouts.remove(timeoutTask);
                        }

                        break;
                    }
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        }
    }

    /**
     * Payload posted by notifyConfigUpdated. tableName selects the handler branch, and resCode is
     * passed to every callback of that dispatch.
     */
    class ResultMessage {
        public int resCode = -1;
        public String tableName = "";
        public YYABTestClient client = null;

        public ResultMessage(int resCode, String tableName, YYABTestClient client) {
            this.resCode = resCode;
            this.tableName = tableName;
            this.client = client;
        }
    }
}
