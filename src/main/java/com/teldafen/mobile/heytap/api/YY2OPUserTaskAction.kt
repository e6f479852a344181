package com.teldafen.mobile.heytap.api

import android.content.Context
import com.teldafen.ipcapi.annotation.ClassId

/**
 * 用户任务信息相关
 */
@ClassId("com.teldafen.mobile.heytap.api.YY2OPUserTaskAction")
interface YY2OPUserTaskAction {
    /**
     * 获取悬浮窗内的信息
     *
     * @param callback 回调函数
     */
    fun getTaskEntryInfo(callback: TaskEntryCallback)

    /**
     * 显示我的任务弹窗
     *
     * @param context 上下文
     * @param id 任务 ID
     * @param state 任务状态
     * @param currentSec 拉起弹窗时的任务进度
     */
    fun showMyTaskDialog(context: Context, id: String, state: EntryState, currentSec: Int)
}
