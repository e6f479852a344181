package com.heytap.yoli.plugin;

/**
 * 插件相关的通用常量
 */
public interface PluginConstants {
    /**
     * 插件日志前缀
     */
    String TAG_PREFIX = "Plugin_";
}
