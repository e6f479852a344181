/*
 * Core service contract for fetching the task list as a Flowable.
 */
package com.garvato.core.profile.task

import com.garvato.core.CoreService

import io.reactivex.Flowable

interface TaskInfoCore : CoreService {
    /**
     * 请求获取任务列表信息
     */
    fun requestTaskInfoListData(): Flowable<TaskListInfo>
}
