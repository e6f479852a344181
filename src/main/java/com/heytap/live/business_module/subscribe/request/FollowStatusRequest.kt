/*
 * Queries whether the user follows one anchor. Each call sends the anchor id with a fixed appId
 * and a fresh nonce, timestamp and request id.
 */
package com.heytap.live.business_module.subscribe.request

import androidx.annotation.VisibleForTesting
import com.heytap.live.app_instance.util.StringUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.REQUEST_ID
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbFollowStatus
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single

class FollowStatusRequest @VisibleForTesting constructor(private val service: SubscribeService) {


    constructor() : this(LiveDomains.MAIN(true).service(SubscribeService::class.java))

    fun fetchFollowStatus(anchorId: String): Single<BaseResult<PbFollowStatus.FollowStatus>> {
        val queryParam = QueryParam()
        // Every call gets new random values from StringUtils.getRandomString with arguments 9 and
        // 10; toString() turns them into plain strings for the query.
        val nonce = StringUtils.getRandomString(9).toString()
        val requestId = StringUtils.getRandomString(10).toString()
        // The device clock in epoch milliseconds, sent as a decimal string.
        val timestamp = System.currentTimeMillis().toString()
        queryParam.addParam("anchorId", anchorId)
        queryParam.addParam("appId", "yy")
        queryParam.addParam("nonce", nonce)
        queryParam.addParam("timestamp", timestamp)
        queryParam.addParam(REQUEST_ID, requestId)

        // Returns the raw BaseResult without mapping, after the ioMain transformer.
        return service.getFollowStatus(queryParam).compose(SingleSchedulers.ioMain())
    }

}
