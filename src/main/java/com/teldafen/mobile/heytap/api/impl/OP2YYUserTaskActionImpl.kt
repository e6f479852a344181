/*
 * Forwards task-related requests to the rest of the app through the default EventBus. Entry info
 * and pause-animation events are posted exactly as received, while a gift-panel request becomes a
 * new OpentGiftComponent(true) event. Each call logs before posting, and subscribers decide what
 * happens next.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.OP2YYUserTaskAction
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.yy.mobile.EventBus
import com.yy.mobile.event.OpentGiftComponent
import com.yy.mobile.util.log.MLog

/**
 * 任务相关的一些接口
 */
class OP2YYUserTaskActionImpl : OP2YYUserTaskAction {
    override fun updateTaskEntry(info: EntryInfo) {
        MLog.info("OP2YYUserTaskActionImpl", "updateTaskEntry = $info")
        // The EntryInfo object itself is the event, so subscribers match on its type.
        EventBus.getDefault().post(info)
    }

    override fun showGiftPanel() {
        MLog.info("OP2YYUserTaskActionImpl", "showGiftPanel")
        val giftEvent =OpentGiftComponent(true)
        EventBus.getDefault().post(giftEvent)
    }

    override fun pauseAnimation(event: PauseAnimationEvent) {
        MLog.info("OP2YYUserTaskActionImpl", "pauseAnimal=" + event)
        EventBus.getDefault().post(event)
    }
}
