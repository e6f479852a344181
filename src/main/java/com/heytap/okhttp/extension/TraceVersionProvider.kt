/*
 * Supplies the trace store's current version map for the request header, or an empty map when the
 * store returns null.
 */
package com.heytap.okhttp.extension

import com.heytap.okhttp.trace.TraceSettingStore

internal class TraceVersionProvider(private val settingStore: TraceSettingStore) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return settingStore.getCurrentVersion() ?: emptyMap()
    }
}
