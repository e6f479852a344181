/*
 * Sends follow or unfollow requests and follow-status queries through two repositories, and
 * reports each outcome to a listener supplied by the caller through RxJava consumers. A follow
 * request first checks connectivity and reports noNetwork when offline. It then checks the login
 * state and returns without any callback when not logged in, and only after both checks does it
 * subscribe. On success the listener gets the response body, or null. On failure, follow requests
 * call followError, while status queries report a null status.
 */
package com.heytap.yolilivetab.subscribe.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.VisibleForTesting

import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.FollowResultListener
import com.heytap.live.business_module.user_grade.operator.UpGradeNotifier
import com.heytap.live.pb.PbFollowStatus
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.login.domain.AppLoginHelper
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.home_list.request.FollowRepository
import com.heytap.yolilivetab.home_list.request.FollowStatusRepository

import io.reactivex.functions.Consumer

/**
 * Repositories can be passed in so tests can use fakes; production code uses the no-argument
 * constructor.
 */
class FollowRequester @VisibleForTesting constructor(
    private val followRepo: FollowRepository,
    private val followStatusRepo: FollowStatusRepository
) {

    constructor() : this(FollowRepository(), FollowStatusRepository())

    @SuppressLint("CheckResult")
    fun requestFollowResult(type: Byte, anchorId: String, extend: String, iFollow: FollowResultListener) {
        val application = AppContextHolder.getInstance().appContext
        if (!NetworkUtils2.isNetworkAvailable(application)) {
            iFollow.noNetwork()
            return
        }

        if (!AppLoginHelper.checkLogin()) {
            return
        }

        // The result and error consumers carry the listener, type and anchor id, so this object
        // keeps no state between calls.
        followRepo.getFollowNet(type, anchorId, extend)
            .subscribe(FollowCallback(iFollow, type, anchorId), FollowErrorCallback(iFollow))
    }

    @SuppressLint("CheckResult")
    fun requestFollowStatusResult(anchorId: String, iFollowStatus: SubscribeCallbacks.FollowStatusCallback) {
        // Unlike requestFollowResult, the status query makes no network or login check.
        followStatusRepo.getFollowStatusNet(anchorId)
            .subscribe(FollowStatusResultCallback(iFollowStatus), FollowStatusErrorCallback(iFollowStatus))
    }

    private class FollowCallback(
        private val iFollow: FollowResultListener,
        private val type: Byte,
        private val anchorId: String
    ) : Consumer<BaseResult<PbUserFollowResult.UserFollowResult>> {
        /**
         * The listener receives second, or null when the result itself or its second is null. The
         * upgrade notification below runs in both cases, but never on the error path.
         */
        override fun accept(userFollowResult: BaseResult<PbUserFollowResult.UserFollowResult>?) {
            if (userFollowResult?.second != null) {
                iFollow.followResult(userFollowResult.second)
            } else {
                iFollow.followResult(null)
            }

            // type 1 is a follow action
            if (type == 1.toByte()) {
                UpGradeNotifier.notifyUpGrade(AppContextHolder.getInstance().appContext, anchorId, "follow")
            }
        }
    }

    private class FollowErrorCallback(private val iFollow: FollowResultListener) :
        Consumer<Throwable> {
        override fun accept(e: Throwable) {
            iFollow.followError(e)
        }
    }

    private class FollowStatusResultCallback(private val iFollowStatus: com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.FollowStatusCallback) : Consumer<BaseResult<PbFollowStatus.FollowStatus>> {
        override fun accept(followStatusResult: BaseResult<PbFollowStatus.FollowStatus>?) {
            if (followStatusResult?.second != null) {
                iFollowStatus.followResult(followStatusResult.second)
            } else {
                iFollowStatus.followResult(null)
            }

        }
    }

    private class FollowStatusErrorCallback(private val iFollowStatus: com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.FollowStatusCallback) :
        Consumer<Throwable> {
        /**
         * Errors are reported as a null status and the Throwable is dropped, so the callback
         * cannot tell a failed query from one with no data.
         */
        override fun accept(e: Throwable?) {
            iFollowStatus.followResult(null)
        }
    }
}
