/*
 * Declares one shared string prefix, TAG_PREFIX, for plugin code to use.
 */
package com.heytap.yoli.plugin;

public interface PluginTags {
    public static final String TAG_PREFIX = "Plugin_";
}
