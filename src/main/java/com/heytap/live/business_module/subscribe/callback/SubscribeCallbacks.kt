/*
 * Declares the listener and callback interfaces that the subscribe list items and FollowOperator
 * use to pass clicks and follow outcomes back to their callers, nested in an otherwise empty
 * class. Item listeners receive the row data and its position. For follow actions they also get
 * the row's binding, so the handler can update that row's views.
 */
package com.heytap.live.business_module.subscribe.callback

import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.databinding.LiveItemFollowBinding
import com.heytap.live.databinding.LiveItemSubscribeRecommendBinding
import com.heytap.live.pb.PbFollowStatus
import com.heytap.live.pb.PbUserFollowResult

class SubscribeCallbacks {
    // 点击头像，简介，关注，取消关注
    interface AnchorActionListener {
        fun onFollow(dataInfo: SubscribeListData, liveItemFollowBinding: LiveItemFollowBinding, pos: Int)

        fun onUnFollow(dataInfo: SubscribeListData, liveItemFollowBinding: LiveItemFollowBinding, pos: Int)

        fun onAnchorAvatar(dataInfo: SubscribeListData, pos: Int)

        fun onAnchorDesc(dataInfo: SubscribeListData, pos: Int)
    }

    interface RecommendActionListener {
        fun onFollow(dataInfo: SubscribeListData, liveItemFollowBinding: LiveItemSubscribeRecommendBinding, pos: Int)

        fun onUnFollow(dataInfo: SubscribeListData, liveItemFollowBinding: LiveItemSubscribeRecommendBinding, pos: Int)

        fun onAnchorInfo(dataInfo: SubscribeListData, pos: Int)
    }

    /**
     * 关注结果回调
     */
    interface FollowResultListener {
        fun followResult(result: PbUserFollowResult.UserFollowResult?)

        fun followError(it: Throwable)

        fun noNetwork()
    }

    /**
     * 获取关注状态回调
     */
    interface FollowStatusCallback {
        fun followResult(result: PbFollowStatus.FollowStatus?)
    }

    fun interface FollowCallback {
        /**
         * FollowOperator passes the follow state after a successful request: true after following
         * and false after unfollowing, so false does not mean the request failed.
         */
        fun followResult(isFollowSuccess: Boolean)
    }

    fun interface ClickButtonListener {
        fun clickButton()
    }
}
