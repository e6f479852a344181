package com.garvato.core.reactnative;

/**
 * Answers, per plugin name, whether that JS plugin is currently active.
 */
public interface JsPluginChecker {

    /**
     * 根据插件名称判断插件是否有效
     * @param pluginName plugin name
     * @return true if active
     */
    boolean isJsPluginActive(String pluginName);
}
