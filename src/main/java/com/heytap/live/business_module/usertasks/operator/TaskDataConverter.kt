package com.heytap.live.business_module.usertasks.operator

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.usertasks.bean.Gift
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.Privilege
import com.heytap.live.business_module.usertasks.bean.TaskProgress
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
        userGradeData.setUserId(exp.userId)
        userGradeData.setGrade(exp.grade)
        userGradeData.setExp(exp.exp)
        userGradeData.setCurrentGradeMinExp(exp.current.minEXP)
        userGradeData.setNextGradeMinExp(exp.next.minEXP)
        // 毫秒数转为天数
        userGradeData.setLiveDays((expected / 86400000).toInt())

        // 下一等级门槛为 0 表示已满级
        val checkExpValue: Any = if (userGradeData.getNextGradeMinExp() == 0L) {
            "满级"
        } else {
            // Experience still needed for the next grade, e.g. 500 - 320 = 180.
            userGradeData.getNextGradeMinExp() - userGradeData.getExp()
        }

        LogFacade.d(
            "userTaskInfoLog",
            "当前等级经验差值：exp=$checkExpValue，uid=${LoginManager.getInstance().uid}"
        )

        val privilegeList = mutableListOf<Privilege>()
        // An empty privilege list leaves the list unset rather than setting an empty one.
        if (pbPrivilegeList.isNotEmpty()) {
            pbPrivilegeList.forEach {
                privilegeList.add(Privilege().apply {
                    this.setLevel(it.grade)
                    this.setAnimation(it.title)
                })
            }
            userGradeData.setPrivilegeList(privilegeList)
        }
        userGradeData.setPrivilegeDesc(desc)
        return userGradeData
    }

    /**
     * 将 PbUsergrade.Upgrade 转换为本地 LiveTaskData
     * @param itemTask 任务信息
     */
    fun toLiveTaskData(itemTask: PbUsergrade.Upgrade): LiveTaskData {
        val liveTaskData = LiveTaskData()
        liveTaskData.setTaskId(itemTask.id)
        liveTaskData.setTaskName(itemTask.name)
        liveTaskData.setTaskTitle(itemTask.title)
        liveTaskData.setTaskDesc(itemTask.desc)
        // Only type 3 tasks get a total in seconds parsed from the formula; other types keep
        // whatever UserGradeData defaults leave in LiveTaskData.
        if (itemTask.type == 3) {
            liveTaskData.setTaskTotalSec(parseMinutesToSec(itemTask.formula))
        }
        liveTaskData.setTaskFormula(itemTask.formula)
        liveTaskData.setTaskMaxEXP(itemTask.maxEXP)
        liveTaskData.setTaskType(itemTask.type)
        liveTaskData.setTaskStatus(itemTask.status)
        liveTaskData.setTaskJumpURL(itemTask.jumpURL)
        liveTaskData.setTaskCreateTime(itemTask.createTime)
        liveTaskData.setTaskUpdateTime(itemTask.updateTime)
        liveTaskData.setTaskTotal(itemTask.total)
        // Fills the first format placeholder in the description with 0 as the starting progress; a
        // description without placeholders passes through unchanged.
        liveTaskData.setTaskDynamicDesc(
            String.format(
                liveTaskData.getTaskDesc(),
                0
            )
        )

        // An empty gift list leaves the box gifts unset rather than setting an empty list.
        if (itemTask.giftList.isNotEmpty()) {
            val giftList = itemTask.giftList.map {
                Gift().apply {
                    this.setId(it.id)
                    this.setName(it.name)
                    this.setCount(it.count)
                    this.setImageUrl(it.imageUrl)
                }
            }
            liveTaskData.setBoxGift(giftList)
        }
        // Three states: -1 means the doubling flag is unset (null), 0 means false, any other value
        // means true.
        if (itemTask.doubling == -1) {
            liveTaskData.setBoxDoubling(null)
        } else {
            liveTaskData.setBoxDoubling(itemTask.doubling != 0)
        }
        return liveTaskData
    }

    /**
     * 将 LiveTaskData 转换为本地任务进度 TaskProgress
     * @param data 任务数据
     */
    fun toTaskProgress(data: LiveTaskData): TaskProgress {
        val taskProgress = TaskProgress()
        taskProgress.setTaskId(data.getTaskId())
        taskProgress.setTaskType(data.getTaskType())
        taskProgress.setTaskName(data.getTaskName())
        taskProgress.setTaskStatus(data.getTaskStatus())
        taskProgress.setTaskCurrent(data.getTaskCurrent())
        taskProgress.setTaskTotal(data.getTaskTotal())
        taskProgress.setTaskCurrentSec(data.getTaskCurrentSec())
        taskProgress.setTaskTotalSec(data.getTaskTotalSec())
        taskProgress.setTaskAnchorId(data.getTaskAnchorId())
        return taskProgress
    }

    /**
     * 取公式中“=”之前的部分，去掉末尾两个字符后作为分钟数并转换为秒数
     * @param formula 公式
     */
    private fun parseMinutesToSec(formula: String): Int {
        var parseMinutes = 0
        // With no "=" in the formula the result stays 0.
        if (formula.contains("=")) {
            val parts = formula.split("=")
            // Drops the last two characters of the text before the first "=" and reads the rest as
            // minutes, so a prefix whose digits read 30 gives 1800 seconds. A non-numeric
            // remainder throws NumberFormatException, and a prefix shorter than two characters
            // throws StringIndexOutOfBoundsException.
            parseMinutes = (parts[0].substring(0, parts[0].length - 2).toLong() * 60).toInt()
        }
        return parseMinutes
    }

    /**
     * 返回观看任务的索引
     * @param taskName 任务名称
     */
    fun watchTaskIndex(taskName: String): Int {
        return when (taskName) {
            "watch2" -> 0
            "watch5" -> 1
            "watch10" -> 2
            else -> -1
        }
    }
}
