/*
 * Holds the two constant key strings for the log upload switch settings.
 */
package com.garvato.core.logupload;

/**
 * 日志上传开关的配置键
 */
public class LogSwitchConfig {
    public static final String SWITCH_INFO_KEY = "LogSwitchInfo";

    public static final String PERF_SWITCH_KEY = "PERF_LOG_SWITCH_KEY";
}
