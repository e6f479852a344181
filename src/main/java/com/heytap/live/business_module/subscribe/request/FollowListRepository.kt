/*
 * Fetches the follow list for a given timeline from the subscribe service as an RxJava Single,
 * running the request on the network IO executor and delivering the result on the main-thread
 * executor.
 */
package com.heytap.live.business_module.subscribe.request

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbFollowList.FollowList
import com.heytap.login.live.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 关注列表
 */
class FollowListRepository {

    private val subscribeService: SubscribeService =
        LiveDomains.getPbService(true).service(SubscribeService::class.java)

    /**
     * The timeline is sent unchanged as the only query parameter, and nothing is requested until
     * the returned Single is subscribed.
     */
    fun fetchFollowList(timeline: Long): Single<BaseResult<FollowList>> {
        val param = QueryParam()
        param.addParam("timeline", timeline)
        return subscribeService.getFollowListV1(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
