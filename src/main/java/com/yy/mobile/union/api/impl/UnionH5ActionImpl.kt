/*
 * Opens a web page for Laotie2YYH5Action: the URL goes into the callback given to
 * PluginHelper.gotoLivePlugin, which logs it and starts START_H5_ACTIVITY with the URL as
 * target_h5_url.
 */
package com.yy.mobile.union.api.impl

import android.content.Intent
import com.yy.android.small.Small
import com.yy.mobile.laotie.api.Laotie2YYH5Action
import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.util.log.MLog
import tv.athena.ipc.api.annotation.ClassId

/**
 * The ClassId value is the full name of the implemented interface.
 */
@ClassId("com.yy.mobile.laotie.api.Laotie2YYH5Action")
class UnionH5ActionImpl : Laotie2YYH5Action {
    override fun openH5(url: String) {
        // No activity is passed, so both the plugin loader and startAction get null.
        PluginHelper.gotoLivePlugin(null) {
            MLog.info(
                PLUGIN_TAG,
                    "openH5: url = $url"
            )

            Small.startAction(Intent("START_H5_ACTIVITY")
                    .putExtra("target_h5_url", url), null)
        }
    }

    private companion object {
        private const val PLUGIN_TAG = "UnionH5ActionImpl"
    }
}
