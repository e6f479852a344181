/*
 * Sends a nickname change request through a protobuf web service obtained from the live domains,
 * returning a Single that subscribes on the network executor and delivers its result on the main
 * thread.
 */
package com.heytap.live.business_module.home_list.repository

import com.heytap.yolilivetab.utils.checkDelNullValue
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.home_list.webservice.ReNicknameService
import com.heytap.live.pb.PbModifyUsername
import com.heytap.login.live.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ReNicknameRepository
{
    private val mService = LiveDomains.getPbService(false).service(ReNicknameService::class.java)

    // The username is the only query parameter; the builder passes through checkDelNullValue and
    // is cast back to QueryParam before the service call.
    fun modifyNickname(userName: String): Single<BaseResult<PbModifyUsername.ModifyUsername>> {
        return mService.modifyNickname(
            QueryParam.build()
                .apply { addParam("username", userName) }
                .checkDelNullValue() as QueryParam
        ).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
