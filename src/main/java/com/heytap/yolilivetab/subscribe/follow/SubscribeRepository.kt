/*
 * Loads recommended anchors from SubscribeService and turns the protobuf follow list into a list
 * of SubscribeListData. The result is mapped first and then passed through
 * SingleSchedulers.ioMain. A null at any level of the response gives an empty list.
 */
package com.heytap.yolilivetab.subscribe.follow

import androidx.annotation.VisibleForTesting

import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.pb.PbFollowList
import com.heytap.yolilivetab.subscribe.operator.SubscribeListBuilder
import com.heytap.yolilivetab.subscribe.webservice.SubscribeService

import io.reactivex.Single
import io.reactivex.functions.Function

class SubscribeRepository {

    private val subscribeService: SubscribeService

    /**
     * Builds the service from the MAIN domain with true. BalanceRepository passes false for the
     * same call.
     */
    constructor() {
        subscribeService = LiveDomains.MAIN(true).service(SubscribeService::class.java)
    }

    @VisibleForTesting
    constructor(service: SubscribeService) {
        subscribeService = service
    }

    /**
     * param may be null and is passed through as is.
     */
    fun getRecAnchorListNet(param: QueryParam?): Single<List<SubscribeListData>> {
        return subscribeService.getRecAnchorList(param)
                .map(SubscribeListMapper)
                .compose(SingleSchedulers.ioMain<List<SubscribeListData>>())
    }

    /**
     * A stateless singleton, so one instance serves every call.
     */
    private object SubscribeListMapper : Function<BaseResult<PbFollowList.FollowListV2>, List<SubscribeListData>> {

        override fun apply(it: BaseResult<PbFollowList.FollowListV2>): List<SubscribeListData> {
            // A result whose second is null, whose data is null, or whose anchorsList is null each
            // gives a new empty ArrayList. Subscribers never get a null list.
            return if (it.second != null && it.second.data != null) {
                if (it.second.data.anchorsList != null) {
                    val anchorsList = it.second.data.anchorsList
                    // Only a non-null anchors list reaches the builder.
                    SubscribeListBuilder.getRecAnchorListData(anchorsList)
                } else {
                    ArrayList()
                }

            } else ArrayList()
        }
    }
}
