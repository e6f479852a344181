/*
 * Holds mutable static screen-capture settings shared across the process; FloatingWindow's drag
 * listener reads statusBarOffset and dragSlop while handling touches.
 */
package com.yy.mobile.ui.screencapture;

/**
 * 说明:截屏相关的全局配置
 */
public class ScreenCaptureConfig {

    public static int overlayMarginX;
    public static int overlayMarginY;

    /**
     * 拖动悬浮窗时从rawY中减去的偏移量，默认为0
     */
    public static int statusBarOffset;

    public static int captureOffset;

    /**
     * 区分拖动与点击的pixel slop值
     */
    public static int dragSlop = 10;

}
