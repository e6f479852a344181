package com.teldafen.mobile.heytap.api

import com.teldafen.ipcapi.annotation.ClassId

/**
 * 用户任务管理
 */
@ClassId("com.teldafen.mobile.heytap.api.OP2YYUserTaskAction")
interface OP2YYUserTaskAction {

    /**
     * 入口更新
     */
    fun updateTaskEntry(info: EntryInfo)

    /**
     * 打开礼物面板
     */
    fun showGiftPanel()

    /**
     * 暂停动画
     */
    fun pauseAnimation(event: PauseAnimationEvent)
}
