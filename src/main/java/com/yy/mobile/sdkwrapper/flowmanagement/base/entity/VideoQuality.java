package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/**
 * The wrapper's video quality levels, in the order of the SDK's com.yy.yylivekit.model.VideoQuality.
 */
public enum VideoQuality {
    Standard,
    HD,
    Super,
    BlueRay;

    /** The wrapper level of an SDK level; null stays null. */
    public static VideoQuality wrapperModel(com.yy.yylivekit.model.VideoQuality sdkQuality) {
        return sdkQuality == null ? null : values()[sdkQuality.ordinal()];
    }
}
