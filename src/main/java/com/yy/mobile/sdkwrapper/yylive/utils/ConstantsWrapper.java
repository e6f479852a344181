/*
 * Defines wrapper enums and plain int constant holders that mirror types from the video player,
 * media and codec libraries, plus stateless static converters between the wrapper and library
 * types. Each converter is a switch that maps a constant to the one of the same name and returns a
 * fixed fallback from its default branch, usually the first-declared target constant. Some pairs
 * convert both ways (orientation, scale mode, support), others only one way (view type, watermark
 * origin, audio scene, camera, rotation, fail reason). Because Java switches on an enum, passing
 * null to any converter throws NullPointerException instead of reaching the default branch.
 */
package com.yy.mobile.sdkwrapper.yylive.utils;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.CameraStatusListener;
import com.norletix.video.HwCodecConfig;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.garvato.core.media.bratevik.ConstantsProtoWrapper;

public final class ConstantsWrapper {

    /**
     * Plain int codes from 0 to 7 with no converter in this class, so callers pass the numbers
     * straight through and nothing here checks their range.
     */
    public static final class VideoPreset {
        public static final int DEFAULT = 0;
        public static final int ULTRAFAST = 1;
        public static final int SUPERFAST = 2;
        public static final int VERYFAST = 3;
        public static final int FASTER = 4;
        public static final int FAST = 5;
        public static final int MEDIUM = 6;
        public static final int SLOW = 7;
    }

    /**
     * Three distinct int codes, 0, 1 and 2; the names are kept exactly as declared because other
     * code refers to these spellings.
     */
    public static final class DecoderType2 {
        public static final int SOFT_DEOCDER = 0;
        public static final int ANDROID_HARD_DECODER1 = 0x01;
        public static final int ADNROID_HARD_DECODER2 = 0x02;
    }

    /**
     * Mirrors the six YSpVideoView.ViewType names; only the library-to-wrapper direction is
     * converted here.
     */
    public enum ViewTypeWrapper {
        GLView, SFView, TXView, SFHardView, TXHardView, CustomGLView
    }

    /**
     * Matches by name, so SFHardView becomes SFHardView; any library value without a case falls
     * back to GLView.
     */
    public static ViewTypeWrapper convertViewTypeWrapper(YSpVideoView.ViewType viewType) {
        switch (viewType) {
            case GLView:
                return ViewTypeWrapper.GLView;
            case SFView:
                return ViewTypeWrapper.SFView;
            case TXView:
                return ViewTypeWrapper.TXView;
            case SFHardView:
                return ViewTypeWrapper.SFHardView;
            case TXHardView:
                return ViewTypeWrapper.TXHardView;
            case CustomGLView:
                return ViewTypeWrapper.CustomGLView;
            default:
                return ViewTypeWrapper.GLView;
        }
    }

    /**
     * Converted in both directions below, so Normal, Auto and Force keep their identity across a
     * round trip.
     */
    public enum OrientationTypeWrapper {
        Normal,     // 根据宽高比，视频自适应适应VideoView，可能会有黑框
        Auto,        // 根据视频方向(竖向，横向，以及视频自旋转角度)，视频自适应适应VideoView
        Force        // 强制将视频拉满当前VideoView

    }

    /**
     * Library-to-wrapper direction; an unlisted library value becomes Normal.
     */
    public static OrientationTypeWrapper convertOrientationTypeWrapper(YSpVideoView.OrientationType orientationType) {
        switch (orientationType) {
            case Normal:
                return OrientationTypeWrapper.Normal;
            case Auto:
                return OrientationTypeWrapper.Auto;
            case Force:
                return OrientationTypeWrapper.Force;
            default:
                return OrientationTypeWrapper.Normal;
        }
    }

    /**
     * Wrapper-to-library direction; the default branch also yields Normal, matching the fallback
     * of the reverse converter.
     */
    public static YSpVideoView.OrientationType convertOrientationType(OrientationTypeWrapper orientationType) {
        switch (orientationType) {
            case Normal:
                return YSpVideoView.OrientationType.Normal;
            case Auto:
                return YSpVideoView.OrientationType.Auto;
            case Force:
                return YSpVideoView.OrientationType.Force;
            default:
                return YSpVideoView.OrientationType.Normal;
        }
    }

    /**
     * Shares its simple name with the library enum, so inside this class the bare name ScaleMode
     * means this wrapper and the library type is always written as VideoConstant.ScaleMode.
     */
    public enum ScaleMode {
        FillParent,        // 默认，视频拉满当前VideoView，图像会适应屏幕
        AspectFit,        // 保持视频原始比例，并且最大化填充VideoView。视频图像可能会有黑框。
        ClipToBounds        // 在AspectFit的基础上，进行剪切，黑框部分会被剪切掉。视频图像可能会被裁剪一部分。（注意：渲染效果会受ViewType影响）
    }

    /**
     * Wrapper-to-library; the fallback is FillParent, the mode the constant comments describe as
     * the default.
     */
    public static VideoConstant.ScaleMode convertScaleMode(ScaleMode scaleMode) {
        switch (scaleMode) {
            case FillParent:
                return VideoConstant.ScaleMode.FillParent;
            case AspectFit:
                return VideoConstant.ScaleMode.AspectFit;
            case ClipToBounds:
                return VideoConstant.ScaleMode.ClipToBounds;
            default:
                return VideoConstant.ScaleMode.FillParent;
        }
    }

    /**
     * Library-to-wrapper; an unlisted library mode also reads as FillParent.
     */
    public static ScaleMode convertScaleModeWrapper(VideoConstant.ScaleMode scaleMode) {
        switch (scaleMode) {
            case FillParent:
                return ScaleMode.FillParent;
            case AspectFit:
                return ScaleMode.AspectFit;
            case ClipToBounds:
                return ScaleMode.ClipToBounds;
            default:
                return ScaleMode.FillParent;
        }
    }

    /**
     * The input comes from a wrapper type defined outside this class, and there is no reverse
     * converter; an unmatched value places the watermark at LeftTop.
     */
    public static VideoConstant.WaterMarkOrigin convertWaterMarkOrigin(ConstantsProtoWrapper.WaterMarkOriginWrapper WaterMarkOriginWrapper) {
        switch (WaterMarkOriginWrapper) {
            case LeftTop:
                return VideoConstant.WaterMarkOrigin.LeftTop;
            case LeftBottom:
                return VideoConstant.WaterMarkOrigin.LeftBottom;
            case RightTop:
                return VideoConstant.WaterMarkOrigin.RightTop;
            case RightBottom:
                return VideoConstant.WaterMarkOrigin.RightBottom;
            default:
                return VideoConstant.WaterMarkOrigin.LeftTop;
        }
    }

    /**
     * Maps all ten wrapper constants by name, not by ordinal; the fallback is the
     * super-low-quality VOIP scene, which is also the first constant.
     */
    public static Constant.AudioSceneMode convertAudioSceneMode(AudioSceneMode audioSceneMode) {
        switch (audioSceneMode) {
            case kAudioSceneLowDelayLowFlowSuperLowQualityVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowSuperLowQualityVOIP;
            case kAudioSceneLowDelayLowFlowLowQualityVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowLowQualityVOIP;
            case kAudioSceneLowDelayNormalFlowMediumQualityVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowMediumQualityVOIP;
            case kAudioSceneLowDelayNormalFlowMediumQualityCommon:
                return Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowMediumQualityCommon;
            case kAudioSceneNormalDelayNormalFlowMediumQualityCommon:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowMediumQualityCommon;
            case kAudioSceneNormalDelayNormalFlowHighQualityBroadCast:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowHighQualityBroadCast;
            case kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast;
            case kAudioSceneLowDelayLowFlowHighQualityHDVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowHighQualityHDVOIP;
            case kAudioSceneLowDelayNormalFlowHighQualityHDVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowHighQualityHDVOIP;
            case kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast;
            default:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowSuperLowQualityVOIP;
        }
    }

    /**
     * Because conversion goes by name, reordering these constants does not change the mapping, but
     * a newly added constant needs its own case above or it silently converts to the
     * super-low-quality VOIP scene.
     */
    public enum AudioSceneMode {
        kAudioSceneLowDelayLowFlowSuperLowQualityVOIP,           // 超低延时低流量超低音质单聊模式
        kAudioSceneLowDelayLowFlowLowQualityVOIP,                // 低延时低流量低音质单聊模式
        kAudioSceneLowDelayNormalFlowMediumQualityVOIP,          // 低延时普通流量中等音质单聊模式
        kAudioSceneLowDelayNormalFlowMediumQualityCommon,        // 低延时普通流量中等音质多人模式
        kAudioSceneNormalDelayNormalFlowMediumQualityCommon,     // 普通延时普通流量中等音质多人模式
        kAudioSceneNormalDelayNormalFlowHighQualityBroadCast,    // 普通延时普通流量高音质多人模式
        kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast,//普通延时普通流量高音质多人音乐模式

        kAudioSceneLowDelayLowFlowHighQualityHDVOIP,             // 低延时低流量高音质高清单聊模式
        kAudioSceneLowDelayNormalFlowHighQualityHDVOIP,          // 低延时普通流量高音质高清单聊模式
        kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast,//普通延时普通流量超高音质多人模式
    }

    /**
     * Only these two facings exist; the converter defaults to FACING_FRONT.
     */
    public enum CameraTypeWrapper {
        FACING_FRONT,
        FACING_BACK
    }

    /**
     * FACING_BACK maps to FACING_BACK and FACING_FRONT to FACING_FRONT.
     */
    public static VideoConstant.CameraType convertCameraType(CameraTypeWrapper cameraTypeWrapper) {
        switch (cameraTypeWrapper) {
            case FACING_FRONT:
                return VideoConstant.CameraType.FACING_FRONT;
            case FACING_BACK:
                return VideoConstant.CameraType.FACING_BACK;
            default:
                return VideoConstant.CameraType.FACING_FRONT;
        }
    }

    /**
     * Four quarter-turn angles; no converter back to the wrapper exists here.
     */
    public enum RotationAngleWrapper {
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270
    }

    /**
     * Matches by name, e.g. ROTATION_270 to ROTATION_270; the fallback is ROTATION_0, meaning no
     * rotation.
     */
    public static VideoConstant.RotationAngle convertRotationAngle(RotationAngleWrapper rotationAngleWrapper) {
        switch (rotationAngleWrapper) {
            case ROTATION_0:
                return VideoConstant.RotationAngle.ROTATION_0;
            case ROTATION_90:
                return VideoConstant.RotationAngle.ROTATION_90;
            case ROTATION_180:
                return VideoConstant.RotationAngle.ROTATION_180;
            case ROTATION_270:
                return VideoConstant.RotationAngle.ROTATION_270;
            default:
                return VideoConstant.RotationAngle.ROTATION_0;
        }
    }

    /**
     * Mirrors the two CameraStatusListener.FailReason values handled below.
     */
    public enum FailReasonWrapper {
        UNKNOWN, /* Unknown reason */
        NO_FRONT_CAMERA, /* This device doesn't support front camera */
    }

    /**
     * Library-to-wrapper; any library reason other than NO_FRONT_CAMERA that lacks a case is
     * reported as UNKNOWN.
     */
    public static FailReasonWrapper convertFailReasonWrapper(CameraStatusListener.FailReason failReason) {
        switch (failReason) {
            case UNKNOWN:
                return FailReasonWrapper.UNKNOWN;
            case NO_FRONT_CAMERA:
                return FailReasonWrapper.NO_FRONT_CAMERA;
            default:
                return FailReasonWrapper.UNKNOWN;
        }
    }


    /**
     * Each constant carries an int code: SUPPORTED 0, UNSUPPORTED 1, UNCERTAIN 2.
     */
    public enum SupportWrapper {
        SUPPORTED(0), UNSUPPORTED(1), UNCERTAIN(2);
        /**
         * Set once by the constructor; the converters below switch on the constant itself, not on
         * this number.
         */
        private int sp;

        SupportWrapper(int i) {
            sp = i;
        }
    }


    /**
     * Wrapper-to-library; the default branch returns SUPPORTED.
     */
    public static HwCodecConfig.Support convertSupport(SupportWrapper supportWrapper) {
        switch (supportWrapper) {
            case SUPPORTED:
                return HwCodecConfig.Support.SUPPORTED;
            case UNSUPPORTED:
                return HwCodecConfig.Support.UNSUPPORTED;
            case UNCERTAIN:
                return HwCodecConfig.Support.UNCERTAIN;
            default:
                return HwCodecConfig.Support.SUPPORTED;
        }
    }

    /**
     * Called by CodecUtils.getH264DecoderSupport; because the fallback is SUPPORTED, a library
     * value without a case is reported to callers as supported rather than uncertain.
     */
    public static SupportWrapper convertSupportWrapper(HwCodecConfig.Support support) {
        switch (support) {
            case SUPPORTED:
                return SupportWrapper.SUPPORTED;
            case UNSUPPORTED:
                return SupportWrapper.UNSUPPORTED;
            case UNCERTAIN:
                return SupportWrapper.UNCERTAIN;
            default:
                return SupportWrapper.SUPPORTED;
        }
    }
}
