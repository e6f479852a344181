/*
 * Marker class whose annotation records the root entry point class name, priority 5.
 */
package com.teldafen.mobile.entrypoint;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.yy.mobile.PluginEntryPoint",
    priority = 5
)
public final class RootEntryPointIndex {
}
