/*
 * Declares a single callback that receives a path string together with a Uri.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api.callback

import android.net.Uri

interface IARoutCallBack {
    fun callBack(path: String,uri: Uri)
}
