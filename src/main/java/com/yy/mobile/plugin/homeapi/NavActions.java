/*
 * Holds navigation action keys; the private constructor keeps the class from being instantiated.
 */
package com.yy.mobile.plugin.homeapi;

public final class NavActions {

    private NavActions() {
    }

    /**
     * 处理导航
     */
    public static final String HANDLE_NAV = "HANDLE_NAV";

    // 处理Url导航
    public static final String HANDLE_NAV_URL = "HANDLE_NAV_URL";
}
