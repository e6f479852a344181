/*
 * Dispatches named navigation requests from the plugin API by the who key; only
 * "jumpToLocalVideosList" does anything, and param is never read.
 */
package com.heytap.yoli.plugin.maintabact.actions

import android.content.Context
import android.content.Intent
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListActivity
import com.heytap.yoli.plugin.localvideo.statistics.VideoStatistics
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActGo2Activity

class MainTabGo2ActivityHandler : IMainTabActGo2Activity {
    override fun go2Activity(from: Context, who: String, param: Map<String, Any>) {
        when (who) {
            "jumpToLocalVideosList" -> {
                from.startActivity(Intent(from, LocalVideosListActivity::class.java))
                // The statistics event is reported after startActivity returns, so it is skipped
                // if starting the activity throws.
                VideoStatistics.reportEvent20180111(from)
            }

            "jumpToSetPwdActivity" -> {
            }

            "jumpToMorePageActivity" -> {
            }

            else -> {
            }
        }
    }
}
