package com.yy.mobile.sdkwrapper.yylive.utils;

import com.norletix.video.HwCodecConfig;
import com.yy.videoplayer.decoder.GLVersionUtils;

/**
 * Static pass-throughs to GLVersionUtils and HwCodecConfig. Results are returned unchanged, apart
 * from the support enum translation.
 */
public class CodecUtils {
    /**
     * Whether the OpenGL ES 2.0 is supported.
     *
     * @return true if it is, false otherwise
     */
    public static boolean isGLES20Supported() {
        return GLVersionUtils.isGLES20Supported();
    }

    /**
     * Get the version of the OpenGL ES.
     *
     * @return the version of OpenGL ES
     */
    public static int getGlVersion() {
        return GLVersionUtils.getGlVersion();
    }

    /**
     * 系统硬编解编码能力检测
     */
    public static void doCodecConfigOnce() {
        HwCodecConfig.doCodecConfigOnce();
    }

    public static boolean isPrevH264EncoderCrashed() {
        return HwCodecConfig.IsPrevH264EncoderCrashed();
    }

    public static boolean isHw264DecodeEnabled() {
        return HwCodecConfig.isHw264DecodeEnabled();
    }

    public static boolean isPrevH264DecoderCrashed() {
        return HwCodecConfig.IsPrevH264DecoderCrashed();
    }

    public static ConstantsWrapper.SupportWrapper getH264DecoderSupport() {
        // Translates the SDK support value, so any constant not listed becomes SUPPORTED.
        return ConstantsWrapper.convertSupportWrapper(HwCodecConfig.getH264DecoderSupport());
    }

    public static long getRunTimeStamp(String header) {
        return HwCodecConfig.getRunTimeStamp(header);
    }


    /**
     * Returns true without querying HwCodecConfig or the device.
     */
    public static boolean isSupport2kDecode() {
        return true;
    }
}
