/*
 * Marker class whose LibEntryPointIndexer annotation records an entry point class name with
 * priority 5.
 */
package com.teldafen.mobile.entrypoint;

import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer;

@LibEntryPointIndexer(
    className = "com.teldafen.mobile.heytap.PluginEntryPoint",
    priority = 5
)
public final class HeytapEntryPointIndex {
}
