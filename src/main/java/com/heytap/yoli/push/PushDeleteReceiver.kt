/*
 * Handles a dismissed push notification by reading a VideoPushMessage from the "pushData" extra.
 * It then records the deletion statistic and clears stored push data for the message's global id
 * on a coroutine. A null intent, a read failure or a parcel of another type ends handling with no
 * action.
 */
package com.heytap.yoli.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.route.VideoRouteInterceptor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 消息删除接收Receiver
 */
open class PushDeleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // The extras class loader is set to the loader of the URI helper, so the parcelled
        // VideoPushMessage is resolved through that loader.
        intent.setExtrasClassLoader(VideoRouteInterceptor.uriHelper.javaClass.classLoader)
        var pushMessage: VideoPushMessage? = null
        try {
            val `object` = intent.getParcelableExtra<Parcelable>("pushData")
            if (`object` is VideoPushMessage) {
                pushMessage = `object`
            }
        } catch (ignore: Exception) {
        }
        val message = pushMessage ?: return
        GlobalScope.launch {
            PushStatistics.statePushDelete(
                PushStateEntity.convertFromPushMessage(message)
            )
            val id = message.globalId
            if (null != id) {
                PushConfigManager.checkDeletePushData(id)
            }
        }
    }
}
