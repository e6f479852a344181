/*
 * Single-method callback that returns a boolean when invoked.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api.maintabact;

public interface ISkyFallAdCloseListener {
    boolean onAdClose();
}
