/*
 * Global configuration base that answers environment, flavor and live-video settings. Most values
 * come from CommonPref overrides in debuggable builds and from fixed defaults otherwise. The
 * shared instance is created once by reflection on a subclass and returned by instance();
 * shouldUseTestEnv reads the setting through that instance rather than through this. Enum settings
 * are stored as ordinals and mapped back with a range check, so an unset or out-of-range value
 * falls back to a default.
 */
package com.garvato.core;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.teldafen.mobile.spdt.annotation.Flavor245Op;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.VideoCodecType;
import com.garvato.core.webview.WebViewConstants;

import java.lang.reflect.InvocationTargetException;

/**
 * <p> 全局配置基类
 *
 */
public class BaseEnv implements PrefKeys {
    /**
     * Set once at class load by reflection on com.garvato.core.Env.instance(). It stays null if
     * that lookup fails, so instance() can return null.
     */
    protected static BaseEnv currentEnv = getInstanceFromEnv();

    /**
     * Calls the static instance() of com.garvato.core.Env through reflection; each of the four
     * caught reflective failures is logged and leads to null.
     */
    private static BaseEnv getInstanceFromEnv() {
        try {
            return (BaseEnv) Class.forName("com.garvato.core.Env").getMethod("instance").invoke(null);
        } catch (IllegalAccessException e) {
            MLog.error("BaseEnv", "getInstance error", e);
        } catch (InvocationTargetException e) {
            MLog.error("BaseEnv", "getInstance error", e);
        } catch (NoSuchMethodException e) {
            MLog.error("BaseEnv", "getInstance error", e);
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            MLog.error("BaseEnv", "getInstance error", e);
        }
        return null;
    }

    public static BaseEnv instance() {
        return currentEnv;
    }

    /**
     * The base implementation only throws IllegalStateException, so callers get a value only from
     * a subclass that overrides it.
     */
    public int getMobileLiveVideoEncodePreset() {
        throw new IllegalStateException("Should init Env instance first.");
    }

    /**
     * 是否使用测试环境
     */
    public boolean shouldUseTestEnv() {
        //先判断是否开启测试地址，使用Dev，Test地址
        if ((BasicConfig.getInstance().isDebuggable() && BaseEnv.instance().getSvcSetting() == SvcSetting.Dev)
                || BaseEnv.instance().getSvcSetting() == SvcSetting.Test) {
            // Dev counts only when the build is debuggable. With this class's getSvcSetting, Test
            // is also readable only in debuggable builds, so a non-debuggable build returns false
            // unless the instance overrides that method.
            return true;
        }
        return false;
    }

    /**
     * 自定义摄像头视频录制经度，默认113.270793
     */
    public double getCameraVideoLongitude() {
        double defaultLongitude = 113.270793;
        double customLongitude = defaultLongitude;
        // Release builds skip the preference and return 113.270793. In debuggable builds a
        // non-empty stored string is parsed with Double.valueOf, which throws
        // NumberFormatException if the string is not a number.
        if (BasicConfig.getInstance().isDebuggable()) {
            String custom = CommonPref.getInstance().getString("PRE_CAMERA_RECORD_CUSTOM_LONGITUDE");
            if (!StringUtils.isEmpty(custom)) {
                customLongitude = Double.valueOf(custom);
            }
        }
        return customLongitude;
    }

    public void setCameraVideoLongitude(double longitude) {
        // Outside debuggable builds the value is dropped, which matches the getter, since the
        // getter ignores the preference there.
        if (BasicConfig.getInstance().isDebuggable()) {
            CommonPref.getInstance().putString("PRE_CAMERA_RECORD_CUSTOM_LONGITUDE", String.valueOf(longitude));
        }
    }

    /**
     * 自定义摄像头视频录制纬度，默认23.135308
     */
    public double getCameraVideoLatitude() {
        double defaultLatitude = 23.135308;
        double customLatitude = defaultLatitude;
        // Works like the longitude getter: the override applies only when the build is debuggable
        // and the string is non-empty, else 23.135308 is returned.
        if (BasicConfig.getInstance().isDebuggable()) {
            String custom = CommonPref.getInstance().getString("PRE_CAMERA_RECORD_CUSTOM_LATITUDE");
            if (!StringUtils.isEmpty(custom)) {
                customLatitude = Double.valueOf(custom);
            }
        }
        return customLatitude;
    }

    public void setCameraVideoLatitude(double latitude) {
        if (BasicConfig.getInstance().isDebuggable()) {
            CommonPref.getInstance().putString("PRE_CAMERA_RECORD_CUSTOM_LATITUDE", String.valueOf(latitude));
        }
    }

    public enum SvcSetting {
        Dev, Product, Test
    }


    public SvcSetting getSvcSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            // The stored int is an ordinal, with -1 meaning unset; for example, 2 maps to Test,
            // while -1 or 3 falls through to Product.
            int svcSetting = CommonPref.getInstance().getInt("PREF_SVC_SETTING", -1);
            if (svcSetting > -1 && svcSetting < SvcSetting.values().length) {
                return SvcSetting.values()[svcSetting];
            }
        }
        return SvcSetting.Product;
    }

    public SvcFlavorSetting getSvcFlavor() {
        if (BasicConfig.getInstance().isDebuggable()) {
            // A valid stored ordinal wins in debuggable builds. Otherwise the constant is picked
            // from the current ServiceLocator flavor, checked in this order, with YY for any other
            // flavor.
            int svcFlavorSetting = CommonPref.getInstance().getInt("PREF_SVC_FLAVOR_SETTING", -1);
            if (svcFlavorSetting > -1 && svcFlavorSetting < SvcFlavorSetting.values().length) {
                return SvcFlavorSetting.values()[svcFlavorSetting];
            }
        }
        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt || ServiceLocator.currentFlavor() instanceof Flavor193Vv) {
            return SvcFlavorSetting.VIVO;
        }
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op || ServiceLocator.currentFlavor() instanceof Flavor245Op) {
            return SvcFlavorSetting.HEYTAP;
        }
        return SvcFlavorSetting.YY;
    }

    public enum SvcFlavorSetting {
        YY, VIVO, HEYTAP

    }
    public enum TurnTableSetting {
        Dev, Product, Test
    }

    /**
     * The flavor decides the result: the two 193 flavors give modeOne, the 236 and 245 flavors
     * give modeTwo, and any other flavor gives flags.
     */
    public int getUdbSetting() {
        if (!BasicConfig.getInstance().isDebuggable() || CommonPref.getInstance().getInt("PREF_UDB_SETTING", -1) != -1) {
            if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt || ServiceLocator.currentFlavor() instanceof Flavor193Vv) {
                return WebViewConstants.modeOne;
            }
            if (ServiceLocator.currentFlavor() instanceof Flavor236Op ||
                    ServiceLocator.currentFlavor() instanceof Flavor245Op) {
                return WebViewConstants.modeTwo;
            }
            return WebViewConstants.flags;
        }

        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt || ServiceLocator.currentFlavor() instanceof Flavor193Vv) {
            return WebViewConstants.modeOne;
        }
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op ||
                ServiceLocator.currentFlavor() instanceof Flavor245Op) {
            return WebViewConstants.modeTwo;
        }
        return WebViewConstants.flags;
    }

    public TurnTableSetting getTurnTableSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            // Uses the same ordinal check as getSvcSetting, against TurnTableSetting, with Product
            // as the fallback.
            int svcSetting = CommonPref.getInstance().getInt("PREF_TURNTABLE_SETTING", -1);
            if (svcSetting > -1 && svcSetting < TurnTableSetting.values().length) {
                return TurnTableSetting.values()[svcSetting];
            }
        }
        return TurnTableSetting.Product;
    }

    /**
     * Debuggable builds may override the value through a preference; otherwise the fixed default
     * 1280 is returned. Width with 720 and max bit rate with 2000 follow the same pattern.
     */
    public int getMobileLiveRevolutionHeight() {
        if (BasicConfig.getInstance().isDebuggable())
            return CommonPref.getInstance().getInt("PRE_MOBILE_LIVE_REVOLUTION_HEIGHT", 1280);
        else
            return 1280;
    }

    public int getMobileLiveBitRateMax() {
        if (BasicConfig.getInstance().isDebuggable())
            return CommonPref.getInstance().getInt("PRE_MOBILE_LIVE_BIT_RATE_MAX", 2000);
        else
            return 2000;
    }

    public int getMobileLiveRevolutionWidth() {
        if (BasicConfig.getInstance().isDebuggable())
            return CommonPref.getInstance().getInt("PRE_MOBILE_LIVE_REVOLUTION_WIDTH", 720);
        else
            return 720;
    }

    public int getMobileLiveFrameRate() {
        // The rate starts at 20 and rises to 24 when the media core exists and reports a hardware
        // or new soft encoder for live. In a debuggable build the stored value replaces it, with
        // this computed rate as the default.
        int frameRate = 20;
        MediaCore mediaCore = CoreManager.getMediaCore();
        if (mediaCore != null && mediaCore.getHardwareOrNewSoftEncoderLive()) {
            frameRate = 24;
        }

        if (BasicConfig.getInstance().isDebuggable()) {
            frameRate = CommonPref.getInstance().getInt("PRE_MOBILE_LIVE_FRAME_RATE", frameRate);
            return frameRate;
        } else {
            return frameRate;
        }
    }

    public VideoCodecType getMobileLiveVideoEncoderType() {
        if (BasicConfig.getInstance().isDebuggable()) {
            VideoCodecType type = VideoCodecType.HARD_CODEC_H264;
            // Debuggable builds store the encoder by its enum name. An unknown name makes valueOf
            // throw, which resets both the result and the stored preference to HARD_CODEC_H264, so
            // later reads succeed.
            String name = CommonPref.getInstance().getString("PREF_VIDEO_ENCODER_TYPE", VideoCodecType.HARD_CODEC_H264.name());
            try {
                type = VideoCodecType.valueOf(name);
            } catch (IllegalArgumentException e) {
                type = VideoCodecType.HARD_CODEC_H264;
                CommonPref.getInstance().putString("PREF_VIDEO_ENCODER_TYPE", type.name());
            }
            return type;
        } else {
            return VideoCodecType.HARD_CODEC_H264;
        }
    }
}
