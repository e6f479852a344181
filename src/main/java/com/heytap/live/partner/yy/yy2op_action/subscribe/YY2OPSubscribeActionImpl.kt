/*
 * Bridges partner follow queries and follow requests to one FollowActionViewModel, which both
 * methods share. querySubscribeStatus builds a new anchor-to-status map from each reply and passes
 * it to the callback. requestSubscribe forwards intention, anchor id and extra info, and reports
 * only the result field of a non-null reply.
 */
package com.heytap.live.partner.yy.yy2op_action.subscribe

import android.app.Activity
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.viewmodel.FollowActionViewModel
import com.heytap.live.pb.PbFollowStatus
import com.heytap.live.pb.PbUserFollowResult
import com.teldafen.mobile.heytap.api.OPSubscribeCallback
import com.teldafen.mobile.heytap.api.OPSubscribeStatusCallback
import com.teldafen.mobile.heytap.api.YY2OPSubscribeAction
import java.lang.ref.WeakReference
import java.util.HashMap

class YY2OPSubscribeActionImpl: YY2OPSubscribeAction {
    /**
     * Created on first use and then reused for both status queries and follow requests.
     */
    private val mFollowViewModel: FollowActionViewModel by lazy {
        FollowActionViewModel()
    }
    /**
     * Null until the first status reply arrives; each later reply assigns a new map instead of
     * changing the old one.
     */
    var mFollowStatusMap: HashMap<String, Boolean>? = null

    override fun querySubscribeStatus(anchorId: String, callback: OPSubscribeStatusCallback) {
        mFollowViewModel.queryFollowStatus(anchorId, object : SubscribeCallbacks.FollowStatusCallback {
            override fun followResult(result: PbFollowStatus.FollowStatus?) {
                mFollowStatusMap = HashMap()
                // A null result, data or list leaves the map empty; for a duplicate anchorId the
                // last entry wins.
                result?.data?.followStatusList?.forEach {
                    mFollowStatusMap!![it.anchorId] = it.status
                }
                WeakReference<OPSubscribeStatusCallback>(callback).get()?.onResult(mFollowStatusMap!!)
            }
        })
    }

    override fun requestSubscribe(
        activity: Activity?,
        intention: Byte,
        anchorId: String,
        extendInfo: String,
        callback: OPSubscribeCallback) {
        mFollowViewModel.follow(intention, anchorId, extendInfo, object: SubscribeCallbacks.FollowResultListener{
            override fun followResult(result: PbUserFollowResult.UserFollowResult?) {
                // A null reply ends silently and the callback is not called.
                result?.let {
                    WeakReference<OPSubscribeCallback>(callback).get()?.onResult(result.data.result)
                }
            }

            // Errors and missing network also end without calling the callback.
            override fun followError(it: Throwable) {
            }

            override fun noNetwork() {
            }
        }, activity)
    }

    companion object {
        val TAG: String = YY2OPSubscribeActionImpl::class.java.simpleName
    }
}
