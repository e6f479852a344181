/*
 * Connects views to the follow and follow-status repositories. follow first checks network
 * availability; with no network it calls onNetworkUnavailable and sends no request. Otherwise it
 * subscribes with consumers that route the result or error to the FollowView. loadFollowStatus
 * skips the network check, and both success and failure end in onStatusResult. The Disposables
 * returned by subscribe are not kept, which is why CheckResult is suppressed.
 */
package com.heytap.live.business_module.subscribe.view

import android.annotation.SuppressLint
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.subscribe.request.FollowRepository
import com.heytap.live.business_module.subscribe.request.FollowStatusRepository
import com.heytap.live.pb.PbFollowStatus.FollowStatus
import com.heytap.live.pb.PbUserFollowResult.UserFollowResult

/**
 * 获取关注状态和设置关注
 */
class FollowPresenter {

    private val followRepository = FollowRepository()
    private val followStatusRepository = FollowStatusRepository()

    @SuppressLint("CheckResult")
    fun follow(value: Byte, anchorId: String, extend: String, view: FollowView) {
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            view.onNetworkUnavailable()
            return
        }
        val result = followRepository.fetchFollow(value, anchorId, extend)
        result.subscribe(
            FollowSuccessConsumer(view),
            FollowErrorConsumer(view)
        )
    }

    @SuppressLint("CheckResult")
    fun loadFollowStatus(anchorId: String, view: FollowStatusView) {
        val result = followStatusRepository.fetchFollowStatus(anchorId)
        result.subscribe(
            FollowStatusSuccessConsumer(view),
            FollowStatusErrorConsumer(view)
        )
    }

    /**
     * A failed status query arrives here as null, as does a response without a second part, so
     * implementations must treat null as an unknown status.
     */
    interface FollowStatusView {
        fun onStatusResult(status: FollowStatus?)
    }

    interface FollowView {
        fun onNetworkUnavailable()
        fun onFollowResult(result: UserFollowResult?)
        fun onFollowError(error: Throwable)
    }
}
