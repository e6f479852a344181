/*
 * Converts user-grade protobuf messages from PbUsergrade into the local beans UserGradeData and
 * LiveTaskData, and turns a LiveTaskData into a TaskRecord2 progress record. toTaskProgress can
 * take toLiveTaskData's output, copying its identity and progress fields. The object keeps no
 * state, so its methods may be called in any order. A private helper turns a formula's leading
 * number into seconds, and watchTaskIndex maps watch task names to fixed positions.
 */
package com.heytap.live.business_module.usertasks.operator

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.usertasks.bean.Gift
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.Privilege
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import com.heytap.live.business_module.usertasks.bean.UserGradeData
import com.heytap.live.pb.PbUsergrade
import com.heytap.login.LoginManager

/**
 * 任务数据转换封装类
 */
object TaskDataConverter {

    /**
     * 将特权列表与经验信息转换为本地 UserGradeData
     * @param pbPrivilegeList 特权列表
     * @param exp 经验信息
     * @param expected 时长（毫秒）
     * @param desc 特权描述
     */
    fun toUserGradeInfo(
        pbPrivilegeList: List<PbUsergrade.Privilege>,
        exp: PbUsergrade.Exp,
        expected: Long,
        desc: String
    ): UserGradeData {
        val userGradeData = UserGradeData()
        userGradeData.userId = exp.userId
        userGradeData.grade = exp.grade
        userGradeData.currentExp = exp.exp
        userGradeData.gradeExp = exp.current.minEXP
        userGradeData.nextGradeExp = exp.next.minEXP
        // 毫秒数转为天数
        userGradeData.rank = (expected / 86400000).toInt()

        // 下一等级门槛为 0 表示已满级
        val checkExpValue: Any = if (userGradeData.nextGradeExp == 0L) {
            "满级"
        } else {
            // Remaining experience to the next grade, for example next 500 minus current 320 gives
            // 180; the value is used only in the log line below.
            userGradeData.nextGradeExp - userGradeData.currentExp
        }

        LogFacade.d(
            "userTaskInfoLog",
            "当前等级经验差值：exp=$checkExpValue，uid=${LoginManager.getInstance().uid}"
        )

        val privilegeList = mutableListOf<Privilege>()
        // An empty input list leaves privilegeList at whatever UserGradeData starts with rather
        // than setting an empty list.
        if (pbPrivilegeList.isNotEmpty()) {
            pbPrivilegeList.forEach {
                privilegeList.add(Privilege().apply {
                    this.level = it.grade
                    this.animation = it.title
                })
            }
            userGradeData.privilegeList = privilegeList
        }
        userGradeData.gradeDesc = desc
        return userGradeData
    }

    /**
     * 将 PbUsergrade.Upgrade 转换为本地 LiveTaskData
     * @param itemTask 任务信息
     */
    fun toLiveTaskData(itemTask: PbUsergrade.Upgrade): LiveTaskData {
        val liveTaskData = LiveTaskData()
        liveTaskData.taskId = itemTask.id.toLong()
        liveTaskData.taskName = itemTask.name
        liveTaskData.taskTitle = itemTask.title
        liveTaskData.taskDesc = itemTask.desc
        // Only tasks of type 3 get taskTotalSec from the formula; for other types it keeps the
        // bean's initial value.
        if (itemTask.type == 3) {
            liveTaskData.taskTotalSec = parseMinutesToSec(itemTask.formula)
        }
        liveTaskData.taskFormula = itemTask.formula
        liveTaskData.taskMaxEXP = itemTask.maxEXP.toLong()
        liveTaskData.taskType = itemTask.type
        liveTaskData.taskStatus = itemTask.status
        liveTaskData.taskJumpURL = itemTask.jumpURL
        liveTaskData.taskCreateTime = itemTask.createTime
        liveTaskData.taskUpdateTime = itemTask.updateTime
        liveTaskData.taskTotal = itemTask.total
        // Fills the first format specifier of the description with 0, so a description like "%d/3"
        // becomes "0/3"; a description whose specifier does not accept an integer makes
        // String.format throw.
        liveTaskData.taskDynamicDesc = String.format(
            liveTaskData.taskDesc,
            0
        )

        if (itemTask.giftList.isNotEmpty()) {
            val giftList = itemTask.giftList.map {
                Gift().apply {
                    this.id = it.id
                    this.name = it.name
                    this.count = it.count
                    this.imageUrl = it.imageUrl
                }
            }
            liveTaskData.boxGift = giftList
        }
        // Maps the int to three states: -1 gives null, 0 gives false and any other value gives
        // true.
        if (itemTask.doubling == -1) {
            liveTaskData.boxDoubling = null
        } else {
            liveTaskData.boxDoubling = itemTask.doubling != 0
        }
        return liveTaskData
    }

    /**
     * 将 LiveTaskData 转换为本地任务进度 TaskRecord2
     * @param data 任务数据
     */
    fun toTaskProgress(data: LiveTaskData): TaskRecord2 {
        // Fields such as taskCurrent, taskCurrentSec and taskAnchorId are not set by
        // toLiveTaskData, so they hold whatever the caller put on data.
        val taskProgress = TaskRecord2()
        taskProgress.taskId = data.taskId
        taskProgress.taskType = data.taskType
        taskProgress.taskName = data.taskName
        taskProgress.taskStatus = data.taskStatus
        taskProgress.taskCurrent = data.taskCurrent
        taskProgress.taskTotal = data.taskTotal
        taskProgress.taskCurrentSec = data.taskCurrentSec
        taskProgress.taskTotalSec = data.taskTotalSec
        taskProgress.taskAnchorId = data.taskAnchorId
        return taskProgress
    }

    /**
     * 取公式中“=”之前的部分，去掉末尾两个字符后作为分钟数并转换为秒数
     * @param formula 公式
     */
    private fun parseMinutesToSec(formula: String): Int {
        var parseMinutes = 0
        // A formula without "=" yields 0 seconds.
        if (formula.contains("=")) {
            val parts = formula.split("=")
            // Drops the last two characters of the text before the first "=" and reads the rest as
            // minutes, so "15ab=x" gives 15 × 60 = 900. If that text has fewer than two
            // characters, substring throws. If the remainder is not a number, toLong throws.
            parseMinutes = (parts[0].substring(0, parts[0].length - 2).toLong() * 60).toInt()
        }
        return parseMinutes
    }

    /**
     * 返回观看任务的索引
     * @param taskName 任务名称
     */
    fun watchTaskIndex(taskName: String): Int {
        // Names must match exactly; any other name, including a different case, returns -1.
        return when (taskName) {
            "watch2" -> 0
            "watch5" -> 1
            "watch10" -> 2
            else -> -1
        }
    }
}
