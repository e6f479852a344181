/*
 * Asks SubscribeService whether the current user follows an anchor, returning the reply on the
 * schedulers from SingleSchedulers.ioMain(). Each call sends the anchor id and a fixed app id. It
 * also sends a new 9-character nonce, a 10-character request id and the current time in
 * milliseconds. The service comes from LiveDomains, or from the test constructor so tests can
 * inject a fake.
 */
package com.heytap.yolilivetab.home_list.request

import androidx.annotation.VisibleForTesting

import com.heytap.live.app_instance.util.StringUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbFollowStatus
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

import com.heytap.yolilivetab.b.LiveDomains
import com.heytap.yolilivetab.base.SingleSchedulers

class FollowStatusRepository {
    private var subscribeService: SubscribeService

    /**
     * Lets tests supply their own SubscribeService in place of the one built from LiveDomains.
     */
    @VisibleForTesting
    constructor(subscribeService: SubscribeService) {
        this.subscribeService = subscribeService
    }

    constructor() {
        subscribeService = LiveDomains.MAIN(true).service(
            SubscribeService::class.java)
    }


    fun getFollowStatusNet(anchorId: String): Single<BaseResult<PbFollowStatus.FollowStatus>> {
        val param = QueryParam()
        // The nonce, request id and timestamp are created again on every call, so repeated calls
        // for one anchor send different values.
        val nonce: String = StringUtils.getRandomString(9).toString()
        val requestId: String = StringUtils.getRandomString(10).toString()
        val timestamp: String = System.currentTimeMillis().toString()
        param.addParam("anchorId", anchorId)
        param.addParam("appId", "yy")
        param.addParam("nonce", nonce)
        param.addParam("timestamp", timestamp)
        param.addParam("requestId", requestId)
        return subscribeService.getFollowStatus(param)
            .compose(SingleSchedulers.ioMain())
    }
}
