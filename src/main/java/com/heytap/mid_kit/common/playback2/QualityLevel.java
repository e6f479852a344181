/*
 * Integer quality levels, ordered from low (0) to high (2).
 */
package com.heytap.mid_kit.common.playback2;

public class QualityLevel {
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_MEDIUM = 1;
    public static final int QUALITY_HIGH = 2;
}
