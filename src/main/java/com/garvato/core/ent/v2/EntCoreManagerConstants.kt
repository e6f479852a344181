/*
 * Holds the log tag that EntCoreManagerImpl passes to MLog.
 */
package com.garvato.core.ent.v2

internal object EntCoreManagerConstants {

    const val TAG = "EntCoreManagerV2"
}
