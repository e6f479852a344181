/*
 * Asks PullConfigReceiver to pull configuration by sending it an explicit broadcast, but only
 * while the main process is alive.
 */
package com.heytap.yoli.push.strategy.imp

import android.content.Intent
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.ProcessUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.PullConfigReceiver
import com.heytap.yoli.push.strategy.PushStrategy

object PullConfigStrategy : PushStrategy {

    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        AppContextHolder.getInstance().appContext?.let {
            if (ProcessUtils.isMainProcessAlive(AppContextHolder.getInstance().appContext)) {
                it.sendBroadcast(Intent(it, PullConfigReceiver::class.java))
            }
        }
        // Returns true even when no broadcast was sent because the context was null or the main
        // process was not alive.
        return true
    }

    override fun rule(): String {
        return "video_rule_pull_config"
    }

}
