package com.yy.live.basic;

/**
 * 直播间功能开关
 */
public class LiveFeatureFlags {

    /**
     * 开关状态, 默认关闭
     */
    public static boolean liveFeatureEnabled;
}
