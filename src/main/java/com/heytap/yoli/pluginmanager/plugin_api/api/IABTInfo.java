/*
 * Lets callers read two string values from whatever implementation is registered.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api;

public interface IABTInfo {
    String getAbtInfo();

    String getAbtValues();
}
