package com.heytap.mid_kit.common.itemadapter.a;

/**
 * 设备方向变化监听
 */
public interface OrientationListener {
    /**
     * 当设备页面朝向变化为横屏时回调该方法
     *
     * @param isFullScreen 是否全屏
     */
    boolean onOrientationLand(boolean isFullScreen);

    /**
     * 当设备页面朝向变化为竖屏时回调该方法
     *
     * @param isFullScreen 是否全屏
     */
    boolean onOrientationPort(boolean isFullScreen);
}
