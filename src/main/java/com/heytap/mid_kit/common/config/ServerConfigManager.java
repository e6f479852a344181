/*
 * Fetches the server's video setting configuration as a polling task, keeps it in a local
 * FeatureConfig store, and tells registered listeners which keys changed. Construction seeds
 * defaults with writeIfNull, so stored values win over them. Each poll runs from onPollRequest,
 * which pullNow also calls directly. It requests the protobuf config on an IO thread, diffs it
 * against the stored map, writes new or changed values and deletes keys the server no longer
 * sends. It then posts one main-thread callback per listener with the changed key list, while the
 * getters read straight from the store without waiting for a poll.
 */
package com.heytap.mid_kit.common.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.pb.PbSettingConfig;
import com.heytap.mid_kit.common.polltask.BasePollTask;
import com.heytap.mid_kit.common.stat_impl.VideoConfigStatTask;
import com.heytap.mid_kit.common.utils.FeatureConfig;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerConfigManager extends BasePollTask {
    private static final String TAG = "ServerConfigManager";
    @SuppressLint("StaticFieldLeak")
    private static volatile ServerConfigManager instance;
    /**
     * Guarded by synchronizing on the list itself in register, unregister and performValueChanged;
     * the capacity is only a sizing hint.
     */
    private final List<ConfigChangedListener> listeners = new ArrayList<>(6);
    /**
     * Defaults seeded into the store at startup and used by the one-argument isConfigEnabled,
     * where only the value "1" means enabled.
     */
    private static final HashMap<String, String> defaultConfigs
            = new HashMap<>();
    private final FeatureConfig configStore;
    private SettingConfigApi settingConfigApi;

    private static final String desktopIconKey = "appDesktopIcon";
    private static final String dayCountKey = "ACSDayCount";
    public static final String videoCommonConfigKey = "VideoCommonConfig";
    public static final String exposeEndIntervalKey = "exposeEndInterval";

    static {
        defaultConfigs.put(dayCountKey, "1");
    }

    private ServerConfigManager(final Context context) {
        super(context, TAG, FeatureConfig.getConfig(context).getPref());
        configStore = FeatureConfig.getConfig(context);

        initConfigMap();
        CommonLog.v(TAG, "ServerConfigManager init");
    }

    /**
     * The passed context is ignored; the instance is always built from the application context
     * held by AppContextHolder, so this static field holds no activity.
     */
    public static ServerConfigManager getInstance(final Context p_context) {
        if (instance == null) {
            synchronized (ServerConfigManager.class) {
                if (instance == null) {
                    instance = new ServerConfigManager(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    public void registerConfigChangedListener(final ConfigChangedListener listener) {
        synchronized (listeners) {
            // Adding an already registered listener is ignored, so it is not notified twice per
            // change.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterConfigChangedListener(final ConfigChangedListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * writeIfNull keeps any stored value, so a previously fetched ACSDayCount survives restarts
     * and only an empty store gets "1".
     */
    private void initConfigMap() {
        Set<Map.Entry<String, String>> entrySet = defaultConfigs.entrySet();

        FeatureConfig.ConfigWriter writer = configStore.newWriter();
        for (Map.Entry<String, String> entry : entrySet) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            writer.writeIfNull(key, value);
        }
        writer.flush();
    }

    public void pullNow() {
        CommonLog.v(TAG, "pullNow called");
        onPollRequest();
    }

    @Override
    protected void onPollRequest() {
        // Marks the poll as running before the asynchronous request; reportComplete later closes
        // it on the success, null-data and error paths.
        markRunning();

        // The Retrofit service is created lazily on the first poll and reused afterwards.
        if (settingConfigApi == null) {
            settingConfigApi = YoliDomains.MAIN().service(SettingConfigApi.class);
        }

        CommonLog.v(TAG, "ServerConfigManager onPollStart");
        // The chain runs on the IO scheduler, and its empty subscribe callbacks absorb the error
        // once doOnError has logged it, so failures do not reach a global RxJava error handler.
        settingConfigApi.getConfig()
                .doOnSuccess(result -> {
                    CommonLog.v(TAG, "doOnSuccess");
                    // A result without a payload ends the poll as failed and returns before the
                    // try block, so listeners are not notified and the push process is not killed
                    // on this path.
                    if (result.second == null) {
                        reportComplete(false);
                        CommonLog.v(TAG, "ServerConfigManager onPollStart reportComplete false, because the data is null");
                        return;
                    }

                    final Map<String, String> oldConfig = configStore.getConfigs();
                    // Starts as every stored key; parseSettingConfig removes unchanged keys and
                    // adds new ones, so the list ends up holding the added, changed and deleted
                    // keys.
                    List<String> changedValueKey = new ArrayList<>(oldConfig.keySet());

                    // The finally block still notifies listeners and kills the push process if the
                    // checksum or parsing throws; the exception then travels downstream, where
                    // doOnError also runs and reports failure.
                    try {
                        // The MD5 is taken over the serialized protobuf bytes and saved before the
                        // values are applied.
                        String md5 = Md5Util.checkSum(result.second.toByteArray());
                        saveMd5(md5);
                        parseSettingConfig(result.second, oldConfig, changedValueKey);

                        reportComplete(true);
                        CommonLog.v(TAG, "ServerConfigManager onPollStart reportComplete true");
                    } finally {
                        VideoConfigStatTask task = new VideoConfigStatTask(AppContextHolder.getInstance().getAppContext());
                        task.post();
                        performValueChanged(changedValueKey);
                        oldConfig.clear();

                        // 获取服务端配置数据后，杀掉push统计进程
                        PluginBridge.killPushProcess();
                    }
                })
                .doOnError(throwable -> {
                    CommonLog.v(TAG, "doOnError", throwable);
                    reportComplete(false);
                    CommonLog.v(TAG, "ServerConfigManager onPollStart reportComplete false");

                    // 失败时，杀掉push统计进程
                    PluginBridge.killPushProcess();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });

    }

    /**
     * An empty key returns false; otherwise the default is true only when defaultConfigs holds "1"
     * for it, as it does for ACSDayCount.
     */
    public boolean isConfigEnabled(final String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }
        final boolean defValue = "1".equals(defaultConfigs.get(key));
        return configStore.isConfigEnabled(key, defValue);
    }

    public boolean isConfigEnabled(final String key, final boolean defValue) {
        return configStore.isConfigEnabled(key, defValue);
    }

    public int getIntValue(final String key, final int defValue) {
        return configStore.getIntValue(key, defValue);
    }

    public String getConfigValue(final String key) {
        return configStore.getConfigValue(key, null);
    }

    public Map<String,String> getConfigs() {
        return configStore.getConfigs();
    }

    /**
     * Falls back to defValue for an empty key and for a missing or empty stored value, so callers
     * cannot tell an absent key from an empty one.
     */
    public String getConfigValue(final String key, final String defValue) {
        if (StringUtils.isEmpty(key)) {
            return defValue;
        }
        final String value = getConfigValue(key);
        if (!StringUtils.isNonEmpty(value)) {
            return defValue;
        }
        return value;
    }

    private void performValueChanged(final List<String> changedValueKeys) {
        if (changedValueKeys == null || changedValueKeys.isEmpty()) {
            return;
        }

        // One read-only view of the list is shared by all notifiers, whose callbacks run later on
        // the main thread.
        final List<String> changedKey = Collections.unmodifiableList(changedValueKeys);
        synchronized (listeners) {
            // Each listener gets its own main-thread task, posted while the lock is held, so a
            // concurrent register or unregister cannot disturb the iteration.
            for (ConfigChangedListener listener : listeners) {
                AppExecutors.runOnMainThread(new ConfigChangeNotifier(listener, changedKey));
            }
        }
    }

    private class ConfigChangeNotifier implements Runnable {
        final ConfigChangedListener listener;
        final List<String> changedKeys;

        ConfigChangeNotifier(final ConfigChangedListener listener,
                             final List<String> changedKeys) {
            this.listener = listener;
            this.changedKeys = changedKeys;
        }

        @Override
        public void run() {
            // A listener's exception is swallowed so it cannot escape the main-thread task.
            try {
                listener.onConfigChanged(changedKeys, ServerConfigManager.this);
            } catch (Throwable th) {
                // do nothing
            }
        }
    }

    private void parseSettingConfig(PbSettingConfig.SettingConfig settingConfig,
                                    Map<String,String> oldConfig,
                                    List<String> changedValueKeys) {
        List<PbSettingConfig.Config> configs = settingConfig.getConfigsList();
        // An empty list returns before any write or delete, leaving the store as is while the
        // caller still reports all old keys as changed.
        if (configs == null || configs.isEmpty()) {
            CommonLog.d(TAG, "parseSettingConfig configsList is null");
            return;
        }
        FeatureConfig.ConfigWriter writer = configStore.newWriter();
        String key, newValue, oldValue;
        for (PbSettingConfig.Config config : configs) {
            key = config.getName();
            newValue = config.getValue();
            // Entries with an empty name or value are skipped, so their keys stay in oldConfig and
            // are deleted from the store below.
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(newValue)) {
                continue;
            }

            oldValue = oldConfig.remove(key); // 删除系统配置,保留有变化的

            // Example: the store holds {a:1, b:2} and the server sends {a:1, c:3}; a is unchanged
            // and leaves the list, c is written and added, and b stays in oldConfig, is deleted
            // below and stays listed, so listeners get [b, c].
            if (!StringUtils.equals(oldValue, newValue)) {
                writer.write(key, newValue);
                if (!changedValueKeys.contains(key)) {
                    changedValueKeys.add(key);
                }
            } else {
                changedValueKeys.remove(key);
            }
        }

        // Keys the server did not send in this response are deleted, and the old-key seed of
        // changedValueKeys already reports them as changed.
        for (String removedKey : oldConfig.keySet()) {
            writer.remove(removedKey);
        }
        // All writes and deletes from this poll are applied by this single flush.
        writer.flush();
    }

    /**
     * Called on the main thread with a read-only list of the added, changed or deleted keys of one
     * poll.
     */
    public interface ConfigChangedListener {
        void onConfigChanged(final List<String> changedKeys,
                final ServerConfigManager configManager);
    }
}
