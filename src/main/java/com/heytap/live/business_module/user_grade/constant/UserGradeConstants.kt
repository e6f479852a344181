/*
 * Shared key names and the three task-type strings that select branches in the upgrade notifier
 * and toaster.
 */
package com.heytap.live.business_module.user_grade.constant

object UserGradeConstants {
    const val DATA = "data"

    const val NAME = "name"
    const val FOLLOW_TYPE = "follow" //关注任务
    const val WATCH_TYPE = "watch"   //观看任务
    const val SPEAK_TYPE = "speak"   //评论任务
}
