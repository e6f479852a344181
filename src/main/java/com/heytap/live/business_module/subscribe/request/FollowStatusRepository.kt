/*
 * Queries one anchor's follow status from the subscribe service. Along with anchorId and a fixed
 * appId, each call sends a nonce from getRandomString(9), a requestId from getRandomString(10) and
 * the current time. The Single runs on the network IO executor and delivers on the main thread.
 */
package com.heytap.live.business_module.subscribe.request

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbFollowStatus.FollowStatus
import com.heytap.login.live.LiveDomains
import com.heytap.live.app_instance.util.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 查询关注状态
 */
class FollowStatusRepository {

    private val subscribeService: SubscribeService =
        LiveDomains.getPbService(true).service(SubscribeService::class.java)


    fun fetchFollowStatus(anchorId: String): Single<BaseResult<FollowStatus>> {
        val param = QueryParam()
        // Nonce, requestId and timestamp are built fresh on every call rather than reused.
        val nonce = StringUtils.getRandomString(9).toString()
        val requestId = StringUtils.getRandomString(10).toString()
        // This is epoch milliseconds as a decimal string, not seconds.
        val timestamp = System.currentTimeMillis().toString()
        param.addParam("anchorId", anchorId)
        param.addParam("appId", "yy")
        param.addParam("nonce", nonce)
        param.addParam("timestamp", timestamp)
        param.addParam("requestId", requestId)
        return subscribeService.getFollowStatus(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))

    }
}
