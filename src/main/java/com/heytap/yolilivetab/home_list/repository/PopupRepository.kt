/*
 * Fetches the recommendation popup for a given hdid: it builds a query holding that value, removes
 * null entries with MapUtils.checkDelNullValue and calls the service. The request is subscribed on
 * the network IO executor and its result is delivered on the main thread. The service client is
 * created once for each repository instance.
 */
package com.heytap.yolilivetab.home_list.repository

import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.webservice.RecommentPopupdService
import com.heytap.yolilivetab.net.LiveDomains
import com.heytap.live.pb.PbPopupWindow
import com.heytap.live.app_instance.util.MapUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PopupRepository {

    private val mService = LiveDomains.getClient(true)
        .service(RecommentPopupdService::class.java)

    fun fetchRecommendPopup(hdid: String): Single<BaseResult<PbPopupWindow.popupWindow>> {
        val queryParam = QueryParam.build()
        queryParam.addParam("hdid", hdid)
        // The cleaned map is cast back to QueryParam, and any other returned type would throw
        // ClassCastException.
        return mService.recommendPopup(MapUtils.checkDelNullValue(queryParam) as QueryParam)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

}
