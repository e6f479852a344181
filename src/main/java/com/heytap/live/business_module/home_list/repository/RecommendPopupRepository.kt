/*
 * Requests recommendation popup data for a device hdid. The call is subscribed on the network IO
 * executor and observed on the main-thread executor, so subscribers receive the result there.
 */
package com.heytap.live.business_module.home_list.repository

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.home_list.webservice.RecommentPopupdService
import com.heytap.live.pb.PbPopupWindow
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RecommendPopupRepository {
    private val mService: RecommentPopupdService =
        LiveDomains.MAIN(true).service(RecommentPopupdService::class.java)

    fun fetchRecommendPopup(hdid: String): Single<BaseResult<PbPopupWindow.popupWindow>> {
        val paramMap = QueryParam.build()
        paramMap.addParam("hdid", hdid)
        // As in the nickname request, the parameter map passes through checkDelNullValue and must
        // still be a QueryParam for the cast to succeed.
        return mService.recommendPopup(MapUtils.checkDelNullValue(paramMap) as QueryParam)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
