/*
 * Opens personal settings by giving PluginHelper.gotoPersonalCenter three callbacks: one starts
 * the ACTION_KEY_NAVIGATION action with no activity, one logs that loading is underway, and one
 * logs the error's full stack trace.
 */
package com.yy.mobile.union.api.impl

import android.content.Intent
import android.util.Log
import com.yy.android.small.Small
import com.yy.mobile.laotie.api.Laotie2YYPersonalSettingAction
import com.yy.mobile.plugin.PluginHelper
import com.yy.mobile.util.log.MLog
import tv.athena.ipc.api.annotation.ClassId

@ClassId("com.yy.mobile.laotie.api.Laotie2YYPersonalSettingAction")
class UnionPersonalSettingActionImpl : Laotie2YYPersonalSettingAction {
    override fun enterPersonalSetting() {
        PluginHelper.gotoPersonalCenter(null, {
            MLog.info(PLUGIN_TAG, "enterPersonalSetting")

            // TO_URL carries the same /PersonalCenter/Setting path that SettingActionImpl routes
            // to directly through ARouter.
            Small.startAction(Intent("ACTION_KEY_NAVIGATION")
                    .putExtra("TO_URL", "/PersonalCenter/Setting")
                    .putExtra("ACTION_KEY_NAVIGATION", "never_use_this_key"), null)
        }, {
            MLog.info(PLUGIN_TAG, "enterPersonalSetting: is loading")
        }) { error ->
            MLog.error(
                    PLUGIN_TAG,
                    "enterPersonalSetting: error = ${Log.getStackTraceString(error)}"
            )
        }
    }

    private companion object {
        private const val PLUGIN_TAG = "UnionPersonalSettingActionImpl"
    }
}
