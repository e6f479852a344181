/*
 * Sends a username change for the given name to the nickname service and returns the reply as a
 * Single whose request runs on the network executor and whose result is delivered on the main
 * thread.
 */
package com.heytap.yolilivetab.home_list.data

import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.webservice.ReNicknameService
import com.heytap.live.pb.PbModifyUsername
import com.heytap.yolilivetab.utils.checkDelNullValue

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import com.heytap.yolilivetab.b.LiveDomains

class NicknameDataSource {
    private val nicknameService: ReNicknameService =   LiveDomains.MAIN(false).service(ReNicknameService::class.java)

    fun reNicknameNet(userName: String): Single<BaseResult<PbModifyUsername.ModifyUsername>> {
        // The built parameters go through checkDelNullValue and are cast back to QueryParam, so
        // the cast throws ClassCastException if that call returns another type.
        val params = QueryParam.build().apply {
            addParam("username", userName)
        }.checkDelNullValue() as QueryParam
        // Because observeOn targets the main thread, subscribers may touch views directly in
        // onSuccess or onError.
        return nicknameService.modifyNickname(params)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
