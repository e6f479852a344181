package com.yy.mobile.plugin;

import java.util.Map;

/**
 * What the plugin center knows of one plugin (Plugins lists them).
 */
public interface PluginInfo {

    /**
     * Whether one plugin of this kind runs at a time or several.
     */
    enum ActiveMode {
        SINGLE, MULTI
    }

    String biz();

    String pluginId();

    String pluginName();

    long taskId();

    ActiveMode activeMode();

    /**
     * Plugin center actions (PluginActions keys) to the action names this plugin answers.
     */
    Map<String, String> pluginCenterActionMap();
}
