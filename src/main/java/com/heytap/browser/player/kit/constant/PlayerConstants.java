/*
 * Shared player constants: surface rendering kinds, three numbered levels and playback speed
 * multipliers.
 */
package com.heytap.browser.player.kit.constant;

/**
 * 播放器常量
 */
public class PlayerConstants {

    /**
     * surfaceview不可用
     */
    public static final int SURFACE_TYPE_NONE = 0;
    /**
     * SurfaceView
     */
    public static final int SURFACE_TYPE_SURFACE_VIEW = 1;
    /**
     * TextureView
     */
    public static final int SURFACE_TYPE_TEXTURE_VIEW = 2;
    /**
     * OP TextureView
     */
    public static final int SURFACE_TYPE_OP_TEXTURE_VIEW = 3;

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    /**
     * This aliases the highest level, so adding a higher level means updating it too.
     */
    public static final int MAX_LEVEL = LEVEL_3;

    //正常倍速
    public static final float SPEED_NORMAL = 1.0f;
    //2倍
    public static final float SPEED_2X = 2.0f;
    //4倍速
    public static final float SPEED_4X = 4.0f;
}
