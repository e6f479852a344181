/*
 * Room entity for the live_task_data table that holds one user task and is also Serializable. The
 * gift list is stored through GiftConverter, because Room cannot store a list column directly.
 * Fields marked @Ignore are not stored. When the view holder reads boxDoubling, a null value hides
 * the box label.
 */
package com.heytap.live.business_module.usertasks.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.heytap.live.business_module.usertasks.bean.converter.GiftConverter
import java.io.Serializable

/**
 * ClassName     : LiveTaskData
 * Description   : 任务内容
 */
@Entity(tableName = "live_task_data")
@TypeConverters(GiftConverter::class)
class LiveTaskData: Serializable {

    /**
     * 倍率活动
     */
    var boxDoubling:Boolean? = null

    @PrimaryKey
    var taskId: Long = -1L

    /**
     * 任务名称
     */
    var taskName: String = ""

    /**
     * 任务标题
     */
    var taskTitle: String = ""

    /**
     * 任务描述
     */
    var taskDesc: String = ""

    /**
     * 任务公式
     */
    var taskFormula:String = ""

    /**
     * 任务类型
     */
    var taskType: Int = -1

    /**
     * 任务状态
     */
    var taskStatus:Int = -1

    /**
     * 任务跳转URL
     */
    var taskJumpURL: String = ""

    /**
     * 任务锚点id
     */
    var taskAnchorId: String = ""

    /**
     * 任务动态描述
     */
    var taskDynamicDesc: String = ""

    /**
     * Not stored, so every task loaded from the table comes back with false here.
     */
    @Ignore
    var isNextDay: Boolean = false

    /**
     * 当前任务进度
     */
    var taskCurrent: Int = 0

    /**
     * 本次任务当前时长
     */
    var taskCurrentSec: Int = 0

    /**
     * 当前任务目标
     */
    var taskTotal: Int = 0

    /**
     * 本次任务时长
     */
    var taskTotalSec: Int = 0

    /**
     * 本次任务总获得EXP
     */
    var taskMaxEXP: Long = 0

    /**
     * 任务礼物列表
     */
    var boxGift:List<Gift> = ArrayList()

    /**
     * Also not stored, so this flag resets to false on every task loaded from the table.
     */
    @Ignore
    var exposed = false

    var taskCreateTime:Long = 0

    var taskUpdateTime:Long = 0


}
