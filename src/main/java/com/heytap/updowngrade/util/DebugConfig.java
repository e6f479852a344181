/*
 * Debug logging switch, fixed to true as a compile-time constant.
 */
package com.heytap.updowngrade.util;

/**
 * 是否支持打印log，用来配置调试开关
 */
public class DebugConfig {
    public static final boolean isDebug = true;
}
