/*
 * Marker class whose LibEntryPointIndexer annotation records a plugin entry point class, priority
 * 2.
 */
package com.teldafen.mobile.entrypoint;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.yy.mobile.plugin.pluginunionmain.PluginEntryPoint",
    priority = 2
)
public final class UnionMainEntryPointIndex {
}
