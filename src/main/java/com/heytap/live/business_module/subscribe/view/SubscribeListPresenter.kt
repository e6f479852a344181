/*
 * Loads the follow list for a view. When the given context reports no network, it calls
 * onNoNetwork and sends nothing. Otherwise it subscribes to the repository's Single with consumers
 * that route the list or the error back to the same view.
 */
package com.heytap.live.business_module.subscribe.view

import android.annotation.SuppressLint
import android.content.Context
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.business_module.subscribe.request.FollowListRepository

/**
 * 关注列表
 */
class SubscribeListPresenter {

    private val followListRepository = FollowListRepository()

    @SuppressLint("CheckResult")
    fun loadFollowList(context: Context, timeline: Long, view: SubscribeListView) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            view.onNoNetwork()
            return
        }
        val result = followListRepository.fetchFollowList(timeline)
        result.subscribe(
            SubscribeListSuccessConsumer(view),
            SubscribeListErrorConsumer(view)
        )
    }
}
