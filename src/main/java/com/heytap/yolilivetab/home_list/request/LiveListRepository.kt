/*
 * Fetches the live room list straight from LiveListService without BaseLiveRepository's hooks,
 * returning the raw response pair to the caller.
 */
package com.heytap.yolilivetab.home_list.request

import android.annotation.SuppressLint

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.webservice.LiveListService
import com.heytap.yolilivetab.pb.PbLiveRoomList

import io.reactivex.Single

import com.heytap.yolilivetab.b.LiveDomains
import com.heytap.yolilivetab.base.SingleSchedulers

class LiveListRepository {
    /**
     * The service is built once when the repository is created, from LiveDomains.MAIN(true).
     */
    private val liveListService: LiveListService = LiveDomains.MAIN(true).service(LiveListService::class.java)
    /**
     * Suppresses the lint warning about an unused Rx result.
     */
    @SuppressLint("CheckResult")
    fun requestListNet(param: QueryParam?): Single<BaseResult<PbLiveRoomList.LiveRoomList>> {
        // Unlike LiveListDataSource.getDataFromNet, this composes
        // SingleSchedulers.ioMain() before returning, so callers receive the
        // transformed Single.
        return liveListService.getLiveList(param).compose(SingleSchedulers.ioMain())
    }

}
