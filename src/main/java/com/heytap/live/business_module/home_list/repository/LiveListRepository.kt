/*
 * Exposes the live-list request as an Observable whose network call is subscribed on the app's
 * network IO executor. There is no observeOn, so downstream operators run on that executor unless
 * the caller switches threads.
 */
package com.heytap.live.business_module.home_list.repository

import android.annotation.SuppressLint
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.home_list.webservice.LiveListService
import com.heytap.live.pb.PbLiveRoomList
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LiveListRepository {
    private val service: LiveListService =
        LiveDomains.MAIN(true).service(LiveListService::class.java)

    @SuppressLint("CheckResult")
    fun fetchLiveList(param: QueryParam?): Observable<BaseResult<PbLiveRoomList.LiveRoomList>>? {
        // The Single from the service is converted, so subscribers receive at most one result.
        return service.getLiveList(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .toObservable()
    }
}
