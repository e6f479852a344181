/*
 * Reports a revoke once the lookup for a cancelled push succeeds, using the fetched message when
 * present and falling back to the bare push id otherwise.
 */
package com.heytap.yoli.push

import com.heytap.mid_kit.common.bean.VideoPushMessage
import io.reactivex.functions.Consumer

class RevokeConsumer(private val pushId: String) : Consumer<VideoPushMessage?> {
    override fun accept( videoPushMessage: VideoPushMessage?) {
        if (null != videoPushMessage) {
            PushStatistics.statePushRevoke(PushStateEntity.convertFromPushMessage(videoPushMessage))
        } else {
            PushStatistics.statePushRevoke(pushId)
        }
    }
}
