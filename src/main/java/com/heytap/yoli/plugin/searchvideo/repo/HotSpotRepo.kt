/*
 * Fetches the hot-spot video list for an id from the main-domain HotSpotService. It tags the query
 * with source "youli", runs the request on the network IO executor and delivers the result on the
 * main thread.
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

class HotSpotRepo constructor() {
    /**
     * Created when the repo is constructed, so each HotSpotRepo holds its own service reference.
     */
    private val hotSpotService = YoliDomains.MAIN().service(HotSpotService::class.java)

    fun getHotSpotInfo(id: String): Single<BaseResult<PbPondVideosResult.PondVideosResult>> {
        return hotSpotService.hotSpotList(QueryParam().apply {
            addParam("source", "youli")
            addParam("id", id)
        })
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
