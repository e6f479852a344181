/*
 * Turns a successful follow-list response into exactly one view callback, choosing between showing
 * the list and showing the empty state.
 */
package com.heytap.live.business_module.subscribe.view

import com.heytap.live.pb.PbFollowList.Data
import com.heytap.live.pb.PbFollowList.FollowList
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Consumer

class SubscribeListSuccessConsumer(val view: SubscribeListView) : Consumer<Any> {

    override fun accept(result: Any?) {
        handleResult(result as BaseResult<FollowList>?)
    }

    private fun handleResult(result: BaseResult<FollowList>?) {
        val second = result?.second
        val dataList: List<Data>? = second?.dataList
        // A null result, null second or null dataList ends in onEmpty just like an empty list, so
        // only a list with at least one item reaches onListLoaded.
        if (dataList != null) {
            if (dataList.isEmpty()) {
                view.onEmpty()
            } else {
                view.onListLoaded(dataList)
            }
        } else {
            //列表加载成功，数据为空，展示空视图
            view.onEmpty()
        }
    }
}
