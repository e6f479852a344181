/*
 * Holds a snapshot of one push message's state, built by the companion factory from a
 * VideoPushMessage. The factory copies most fields across directly, turns the request code, style
 * and level into strings, and works out whether the message was sent under the app push rule.
 */
package com.heytap.yoli.push

import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.push.strategy.imp.AppPushStrategy

/**
 * As a data class, equality, hashing and copy cover all twenty constructor fields. pushPattern is
 * the only non-null String because it is always produced by toString().
 */
data class PushStateEntity(
    val messageID: String?,
    val serialID: String?,
    val pushType: String?,
    val pushPattern: String,
    val pushTitle: String?,
    val pageUrl: String?,
    val pushLabel: String?,
    val pushPriority: String?,
    val type: Int,
    val taskId: String?,
    val isAppPush: Boolean,
    val appPushType: Int,
    val showNotification: Int,
    val showBadge: Int,
    val occasion: Int,
    val isolated: Int,
    val highestPriority: Int,
    val originService: String?,
    val pushMsgExtend: String?,
    val weightValue: Int?
) {
    companion object {
        /**
         * isAppPush is true only when the message's rule equals AppPushStrategy.rule(). Every
         * other field is copied without checks or defaults.
         */
        fun convertFromPushMessage(pushMessage: VideoPushMessage): PushStateEntity {
            return PushStateEntity(
                messageID = pushMessage.requestCode.toString(),
                serialID = pushMessage.globalId,
                pushType = pushMessage.pushType,
                pushPattern = pushMessage.style.toString(),
                pushTitle = pushMessage.title,
                pageUrl = pushMessage.url,
                pushLabel = pushMessage.label,
                pushPriority = pushMessage.level.toString(),
                type = pushMessage.type,
                taskId = pushMessage.taskID,
                isAppPush = pushMessage.rule == AppPushStrategy.rule(),
                appPushType = pushMessage.appPushStyle,
                showNotification = pushMessage.showInBar,
                showBadge = pushMessage.showBadge,
                occasion = pushMessage.occasion,
                isolated = pushMessage.isolated,
                highestPriority = pushMessage.highestPriority,
                originService = pushMessage.originService,
                pushMsgExtend = pushMessage.pushMsgExtend,
                weightValue = pushMessage.weightValue
            )
        }
    }
}
