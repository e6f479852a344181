/*
 * A follow-list load reports its outcome through one of these four callbacks.
 */
package com.heytap.live.business_module.subscribe.view

import com.heytap.live.pb.PbFollowList.Data

interface SubscribeListView {

    fun onNoNetwork()

    fun onEmpty()

    fun onListLoaded(dataList: List<Data>)

    fun onError(error: Throwable)
}
