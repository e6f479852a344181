/*
 * Reports task start, end and retry events. The three public methods differ only in statId, and
 * all of them delegate to sendTaskStat. sendTaskStat puts modelType, modelId and taskType into
 * newStat's arguments and taskID and taskName into named fields.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

object TaskStat {

    /**
     * 任务开始上报 5070
     */
    fun reportTaskStart(
        context: Context,
        modelType: Int,
        modelId: String,
        taskType: Int,
        taskId: String,
        taskName: String,
        isDouble: Boolean? = null
    ) {
        sendTaskStat(context, "20185070", modelType, modelId, taskType, taskId, taskName, isDouble)
    }

    fun reportTaskEnd(
        context: Context,
        modelType: Int,
        modelId: String,
        taskType: Int,
        taskId: String,
        taskName: String,
        isDouble: Boolean? = null
    ) {
        sendTaskStat(context, "20185071", modelType, modelId, taskType, taskId, taskName, isDouble)
    }

    fun reportTaskRetry(
        context: Context,
        modelType: Int,
        modelId: String,
        taskType: Int,
        taskId: String,
        taskName: String,
        isDouble: Boolean? = null
    ) {
        sendTaskStat(context, "20185072", modelType, modelId, taskType, taskId, taskName, isDouble)
    }

    private fun sendTaskStat(
        context: Context,
        statId: String,
        modelType: Int,
        modelId: String,
        taskType: Int,
        taskId: String,
        taskName: String,
        isDouble: Boolean?
    ) {
        // The builder is kept in a variable so the optional taskTag can be added conditionally
        // before firing.
        val modelStat = ModelStat.newStat(context, "10002", modelType, modelId, taskType)
            .statId(statId)
            .category("10052")
            .with("taskID", taskId)
            .with("taskName", taskName)
        // isDouble defaults to null. Only an explicit true adds taskTag "double"; null and false
        // send no taskTag field.
        if (isDouble == true) modelStat.with("taskTag", "double")
        modelStat.fire()
    }
}
