/*
 * Builds display strings and analytics events for point-earning tasks, using the application
 * context from AppContextHolder. The score, progress and status helpers turn raw task numbers into
 * localized text. The report functions fill a ModelStat event with fixed page, category and stat
 * ids plus task fields, then fire it. showErrorToast maps a server error code to a message shown
 * on the main thread.
 */
package com.heytap.mid_kit.common.integration

import android.annotation.SuppressLint
import com.heytap.browser.video.common.R
import com.heytap.mid_kit.common.integration.task.TaskStatus
import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo
import com.heytap.yoli.statistic_api.stat.ModelStat
import java.util.Locale

@SuppressLint("CheckResult")
object IntegrationHelper {

    /**
     * Only the default locale's country decides the spacing. For CN or TW, a score of 50 is
     * followed directly by the score label; any other country puts a space between them.
     */
    @JvmStatic
    fun getScoreText(score: Int): String {
        val locale = Locale.getDefault()
        val country = locale.country
        val context = AppContextHolder.getInstance().getAppContext()
        return when (country) {
            "CN", "TW" -> score.toString() + context.resources.getString(R.string.integration_score)
            else -> score.toString() + " " + context.resources.getString(R.string.integration_score)
        }
    }

    /**
     * Joins the description, three spaces and current/max. The current value goes through
     * getProgressValue and is clamped at zero, so a progress of -3 prints as 0/max.
     */
    @JvmStatic
    fun formatProgressText(desc: String, progress: Int, status: Int, max: Int, type: Int): String {
        return """$desc   ${Math.max(getProgressValue(type, progress, status), 0)}/$max"""
    }

    /**
     * A view-time task still in DEFAULT status has its progress divided by 60000 with truncation,
     * so 150000 becomes 2. Every other type or status is returned unchanged.
     */
    @JvmStatic
    private fun getProgressValue(type: Int, progress: Int, status: Int): Int {
        //观看时长单独计算
        return if (type == TaskType.TYPE_VIEW_TIME.type && status == TaskStatus.DEFAULT.status) {
            (progress / 60000L).toInt()
        } else progress
    }

    /**
     * Any status other than FINISHED and RECEIVED, unknown values included, shows the same
     * go-finish text as DEFAULT.
     */
    @JvmStatic
    fun getStatusText(status: Int): String {
        val resources = AppContextHolder.getInstance().getAppContext().resources
        return when (status) {
            TaskStatus.DEFAULT.status -> {
                resources.getString(R.string.integration_go_finish)
            }
            TaskStatus.FINISHED.status -> {
                resources.getString(R.string.integration_finished)
            }
            TaskStatus.RECEIVED.status -> {
                resources.getString(R.string.integration_received)
            }
            else -> resources.getString(R.string.integration_go_finish)
        }
    }

    fun reportTaskShow(taskInfo: TaskInfo) {
        val context = AppContextHolder.getInstance().getAppContext()
        ModelStat.createWithPage(context, "4001", -1, "-1", -1)
            .setCategory("10005")
            .setStatId("20180081").let {
                fillTaskInfo(it, taskInfo)
            }.fire()
    }

    /**
     * clickType is unfinished only for DEFAULT status; every other status value is reported as
     * finished.
     */
    fun reportTaskClick(taskInfo: TaskInfo, status: Int) {
        val context = AppContextHolder.getInstance().getAppContext()
        ModelStat.createWithPage(context, "4001", -1, "-1", -1)
            .setCategory("10005")
            .setStatId("20180083").let {
                fillTaskInfo(it, taskInfo).putParam(
                    "clickType",
                    if (status == TaskStatus.DEFAULT.status) "unfinished" else "finished"
                )
            }.fire()
    }

    /**
     * Returns the same ModelStat it was given, so the let blocks above can call fire on the
     * result.
     */
    private fun fillTaskInfo(it: ModelStat, info: TaskInfo): ModelStat {
        it.putInt("taskID", info.id)
        it.putParam("taskName", info.title)
        it.putInt("rewardValue", info.credits)
        return it
    }

    /**
     * Posting to the main thread lets callers on any thread request the toast, since Android
     * toasts are shown from the UI thread.
     */
    fun showErrorToast(errorCode: Int) {
        AppExecutors.runOnMainThread(ErrorToastRunnable(errorCode))
    }

    private class ErrorToastRunnable(private val errorCode: Int) : Runnable {
        override fun run() {
            val messageRes: Int
            // Code 12001 returns without showing anything. Codes without their own entry fall back
            // to the task-off message used for 12005.
            messageRes = when (errorCode) {
                1400 -> R.string.integration_error_wrong_params
                12001 -> return
                12002 -> R.string.integration_error_server_busy
                12003 -> R.string.integration_error_time_error
                12004 -> R.string.integration_error_invalid_request
                12005 -> R.string.integration_error_task_off
                else -> R.string.integration_error_task_off
            }
            var context = AppContextHolder.getInstance().getAppContext()
            if (context == null) {
                context = AppContextHolder.getInstance().getAppContext()
            }
            CustomToast.makeTextFromResource(context, messageRes).show()
        }

    }

    fun isRewardTaskType(taskType: Int): Boolean {
        return rewardTaskTypes.contains(taskType)
    }

    private val rewardTaskTypes = listOf(
        TaskType.TYPE_VIDEO_VIEW.type,
        TaskType.TYPE_SHORT_VIDEO_VIEW.type,
        TaskType.TYPE_SMALL_VIDEO_VIEW.type,
        TaskType.TYPE_LIKE.type,
        TaskType.TYPE_COMMENT.type,
        TaskType.TYPE_SHARE.type,
        TaskType.TYPE_VIEW_TIME.type,
        TaskType.TYPE_SIGN.type
    )

    /**
     * Zero means success; any other value, negatives included, counts as an error.
     */
    fun hasError(errorCode: Int): Boolean {
        return errorCode != 0
    }

    /**
     * Tab events use category 10015 and record the tab name under location; reportTabClick differs
     * only in its stat id.
     */
    fun reportTabShow(tabName: String) {
        ModelStat.create(AppContextHolder.getInstance().getAppContext())
            .setStatId("20186601")
            .setCategory("10015")
            .putParam("location", tabName)
            .fire()
    }

    fun reportTabClick(tabName: String) {
        ModelStat.create(AppContextHolder.getInstance().getAppContext())
            .setStatId("20186602")
            .setCategory("10015")
            .putParam("location", tabName)
            .fire()
    }

    private const val STAT_TAB_CATEGORY = "10015"

    private const val CATEGORY = "10005"
}
