/*
 * Names three bitrate tiers, ordered from low (0) to high (2).
 */
package com.heytap.livecommon.playback;

/**
 * 码率等级
 */
public class QualityLevel {
    public static final int QUALITY_LOW = 0; // 低质量
    public static final int QUALITY_MEDIUM = 1; // 中质量
    public static final int QUALITY_HIGH = 2; // 高质量
}
