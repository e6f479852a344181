/*
 * Holds playback speed multipliers, the integer rate levels that go with them, and integer codes
 * for the kinds of surface video can render to.
 */
package com.heytap.browser.player.kit.constants;

/**
 * 播放器Constants相关
 */
public class PlayerConstants {

    public static final float  SPEED_1X = 1.0f;
    public static final float  SPEED_2X = 2.0f;
    public static final float  SPEED_4X = 4.0f;

    /**
     * Rate levels are numbered in sequence, so the 4x level is 3, not 4, and MAX_LEVEL is
     * therefore 3.
     */
    public static final int RATE_1X = 1;
    public static final int RATE_2X = 2;
    public static final int RATE_4X = 3;

    // 最大支持的speed level
    public static final int MAX_LEVEL = RATE_4X;


    public final static int SURFACE_TYPE_NONE = 0;
    public final static int SURFACE_TYPE_SURFACE_VIEW = 1;
    public final static int SURFACE_TYPE_TEXTURE_VIEW = 2;
    public final static int SURFACE_TYPE_OP_TEXTURE_VIEW = 3;
}
