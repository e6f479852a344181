/*
 * Fetches one fixed page of hot-spot videos from the main-domain service, running the request on
 * the network executor and delivering the result on the main thread.
 */
package com.heytap.yoli.plugin.searchvideo.repo

import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.base.repo.QueryParam
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.plugin.searchvideo.pb.PbPondVideosResult
import com.heytap.yoli.plugin.searchvideo.webservice.HotSpotService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HotSoptListRepo {

    private val mService =
        YoliDomains.getMainDomains().service(HotSpotService::class.java)

    fun loadHotSpots(): Single<BaseResult<PbPondVideosResult.PondVideosResult>> {
        val param = QueryParam()
        param.addParam("source", "youli")
        param.addParam("hotSpotFlg", true)
        // Always requests only the first page of 20 items; callers cannot page further.
        param.addParam("pageNum", 1)
        param.addParam("pageSize", 20)
        // subscribeOn picks the thread the request runs on; observeOn moves results to the main
        // thread for subscribers.
        return mService.hotSpotList(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
