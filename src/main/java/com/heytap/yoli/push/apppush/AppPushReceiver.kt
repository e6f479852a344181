/*
 * Handles broadcasts with the action "app_push_received". It takes the VideoPushMessage parcelled
 * under "data" and passes it to AppPushMessageManager.processMessage in a GlobalScope coroutine,
 * so that processing runs outside onReceive.
 */
package com.heytap.yoli.push.apppush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CommonLog.i("Push-AppPushMessage", "onReceive app pushMessage")
        if (intent != null && "app_push_received" == intent.action) {
            GlobalScope.launch {
                // A missing or null "data" extra skips processing silently.
                intent.getParcelableExtra<VideoPushMessage>("data")?.let {
                    AppPushMessageManager.processMessage(it)
                }
            }
        }
    }
}
