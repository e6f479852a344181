/*
 * Holds two lazily created UserTasksService instances built from different LiveDomains entries.
 * Callers get RxJava Singles for the user grade and task list, and for the medal update as a raw
 * string.
 */
package com.heytap.live.business_module.usertasks.model

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.usertasks.webservice.UserTasksService
import com.heytap.live.pb.PbUsergrade
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

/**
 * @ClassName: TaskModel
 * @Description: 网络访问信息模块
 */
class TaskModel {

    private val mService by lazy {
        LiveDomains.MAIN(false).service(UserTasksService::class.java)
    }

    fun getUserTasks(params: QueryParam?): Single<BaseResult<PbUsergrade.UserGrade>> {
        return mService.getUserTasksList(params)
    }

    private val mUserTaskStr by lazy {
        LiveDomains.MainBackString(false).service(UserTasksService::class.java)
    }

    /**
     * Only this call is composed with SingleSchedulers.ioMain(); getUserTasks returns the service
     * Single as it is.
     */
    fun modifyMedalStr(params: QueryParam?): Single<String?> {
        return mUserTaskStr.modifyMedalStr(params)
            .compose(SingleSchedulers.ioMain())
    }

}
