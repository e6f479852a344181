/*
 * Plain holder for a user's grade, rank, privileges and experience totals. Unlike the task beans,
 * it is neither a Room entity nor Serializable. Every field defaults to zero or empty, so a fresh
 * instance can be filled in field by field.
 */
package com.heytap.live.business_module.usertasks.bean

class UserGradeData {
    /**
     * 当前等级
     */
    var grade: Int = 0

    /**
     * 等级描述
     */
    var gradeDesc: String = ""

    /**
     * 用户排名
     */
    var rank: Int = 0

    /**
     * 用户id
     */
    var userId: String = ""

    /**
     * 用户等级特权
     */
    var privilegeList: MutableList<Privilege> = ArrayList()

    /**
     * 任务总的exp
     */
    var gradeExp: Long = 0

    /**
     * 当前等级已经获得任务exp
     */
    var currentExp: Long = 0L

    /**
     * 下一等级可直接跳升的任务exp
     */
    var nextGradeExp: Long = 0L
}
