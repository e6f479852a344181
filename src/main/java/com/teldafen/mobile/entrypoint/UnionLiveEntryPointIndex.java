/*
 * Marker class whose LibEntryPointIndexer annotation records a plugin entry point class, priority
 * 3.
 */
package com.teldafen.mobile.entrypoint;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint",
    priority = 3
)
public final class UnionLiveEntryPointIndex {
}
