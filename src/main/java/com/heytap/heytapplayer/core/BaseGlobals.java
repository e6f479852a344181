package com.heytap.heytapplayer.core;

/**
 * 基础能力模块
 */
public class BaseGlobals {
    // logger
    public static HeytapPlayerLogger LOGGER = null;
    // 打印性能指标日志
    public static HeytapPlayerLogger PERFORMANCE_LOGGER = null;
}
