/*
 * Loads the kit's startup configuration, meaning system parameters and viewer media settings,
 * through a process-wide singleton that keeps one ConfigStrategy per InitConfig key. loadConfig
 * walks the registered strategies and either applies built-in defaults or launches a
 * MediaMetaOperation through Service. The strategy's requesting and loaded flags stop a config
 * that is in flight or already received from being requested again. Results from the service or
 * from defaults are pushed into LiveConfig, and hardware-decode switches go into the media SDK. A
 * failed request clears both flags and falls back to defaults, which leaves the config open to a
 * later network load.
 */
package com.yy.yylivekit.config;

import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.HeartbeatIntervalSec;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.NewSystemSupports;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.services.MediaMetaOperation;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.policy.NeverRepeatPolicy;
import com.yy.yylivekit.utils.FileCache;
import com.yy.yylivekit.utils.JsonUtils;
import com.yy.yylivekit.utils.VideoQualityCalc;
import com.bratevik.utils.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigRepo {
    public enum InitConfig {
        SystemParamInit,
        EncodeMetaUpdate,
        MediaConfigUpdate
    }

    private static final String TAG = "ConfigRequestManager";
    private final MediaVideoApi media;
    /**
     * Target of every onUpdate and onInit call below; it is fetched once, when the singleton is
     * built.
     */
    LiveConfig liveKit;
    private Map<InitConfig, ConfigStrategy> configs;

    /**
     * Runs once, on the first getInstance call; whatever MediaVideoSdkManager and LiveConfig
     * return at that moment is kept for the singleton's whole lifetime.
     */
    private ConfigRepo() {
        media = MediaVideoSdkManager.instance().getMedia();
        liveKit = LiveConfig.instance();
        configs = createConfigs();
    }

    /**
     * The holder class is initialized only when getInstance first touches it, and the JVM
     * initializes a class once, so one ConfigRepo is built lazily.
     */
    private static class InstanceHolder {
        private static final ConfigRepo INSTANCE = new ConfigRepo();
    }

    public static ConfigRepo getInstance() {
        return ConfigRepo.InstanceHolder.INSTANCE;
    }

    /**
     * @param isDefault true to apply the default configs; false to request each config from the service
     *                  unless it is already being requested or has been loaded
     */
    public void loadConfig(boolean isDefault) {
        YLKLog.i(TAG, String.format("loadConfig called with: isDefault = [%s]", isDefault));
        // The map is a HashMap, so the order in which the strategies run is unspecified.
        for (Map.Entry<InitConfig, ConfigStrategy> entry : getConfigs().entrySet()) {
            ConfigStrategy config = entry.getValue();
            if (isDefault) {
                // Defaults are applied whatever the flags say, and no getDefault here changes
                // them, so a later loadConfig(false) can still fetch from the service.
                config.getDefault();
            } else if (config.shouldLoadFromNet()) {
                config.getFromService();
            } else {
                // Reached while a request is in flight or after a success; loaded is cleared only
                // by a failure callback, so after a success the config is not fetched from the
                // network again.
                YLKLog.i(TAG, String.format("ignore load config: %s, isRequesting: %b, hasLoaded: %b", config.getLogTag()
                        , config.requesting, config.loaded));
            }
        }
    }

    private Map<InitConfig, ConfigStrategy> createConfigs() {
        // Anonymous HashMap subclass filled in its instance initializer; the strategies are
        // created once here and reused by every loadConfig call.
        return new HashMap<InitConfig, ConfigStrategy>() {{
            put(InitConfig.SystemParamInit, sysParamInitStrategy());
            put(InitConfig.MediaConfigUpdate, mediaConfigStrategy());
        }};
    }

    private ConfigStrategy mediaConfigStrategy() {
        return new ConfigStrategy() {
            @Override
            public void getDefault() {
                YLKLog.i(TAG, "viewerConfig getDefault called");
                // The defaults apply unless a cached config is applied below.
                boolean requireDefaultPlayerConfig = true;
                // Reads what getFromService last stored under the same "viewerConfig" key; an
                // empty cache skips straight to the built-in defaults.
                String cache = FileCache.getCache(LiveConfig.instance().context(), "viewerConfig");
                if (!CollectionUtils.empty(cache)) {
                    requireDefaultPlayerConfig = true;
                    try {
                        // These stay empty when the cached JSON has no codeRateLevelDefinition
                        // object; such a cache is still applied and the defaults are skipped.
                        List h264CodeRateLevelList = Collections.emptyList();
                        List h265CodeRateLevelList = Collections.emptyList();
                        JSONObject obj = new JSONObject(cache);
                        JSONObject codeRateInfo = obj.optJSONObject("codeRateLevelDefinition");
                        JSONObject h265DecInfo = obj.optJSONObject("h265DecodeSupport");
                        if (codeRateInfo != null) {
                            JSONObject h264Object = codeRateInfo.optJSONObject("h264");
                            JSONObject h265Object = codeRateInfo.optJSONObject("h265");
                            h264CodeRateLevelList = JsonUtils.parseCodeRateRange(h264Object);
                            h265CodeRateLevelList = JsonUtils.parseCodeRateRange(h265Object);
                        }

                        int h265DecodeSupport = 0;
                        if (h265DecInfo != null) {
                            // The flag is nested twice under the same name, so
                            // {"h265DecodeSupport":{"h265DecodeSupport":1}} yields 1, and a
                            // missing inner key yields 0.
                            h265DecodeSupport = h265DecInfo.optInt("h265DecodeSupport", 0);
                        }

                        YLKLog.i(TAG, "didGetMediaConfigs cacheMediaConfig = " + cache);

                        // Unlike the service path, the cached path does not call setConfigs, so
                        // the SDK's hardware-decode switches are left as they are.
                        liveKit.onUpdateMediaConfig(new YLKMediaConfigs(h264CodeRateLevelList,
                                h265CodeRateLevelList,
                                h265DecodeSupport, Collections.emptyMap()));
                        // Set only after onUpdateMediaConfig returns; malformed JSON or any
                        // exception before this line leaves the flag true, and the swallowed
                        // exception falls through to the defaults.
                        requireDefaultPlayerConfig = false;
                    } catch (Exception e) {
                        /* no-op */
                    }
                }

                if (requireDefaultPlayerConfig) {
                    YLKMediaConfigs defaultMediaConfigs = VideoQualityCalc.getDefaultMediaConfigs();

                    // Turns the availability booleans into the 1/0 values setConfigs takes; this
                    // path writes both keys, without the customer-set checks the service path
                    // applies.
                    final int h264DecEnable = defaultMediaConfigs.isH264HardwareDecodeAvailable() ? 1 : 0;
                    final int h265DecEnable = defaultMediaConfigs.isH265HardwareDecodeAvailable() ? 1 : 0;

                    YLKLog.i(TAG, "didGetMediaConfigs defaultMediaConfig = [" + defaultMediaConfigs + "]");

                    // media config keys: 316 = H.265 hardware decode, 302 = H.264 hardware decode
                    MediaVideoSdkManager.instance().getMedia().setConfigs(0, new HashMap<Integer, Integer>() {{
                        put(316, h265DecEnable);
                        put(302, h264DecEnable);
                    }});

                    liveKit.onUpdateMediaConfig(defaultMediaConfigs);
                }
            }

            @Override
            public void getFromService() {
                // Set before launch so that a loadConfig(false) made during the request sees
                // shouldLoadFromNet as false and skips this config.
                requesting = true;

                YLKLog.i(TAG, "viewerConfig getFromService called");
                final MediaMetaOperation.ViewerConfigPurpose purpose = new MediaMetaOperation.ViewerConfigPurpose(new MediaMetaOperation.ViewerConfigPurpose.ViewerConfigListener() {
                    @Override
                    public void didGetMediaConfigs(String cacheMediaConfig, YLKMediaConfigs liveRoomParams) {
                        // Success sets loaded, so later loadConfig(false) calls skip this config;
                        // the raw response is cached so getDefault can reuse it next time.
                        loaded = true;
                        requesting = false;

                        if (!CollectionUtils.empty(cacheMediaConfig)) FileCache.setCache(cacheMediaConfig, LiveConfig.instance().context(), "viewerConfig", 0);

                        YLKLog.i(TAG, "didGetMediaConfigs liveRoomParams = [" + liveRoomParams + "]");

                        final int h264DecEnable = liveRoomParams.isH264HardwareDecodeAvailable() ? 1 : 0;
                        final int h265DecEnable = liveRoomParams.isH265HardwareDecodeAvailable() ? 1 : 0;
                        // Keys the customer has fixed through LiveConfig are left out, so the
                        // service sets only the decode switches the customer left open; if both
                        // are customer-set, an empty map is passed.
                        media.setConfigs(0, new HashMap<Integer, Integer>() {{
                            if (!LiveConfig.instance().isCustomerSetH265HwEnable()) {
                                put(316, h265DecEnable);
                            }
                            if (!LiveConfig.instance().isCustomerSetH264HwEnable()) {
                                put(302, h264DecEnable);
                            }
                        }});

                        liveKit.onUpdateMediaConfig(liveRoomParams);
                    }
                });

                // Same MediaMetaOperation call shape as the other strategies; only the purpose
                // object and its listener differ.
                Service.instance()
                        .launch(new MediaMetaOperation(new Channel2(0L), purpose,
                                new MediaMetaOperation.FailureListener() {
                                    @Override
                                    public void didFailGettingMediaMeta() {
                                        // Clearing both flags before getDefault lets a later
                                        // loadConfig(false) retry, and getDefault here prefers the
                                        // last cached service response over built-in defaults.
                                        loaded = false;
                                        requesting = false;
                                        getDefault();
                                    }
                                }), null, new NeverRepeatPolicy(Integer.MAX_VALUE));
            }

            @Override
            public String getLogTag() {
                return "viewerConfig";
            }
        };
    }

    private ConfigStrategy sysParamInitStrategy() {
        return new ConfigStrategy() {
            @Override
            public void getDefault() {
                YLKLog.i(TAG, "sysParamInit getDefault called");

                // Fixed fallback of BlackList mode with an empty list and a HeartbeatIntervalSec
                // built from 5 and 30; no cache is read for system params.
                NewSystemSupports newSystemSupports = new NewSystemSupports(NewSystemSupports.Mode.BlackList, Collections.emptyList());
                HeartbeatIntervalSec defaultHeartbeat = new HeartbeatIntervalSec(5, 30);

                liveKit.onInitSysParams(newSystemSupports, defaultHeartbeat);
            }

            @Override
            public void getFromService() {
                requesting = true;

                YLKLog.i(TAG, "sysParamInit getFromService called");
                final MediaMetaOperation.SystemParamsPurpose purpose = new MediaMetaOperation.SystemParamsPurpose(new MediaMetaOperation.SystemParamsPurpose.SystemParamsListener() {

                    @Override
                    public void didGetSystemParams(NewSystemSupports newSystemSupports, HeartbeatIntervalSec heartbeatIntervalSec) {
                        // As with the viewer config, success sets loaded and ends the in-flight
                        // state before the params are handed to liveKit.
                        loaded = true;
                        requesting = false;

                        YLKLog.i(TAG, "didGetSystemParams: NewSystemSupports: " + newSystemSupports);

                        liveKit.onInitSysParams(newSystemSupports, heartbeatIntervalSec);

                        // Logs the heartbeat as read back from liveKit after the update, not the
                        // raw argument.
                        YLKLog.i(TAG, liveKit.heartbeatIntervalSec().toString());
                    }
                });

                Service.instance().launch(new MediaMetaOperation(new Channel2(0L), purpose,
                        new MediaMetaOperation.FailureListener() {
                            @Override
                            public void didFailGettingMediaMeta() {
                                // On failure the fixed defaults are pushed to liveKit, and the
                                // cleared flags allow a retry.
                                loaded = false;
                                requesting = false;
                                YLKLog.e(TAG, "didFailGettingMediaMeta - ForSystemParams");

                                getDefault();
                            }
                        }), null, new NeverRepeatPolicy(Integer.MAX_VALUE));
            }

            @Override
            public String getLogTag() {
                return "sysParamInit";
            }
        };
    }

    private ConfigStrategy encodeMetaUpdateStrategy() {
        return new ConfigStrategy() {
            @Override
            public void getDefault() {
                YLKLog.i(TAG, "encodeMetaUpdate getDefault called");

                // The default encode meta comes from PublishEncodeMetaPurpose.getDefaultConfig,
                // and this listener forwards what it receives to liveKit; neither flag is touched.
                new MediaMetaOperation.PublishEncodeMetaPurpose(new MediaMetaOperation.PublishEncodeMetaPurpose.EncodeMetaListener() {
                    @Override
                    public void didGetEncodeMeta(Integer supportMode, Map<Integer, LiveMeta.EncodeMeta> encodeMetas, HardwareEncodeBlacklist hardwareEncodeBlacklist) {
                        liveKit.onUpdateEncodeMeta(supportMode, encodeMetas, hardwareEncodeBlacklist);
                    }
                }).getDefaultConfig();
            }

            @Override
            public void getFromService() {
                YLKLog.i(TAG, "encodeMetaUpdate getFromService called");

                // Set after the log but still before launch, so a loadConfig(false) made while
                // this request runs skips it.
                requesting = true;

                final MediaMetaOperation.PublishEncodeMetaPurpose purpose = new MediaMetaOperation.PublishEncodeMetaPurpose(new MediaMetaOperation.PublishEncodeMetaPurpose.EncodeMetaListener() {
                    @Override
                    public void didGetEncodeMeta(Integer supportMode, Map<Integer, LiveMeta.EncodeMeta> encodeMetas, HardwareEncodeBlacklist hardwareEncodeBlacklist) {
                        loaded = true;
                        requesting = false;

                        liveKit.onUpdateEncodeMeta(supportMode, encodeMetas, hardwareEncodeBlacklist);
                    }
                });

                Service.instance()
                        .launch(new MediaMetaOperation(new Channel2(0L), purpose,
                                new MediaMetaOperation.FailureListener() {
                                    @Override
                                    public void didFailGettingMediaMeta() {
                                        // Same failure handling as the other strategies: clear
                                        // both flags, then apply the default encode meta.
                                        requesting = false;
                                        loaded = false;
                                        getDefault();
                                    }
                                }), null, new NeverRepeatPolicy(Integer.MAX_VALUE));
            }

            @Override
            public String getLogTag() {
                return "encodeMetaUpdate";
            }
        };
    }

    /**
     * Returns the live map, not a copy; loadConfig is its only reader.
     */
    private Map<InitConfig, ConfigStrategy> getConfigs() {
        return configs;
    }
}
