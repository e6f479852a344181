/*
 * Declares two callbacks, each taking the same pair: a path string and a Uri.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api.callback

import android.net.Uri

interface IOpenTargetTabCallback {
    fun pendingActionAdd(path: String, uri: Uri)
    fun openTargetTabs(path: String, uri: Uri)
}
