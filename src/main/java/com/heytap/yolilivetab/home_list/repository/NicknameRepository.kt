/*
 * Sends a nickname change: it builds a query holding the username, removes null entries with
 * MapUtils.checkDelNullValue and calls the service. The request is subscribed on the network IO
 * executor and its result is delivered on the main thread. The service client is created once for
 * each repository instance.
 */
package com.heytap.yolilivetab.home_list.repository

import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.webservice.ReNicknameService
import com.heytap.yolilivetab.net.LiveDomains
import com.heytap.live.pb.PbModifyUsername
import com.heytap.live.app_instance.util.MapUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class NicknameRepository {

    private val mService = LiveDomains.getClient(false)
        .service(ReNicknameService::class.java)

    fun modifyNickname(userName: String): Single<BaseResult<PbModifyUsername.ModifyUsername>> {
        val queryParam = QueryParam.build()
        queryParam.addParam("username", userName)
        // The cleaned map is cast back to QueryParam, and any other returned type would throw
        // ClassCastException.
        return mService.modifyNickname(MapUtils.checkDelNullValue(queryParam) as QueryParam)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

}
