/*
 * Converts a follow-list result into recommendation entries. It is an RxJava Function object, so
 * it can be passed straight to Single.map.
 */
package com.heytap.live.business_module.subscribe.request

import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter
import com.heytap.live.pb.PbFollowList
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Function

internal object RecAnchorMapper : Function<BaseResult<PbFollowList.FollowListV2>, MutableList<SubscribeListData>> {

    override fun apply(t: BaseResult<PbFollowList.FollowListV2>): MutableList<SubscribeListData> {
        return convert(t)
    }

    private fun convert(t: BaseResult<PbFollowList.FollowListV2>): MutableList<SubscribeListData> {
        // A null second, data or anchorsList yields an empty list. Unlike
        // FollowListRequest.toSubscribeList, an empty anchorsList still goes to toRecommendList.
        return t.second?.data?.anchorsList?.run {
            SubscribeDataConverter.toRecommendList(this)
        } ?: mutableListOf()
    }
}
