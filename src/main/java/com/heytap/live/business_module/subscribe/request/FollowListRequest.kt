/*
 * Fetches the followed-anchor list from SubscribeService, either as the raw protobuf result or
 * converted to SubscribeListData, with each Single passed through SingleSchedulers.ioMain() before
 * returning.
 */
package com.heytap.live.business_module.subscribe.request

import androidx.annotation.VisibleForTesting
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbFollowList
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single

class FollowListRequest @VisibleForTesting constructor(private val service: SubscribeService) {


    /**
     * The production path builds the service from LiveDomains.MAIN(true); tests use the primary
     * constructor to inject one.
     */
    constructor() : this(LiveDomains.MAIN(true).service(SubscribeService::class.java))

    fun fetchFollowList(param: QueryParam?): Single<BaseResult<PbFollowList.FollowListV2>> {
        return service.getFollowList(param)
                .compose(SingleSchedulers.ioMain())
    }

    fun fetchFollowSubscribeList(param: QueryParam?): Single<List<SubscribeListData>> {
        return service.getFollowList(param)
                .map { toSubscribeList(it) }
                .compose(SingleSchedulers.ioMain())
    }

    /**
     * Returns an empty mutable list when second, data or anchorsList is null or the list is empty,
     * so the converter is only called with at least one anchor.
     */
    fun toSubscribeList(t: BaseResult<PbFollowList.FollowListV2>): MutableList<SubscribeListData> {
        return t.second?.data?.anchorsList?.takeIf { it.isNotEmpty() }?.run {
            SubscribeDataConverter.toSubscribeList(this, false)
        } ?: mutableListOf()
    }
}
