/*
 * Push service built on the push SDK's AppPushService; it hands service creation and both message
 * types to PushServiceCommon. Intents with the test action are filtered, passed to
 * PushServiceCommon.onStartCommand, and return START_NOT_STICKY, so the system does not restart
 * the service for them. Every other intent, including null, goes to the superclass.
 */
package com.heytap.yoli.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.util.Log
import com.heytap.mcssdk.AppPushService
import com.heytap.mid_kit.common.utils.MiscUtils
import com.heytap.yoli.push.strategy.PushServiceCommon

class VideoPushService : AppPushService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("Push", "onStartCommand.intent:${intent?.action}, flags:${flags}, startId:${startId}")
        if (intent != null) {
            val filteredIntent = MiscUtils.filterIntent(intent)
            if ("com.heytap.yoli.mcs.action.TEST" == filteredIntent.action) {
                PushServiceCommon.onStartCommand(applicationContext, filteredIntent)
                return Service.START_NOT_STICKY
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        PushServiceCommon.onCreate()
    }

    override fun processMessage(context: Context, message: com.heytap.mcssdk.mode.AppMessage?) {
        PushServiceCommon.processMessage(context, message)
    }

    override fun processMessage(context: Context, message: com.heytap.mcssdk.mode.SptDataMessage?) {
        PushServiceCommon.processMessage(context, message)
    }
}
