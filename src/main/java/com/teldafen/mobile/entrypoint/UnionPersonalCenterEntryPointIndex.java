/*
 * Marker class whose LibEntryPointIndexer annotation records a plugin entry point class name,
 * priority 4.
 */
package com.teldafen.mobile.entrypoint;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint",
    priority = 4
)
public final class UnionPersonalCenterEntryPointIndex {
}
