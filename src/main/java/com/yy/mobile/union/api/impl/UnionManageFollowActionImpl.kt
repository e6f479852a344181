/*
 * Enters follow management by giving PluginHelper.gotoPersonalCenter three callbacks: the first
 * starts START_PERSONAL_CENTER with no activity, the second does nothing, and the last logs the
 * error's message.
 */
package com.yy.mobile.union.api.impl

import android.content.Intent
import com.yy.android.small.Small
import com.yy.mobile.laotie.api.Laotie2YYManageFollowAction
import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.util.log.MLog
import tv.athena.ipc.api.annotation.ClassId

@ClassId("com.yy.mobile.laotie.api.Laotie2YYManageFollowAction")
class UnionManageFollowActionImpl : Laotie2YYManageFollowAction {
    override fun enterManageFollow() {
        PluginHelper.gotoPersonalCenter(null, {
            // Logs only the tag, with an empty message.
            MLog.info(PLUGIN_TAG, "")
            Small.startAction(Intent("START_PERSONAL_CENTER"), null)
        }, {
            // is loading
        }) { error ->
            MLog.error(
                    PLUGIN_TAG,
                    "enterManageFollow: error = ${error?.localizedMessage}"
            )
        }
    }

    private companion object {
        private const val PLUGIN_TAG = "UnionManageFollowActionImpl"
    }
}
