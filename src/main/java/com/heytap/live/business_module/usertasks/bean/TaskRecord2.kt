/*
 * Room entity for the live_task_record table that keeps a task's type, status, name, anchor and
 * progress counters. These fields carry the same names as fields in LiveTaskData. It needs no type
 * converters, since every field is a plain value.
 */
package com.heytap.live.business_module.usertasks.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "live_task_record")
class TaskRecord2 {
    @PrimaryKey
    var taskId:Long = -1L

    /**
     * 任务类型
     */
    var taskType:Int = -1

    /**
     * 任务状态
     */
    var taskStatus:Int = -1

    var taskName:String = ""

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
     * 任务锚点id
     */
    var taskAnchorId: String = ""
}
