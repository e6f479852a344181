/*
 * Sends a nickname change request with the given name as the username parameter. The call runs on
 * the network IO executor, and the result is delivered on the main-thread executor.
 */
package com.heytap.live.business_module.home_list.repository

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.home_list.webservice.ReNicknameService
import com.heytap.live.pb.PbModifyUsername
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ModifyNicknameRepository {
    private val mService: ReNicknameService =
        LiveDomains.MAIN(false).service(ReNicknameService::class.java)

    fun modifyNickname(userName: String): Single<BaseResult<PbModifyUsername.ModifyUsername>> {
        val paramMap = QueryParam.build()
        paramMap.addParam("username", userName)
        // The parameters pass through MapUtils.checkDelNullValue and are cast back to QueryParam.
        // The cast throws ClassCastException if another map type comes back.
        return mService.modifyNickname(MapUtils.checkDelNullValue(paramMap) as QueryParam)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
