/*
 * Requests the red-packet task list from the server and turns the response into a TaskListInfo.
 * The request carries app type 0, the local version name, the OS string and the device hdid. The
 * reply is then mapped through TaskListMapper.
 */
package com.garvato.core.profile.task

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.ent.mobile.task.common.domain.pb.nano.RedPacketTask
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.VersionUtils
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.HiidoStatisticApi

import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * 任务核心类实现
 */
@DartsRegister(dependent = TaskInfoCore::class)
class TaskInfoCoreImpl : AbstractBaseCore(), TaskInfoCore {

    companion object {
        const val TAG = "TaskInfoCoreImpl"
    }

    override fun requestTaskInfoListData(): Flowable<TaskListInfo> {
        return sendEntRequest(RedPacketTask.TaskListResp::class.java, RedPacketTask.TaskListReq().apply {
            appType = 0
            yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().appContext).versionNameWithoutSnapshot
            os = "android"
            hdid = CoreManagerBase.getCore(HiidoStatisticApi::class.java).getHdid()
        }).map(TaskListMapper)
    }

    /**
     * The mapper holds no state, so one object instance serves every request.
     */
    private object TaskListMapper : Function<RedPacketTask.TaskListResp, TaskListInfo> {
        override fun apply(resp: RedPacketTask.TaskListResp): TaskListInfo {
            val taskListInfo = TaskListInfo()

            // A result of 1 logs an error, 0 copies the shop fields and the tasks, and any other
            // value falls through. In every case a TaskListInfo is returned, and unless the result
            // is 0 it keeps null shop fields and an empty list.
            when {
                resp.result == 1 -> MLog.error(TAG, "服务器返回数据失败")
                resp.result == 0 -> {
                    taskListInfo.shopIcon = resp.shopIcon
                    taskListInfo.shopUrl = resp.shopUrl
                    // Each server task becomes a TaskInfo with the same five fields and is
                    // appended in the order the server sent it.
                    resp.taskList
                            .map {
                                TaskInfo().apply {
                                    desc = it.desc
                                    icon = it.icon
                                    name = it.name
                                    type = it.type
                                    url = it.url
                                }
                            }.forEach {
                                taskListInfo.taskList.add(it)
                            }
                }
            }

            return taskListInfo
        }
    }
}
