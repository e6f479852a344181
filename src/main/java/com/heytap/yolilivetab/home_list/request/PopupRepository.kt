/*
 * Requests the recommended popup for the given hdid and returns the reply as a Single whose
 * request runs on the network executor and whose result is delivered on the main thread.
 */
package com.heytap.yolilivetab.home_list.request

import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.webservice.RecommentPopupdService
import com.heytap.live.pb.PbPopupWindow
import com.heytap.yolilivetab.utils.checkDelNullValue

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import com.heytap.yolilivetab.b.LiveDomains

class PopupRepository {
    private val popupService: RecommentPopupdService = LiveDomains.MAIN(true).service(RecommentPopupdService::class.java)

    fun recommendPopupNet(hdid: String): Single<BaseResult<PbPopupWindow.popupWindow>> {
        // The parameters go through checkDelNullValue and are cast back to QueryParam, so the cast
        // fails if another type comes back.
        val params = QueryParam.build().apply {
            addParam("hdid", hdid)
        }.checkDelNullValue() as QueryParam
        // Subscribers receive success or error on the main thread.
        return popupService.recommendPopup(params)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
