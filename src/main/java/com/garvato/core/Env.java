package com.garvato.core;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ipc.IpcApiSetting;
import com.yy.mobile.ipc.IpcSettingPref;
import com.yy.mobile.util.DontProguardMethod;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.ent.v2.EntClientHolder;
import com.garvato.core.media.VideoCodecType;
import com.garvato.core.uriprovider.UriProviderCore;

/**
 * Holds the environment switches. Most settings are stored in CommonPref and take effect only in
 * debuggable builds. Release builds always get the fixed defaults in the getters.
 */
public class Env extends BaseEnv {

    private static Env sInstance = null;

    /**
     * The instance is created under the class lock, so concurrent first calls share one instance.
     * Later calls return the stored one.
     */
    @DontProguardMethod
    public static Env instance() {
        synchronized (Env.class) {
            if (sInstance == null || !(sInstance instanceof Env)) {
                synchronized (Env.class) {
                    sInstance = new Env();
                }
            }
        }
        return sInstance;
    }

    /**
     * Order matters here. The domains must be set on the EnvUriSetting constants before
     * UriProviderCore receives the setting, or it would see null domains.
     */
    public void init() {
        initUriDomains();
        ServiceConstants.warmUp();
        CoreManagerBase.getCore(UriProviderCore.class).initUris(getUriSetting());
        // Publishes the active environment name to listeners. setUriSetting refreshes the provider
        // but does not post this event again.
        applyUriSetting(getUriSetting());
        EntClientHolder.INSTANCE.updateSvcSetting(ServiceConstants.entV2Api, getSvcSetting(), getSvcFlavor());
    }

    private void initUriDomains() {
        EnvUriSetting.setUriAppType(EnvUriSetting.URI_APP_TYPE_YY);
        EnvUriSetting.Product.setDataDomain("data.mobile.example");
        EnvUriSetting.Dev.setDataDomain("datadev.mobile.example");
        EnvUriSetting.Test.setDataDomain("datatest.mobile.example");

        EnvUriSetting.Product.setIdxDomain("idx.mobile.example");
        EnvUriSetting.Dev.setIdxDomain("idxdev.mobile.example");
        EnvUriSetting.Test.setIdxDomain("idxtest.mobile.example");
    }

    /**
     * If uriSetting matches none of the three constants, the event is still posted, with
     * uriSetting left unassigned.
     */
    private void applyUriSetting(EnvUriSetting uriSetting) {
        EnvSettingModel info = new EnvSettingModel();
        if (uriSetting == EnvUriSetting.Dev) {
            info.uriSetting = "Dev";
        } else if (uriSetting == EnvUriSetting.Product) {
            info.uriSetting = "Product";
        } else if (uriSetting == EnvUriSetting.Test) {
            info.uriSetting = "Test";
        }

        EventBus.getDefault().post(info);
    }

    /**
     * Writes nothing in non-debuggable builds.
     */
    public void setUdbSetting(int tcpServerSetting) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        final CommonPref pref = CommonPref.getInstance();
        pref.putInt("PREF_UDB_SETTING", tcpServerSetting);
    }

    /**
     * Choices are saved as ordinals, so reordering SvcSetting or SvcFlavorSetting constants remaps
     * saved values. flavor must be non-null whenever svcSetting is non-null in a debuggable build.
     * The client holder is updated at once, without a restart.
     */
    public void saveSvcSetting(SvcSetting svcSetting, SvcFlavorSetting flavor) {
        if (svcSetting == null) {
            return;
        }

        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        final CommonPref pref = CommonPref.getInstance();
        pref.putInt("PREF_SVC_SETTING", svcSetting.ordinal());
        pref.putInt("PREF_SVC_FLAVOR_SETTING", flavor.ordinal());

        EntClientHolder.INSTANCE.updateSvcSetting(ServiceConstants.entV2Api, svcSetting, flavor);
    }

    /**
     * The connect app name is stored on every call, even in release builds or when setting is
     * null. Only setting itself is limited to debuggable builds.
     */
    public void setIpcApiSetting(IpcApiSetting setting, String appName) {
        if (setting != null) {
            if (BasicConfig.getInstance().isDebuggable()) {
                IpcSettingPref.sharedInstance.setSetting(setting);
            }
        }
        IpcSettingPref.sharedInstance.setConnectAppName(appName);
    }

    public IpcApiSetting getIpcApiSetting() {
        return IpcSettingPref.sharedInstance.getSetting();
    }

    /**
     * Reads are bounds-checked. A missing key (-1) or an ordinal past the end of the enum falls
     * back to Product.
     */
    public PushSetting getPushSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            int savedSetting = pref.getInt("PREF_PUSH_SETTING", -1);
            if (savedSetting > -1 && savedSetting < PushSetting.values().length) {
                return PushSetting.values()[savedSetting];
            }
        }
        return PushSetting.Product;
    }

    public void setPushSetting(PushSetting setting) {
        if (setting == null) {
            return;
        }

        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        final CommonPref pref = CommonPref.getInstance();
        pref.putInt("PREF_PUSH_SETTING", setting.ordinal());
    }

    /**
     * After saving, UriProviderCore is refreshed through getUriSetting, so it gets the value as
     * read back from prefs.
     */
    public void setUriSetting(EnvUriSetting setting) {
        if (setting == null) {
            return;
        }

        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        final CommonPref pref = CommonPref.getInstance();
        pref.putInt("PREF_URI_SETTING", setting.ordinal());
        CoreManagerBase.getCore(UriProviderCore.class).initUris(getUriSetting());
    }

    public EnvUriSetting getUriSetting() {
        return EnvUriSetting.getUriSetting();
    }

    /**
     * This is not limited to debuggable builds. The default of 1 counts as non-debug, and only a
     * stored 2 counts as debug.
     */
    public boolean isHiidoEnvDebug() {
        int hiidoEnv = CommonPref.getInstance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1);
        return hiidoEnv == 2;
    }

    /**
     * There is no range check, so any int is stored, and isHiidoEnvDebug treats every value except
     * 2 as non-debug.
     */
    public void setHiidoEnvSetting(int env) {
        CommonPref.getInstance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY", env);
    }

    public void setComboSetting(ComboSetting setting) {
        if (setting == null) {
            return;
        }

        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        final CommonPref pref = CommonPref.getInstance();
        pref.putInt("PREF_COMBO_SETTING", setting.ordinal());
    }

    /**
     * A missing or out-of-range ordinal falls back to Custom, not Product.
     */
    public ComboSetting getComboSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            int savedSetting = pref.getInt("PREF_COMBO_SETTING", -1);
            if (savedSetting > -1 && savedSetting < ComboSetting.values().length) {
                return ComboSetting.values()[savedSetting];
            }
        }
        return ComboSetting.Custom;
    }

    public void setTurnTableSetting(TurnTableSetting setting) {
        if (setting == null) {
            return;
        }

        if (!BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        final CommonPref pref = CommonPref.getInstance();
        pref.putInt("PREF_TURNTABLE_SETTING", setting.ordinal());
    }

    /**
     * Falls back to Normal when nothing valid is saved or the build is not debuggable.
     */
    public WebSetting getWebSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            int savedSetting = pref.getInt("PREF_WEB_SETTING", -1);
            if (savedSetting > -1 && savedSetting < WebSetting.values().length) {
                return WebSetting.values()[savedSetting];
            }
        }
        return WebSetting.Normal;
    }

    public void setWebSetting(WebSetting webSetting) {
        if (webSetting != null) {
            if (BasicConfig.getInstance().isDebuggable()) {
                final CommonPref pref = CommonPref.getInstance();
                pref.putInt("PREF_WEB_SETTING", webSetting.ordinal());
            }
        }
    }

    /**
     * In debug builds a saved override wins. The pref default 5 matches the release value, so both
     * build types agree when nothing is saved. The getters below follow the same pattern.
     */
    public int getPreUploadVideoRetryInterval() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_upload_video_retry_interval", 5);
        }
        return 5;
    }

    public void setPreUploadVideoRetryInterval(int interval) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_upload_video_retry_interval", interval);
        }
    }

    public int getPreUploadVideoRetryCounts() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_upload_video_retry_counts", 3);
        }
        return 3;
    }

    public void setPreUploadVideoRetryCounts(int counts) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_upload_video_retry_counts", counts);
        }
    }

    public int getPreCameraRecordCrf() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_crf", 27);
        }
        return 27;
    }

    public void setPreCameraRecordCrf(int crf) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_crf", crf);
        }
    }

    public boolean isPreCameraRecordCrfCb() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getBoolean("pre_camera_record_crf_cb", true);
        }
        return true;
    }

    public void setPreCameraRecordCrfCb(boolean checked) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putBoolean("pre_camera_record_crf_cb", checked);
        }
    }

    public int getPreCameraRecordCaptureMaxTime() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_capture_max_time", 10);
        }
        return 10;
    }

    public void setPreCameraRecordCaptureMaxTime(int time) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_capture_max_time", time);
        }
    }

    public int getPreCameraRecordUploadMaxTime() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_upload_max_time", 20);
        }
        return 20;
    }

    public void setPreCameraRecordUploadMaxTime(int time) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_upload_max_time", time);
        }
    }

    /**
     * The value is stored in thousands and scaled here, so a saved 400 gives 400000. A stored
     * value above 2147483 overflows int after the multiply.
     */
    public int getPreCameraRecordBitRate() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_bit_rate", 400) * 1000;
        }
        return 400 * 1000;
    }

    /**
     * Pass the value in thousands, as the getter scales it, e.g. 800 for 800000.
     */
    public void setPreCameraRecordBitRate(int bitRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_bit_rate", bitRate);
        }
    }

    public int getPreCameraRecordFrameRate() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_frame_rate", 10);
        }
        return 10;
    }

    public void setPreCameraRecordFrameRate(int frameRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_frame_rate", frameRate);
        }
    }

    public int getPreCameraCaptureFrameRate() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_capture_frame_rate", 10);
        }
        return 10;
    }

    public void setPreCameraCaptureFrameRate(int frameRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_capture_frame_rate", frameRate);
        }
    }

    public boolean isPreUploadVideoRetry() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getBoolean("pre_upload_video_retry", true);
        }
        return true;
    }

    public void setPreUploadVideoRetry(boolean retry) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putBoolean("pre_upload_video_retry", retry);
        }
    }

    public boolean isPreVideoCameraLimitedRequest() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getBoolean("pre_video_camera_limited_request", false);
        }
        return false;
    }

    public void setPreVideoCameraLimitedRequest(boolean limitedRequest) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putBoolean("pre_video_camera_limited_request", limitedRequest);
        }
    }

    public boolean isPreUploadVideoDns() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getBoolean("pre_upload_video_dns", true);
        }
        return true;
    }

    public void setPreUploadVideoDns(boolean dns) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putBoolean("pre_upload_video_dns", dns);
        }
    }

    public boolean isPreCameraRecordResolution() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getBoolean("pre_camera_record_resolution", false);
        }
        return false;
    }

    public void setPreCameraRecordResolution(boolean resolutionChecked) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putBoolean("pre_camera_record_resolution", resolutionChecked);
        }
    }

    public int getPreCameraRecordResolutionWidth() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_resolution_width", 810);
        }
        return 810;
    }

    public void setPreCameraRecordResolutionWidth(int width) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_resolution_width", width);
        }
    }

    public int getPreCameraRecordResolutionHeight() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("pre_camera_record_resolution_height", 1080);
        }
        return 1080;
    }

    public void setPreCameraRecordResolutionHeight(int height) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("pre_camera_record_resolution_height", height);
        }
    }

    public int getPreMobileLiveBitRateMin() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("PRE_MOBILE_LIVE_BIT_RATE_MIN", 500);
        }
        return 500;
    }

    public void setPreMobileLiveBitRateMin(int frameRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_BIT_RATE_MIN", frameRate);
        }
    }

    public void setPreMobileLiveBitRateMax(int frameRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_BIT_RATE_MAX", frameRate);
        }
    }

    public void setPreMobileLiveRevolutionWidth(int width) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_REVOLUTION_WIDTH", width);
        }
    }

    public void setPreMobileLiveRevolutionHeight(int height) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_REVOLUTION_HEIGHT", height);
        }
    }

    public void setPreMobileLiveFrameRate(int frameRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_FRAME_RATE", frameRate);
        }
    }

    public int getPreMobileLiveBeautyFilterTipsFrameRate() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE", 10);
        }
        return 10;
    }

    public void setPreMobileLiveBeautyFilterTipsFrameRate(int frameRate) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE", frameRate);
        }
    }

    /**
     * Both branches use preset 1 when no override is saved.
     */
    @Override
    public int getMobileLiveVideoEncodePreset() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            return pref.getInt("PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET", 1);
        }
        return 1;
    }

    public void setVideoEncodePreset(int preset) {
        if (BasicConfig.getInstance().isDebuggable()) {
            final CommonPref pref = CommonPref.getInstance();
            pref.putInt("PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET", preset);
        }
    }

    /**
     * The type is saved by name, not ordinal, so renaming a VideoCodecType constant orphans saved
     * values. type must be non-null in debuggable builds.
     */
    public void setVideoEncoderType(VideoCodecType type) {
        if (BasicConfig.getInstance().isDebuggable()) {
            CommonPref.getInstance().putString("PREF_VIDEO_ENCODER_TYPE", type.name());
        }
    }

    public boolean isKeepSourceSmallVideoFileAfterExported() {
        if (BasicConfig.getInstance().isDebuggable()) {
            return CommonPref.getInstance().getBoolean("KEEP_SOURCE_SMALL_VIDEO_FILE_AFTER_EXPORTED", false);
        }
        return false;
    }

    public void setKeepSourceSmallVideoFileAfterExported(boolean value) {
        if (BasicConfig.getInstance().isDebuggable()) {
            CommonPref.getInstance().putBoolean("KEEP_SOURCE_SMALL_VIDEO_FILE_AFTER_EXPORTED", value);
        }
    }

    /**
     * Always false in non-debuggable builds, because getUriSetting then returns Product.
     */
    public boolean isDevUriSetting() {
        return getUriSetting() == EnvUriSetting.Dev;
    }

    /**
     * Saved by ordinal, so add new constants only at the end.
     */
    public enum WebSetting {
        /**
         * for debug
         */
        Debug,
        Normal
    }

    /**
     * Saved by ordinal, so add new constants only at the end.
     */
    public enum ComboSetting {
        Dev,
        Product,
        Custom
    }

    /**
     * Saved by ordinal, so add new constants only at the end.
     */
    public enum PushSetting {
        Dev, Product, Test;
    }

}
