/*
 * Sends a notification-deleted broadcast on to PushDeleteReceiver, set as the explicit component,
 * when the main process is alive; otherwise it handles the broadcast here through the inherited
 * logic.
 */
package com.heytap.yoli.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.heytap.mid_kit.common.utils.ProcessUtils

/**
 * 消息通知删除接收Receiver代理
 */
class PushDeleteDelegateReceiver : PushDeleteReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        if (ProcessUtils.isMainProcessAlive(context)) {
            intent.component = ComponentName(context, PushDeleteReceiver::class.java)
            context.sendBroadcast(intent)
        } else {
            super.onReceive(context, intent)
        }
    }

}
