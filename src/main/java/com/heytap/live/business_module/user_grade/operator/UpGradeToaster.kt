/*
 * Builds localized toast texts for task and experience rewards and shows them through ToastUtils.
 * Each method formats one string resource with its arguments and passes false as the third
 * argument to showToast.
 */
package com.heytap.live.business_module.user_grade.operator

import android.content.Context

import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.user_grade.constant.UserGradeConstants.FOLLOW_TYPE
import com.heytap.live.business_module.user_grade.constant.UserGradeConstants.SPEAK_TYPE
import com.heytap.live.business_module.user_grade.constant.UserGradeConstants.WATCH_TYPE

object UpGradeToaster {
    fun showUpGradeTaskToast(context: Context, type: String, exp: Long) {
        // Follow's task name is the fallback, so an unknown type still yields a follow-worded
        // toast.
        var taskName = context.getString(R.string.live_user_grade_task_follow)
        when(type) {
            FOLLOW_TYPE -> taskName = context.getString(R.string.live_user_grade_task_follow)
            SPEAK_TYPE -> taskName = context.getString(R.string.live_user_grade_task_speak)
            WATCH_TYPE -> taskName = context.getString(R.string.live_user_grade_task_watch)
        }
        // Format arguments are the task name followed by the experience amount.
        val hint = context.getString(R.string.live_user_grade_toast_hint, taskName, exp)
        ToastUtils.showToast(context, hint, false)
    }

    fun showTaskCompleteToast(context: Context, exp: Long) {
        // Only the experience amount fills this message.
        val hint = context.getString(R.string.live_user_task_complete_toast, exp)
        ToastUtils.showToast(context, hint, false)
    }

    fun showTaskBoxCompleteToast(context: Context, exp: Long, days: Int, name: String) {
        // Fills experience, then days, then the name, in that order.
        val hint = context.getString(R.string.live_user_task_box_complete_toast, exp, days, name)
        ToastUtils.showToast(context, hint, false)
    }

    fun showNewbieTaskCompleteToast(context: Context, exp: Long, days: Int) {
        // Like the box toast but without a name argument.
        val hint = context.getString(R.string.live_newbie_task_complete_toast, exp, days)
        ToastUtils.showToast(context, hint, false)
    }
}
