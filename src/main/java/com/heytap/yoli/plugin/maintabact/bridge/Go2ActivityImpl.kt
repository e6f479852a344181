/*
 * Handles navigation requests from the plugin API by the name in who. For "jumpToLocalVideosList"
 * it starts LocalVideosListActivity from the given context with a plain intent, then records an
 * entry stat.
 */
package com.heytap.yoli.plugin.maintabact.bridge

import android.content.Context
import android.content.Intent
import com.heytap.yoli.plugin.localvideo.stat.LocalVideoStats
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListActivity
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActGo2Activity

class Go2ActivityImpl : IMainTabActGo2Activity {

    override fun go2Activity(from: Context, who: String, param: Map<String, Any>) {
        when (who) {
            "jumpToMorePageActivity" -> {
            }

            "jumpToSetPsdActivity" -> {
            }

            "jumpToLocalVideosList"->{
                val intent = Intent(from, LocalVideosListActivity::class.java)
                from.startActivity(intent)
                // The stat is sent after startActivity returns, so it follows the launch request.
                LocalVideoStats.stateEnter(from)
            }
        }
    }
}
