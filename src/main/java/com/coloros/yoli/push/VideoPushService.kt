/*
 * Sends push-service start commands and incoming push messages to the shared PushServiceCommon
 * handlers. For everything else it keeps the inherited PushService behaviour. onStartCommand
 * filters a non-null intent through MiscUtils and diverts only the test action. onCreate and both
 * processMessage overloads forward every call.
 */
package com.coloros.yoli.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.util.Log
import com.heytap.mcssdk.PushService
import com.heytap.mcssdk.mode.AppMessage
import com.heytap.mcssdk.mode.SptDataMessage
import com.heytap.mid_kit.common.utils.MiscUtils
import com.heytap.yoli.push.strategy.PushServiceCommon

class VideoPushService : PushService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("Push", "onStartCommand.intent:${intent?.action}, flags:$flags, startId:$startId")

        var result: Int

        if (intent != null) {
            val newIntent = MiscUtils.filterIntent(intent)
            // The action is read from the filtered copy, but the superclass branch receives the
            // original intent.
            result = if ("com.heytap.yoli.mcs.action.TEST" == newIntent.action) {
                PushServiceCommon.onStartCommand(applicationContext, newIntent)
                // START_NOT_STICKY tells the system not to recreate the service for this test
                // command if it is killed.
                Service.START_NOT_STICKY
            } else {
                super.onStartCommand(intent, flags, startId)
            }
        } else {
            result = super.onStartCommand(intent, flags, startId)
        }

        return result
    }

    override fun onCreate() {
        super.onCreate()
        PushServiceCommon.onCreate()
    }

    override fun processMessage(context: Context, message: AppMessage?) {
        PushServiceCommon.processMessage(context, message)
    }

    override fun processMessage(context: Context, message: SptDataMessage?) {
        PushServiceCommon.processMessage(context, message)
    }
}
