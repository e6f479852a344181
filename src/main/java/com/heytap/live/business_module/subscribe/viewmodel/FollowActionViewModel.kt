/*
 * Starts a follow of an anchor and checks whether one is already followed, turning each request's
 * Rx result into calls on the listener it is given. follow checks the network first and the login
 * second, and only then subscribes. On success it passes on the response's second value. For task
 * 1 it also reports the follow, either to the upgrade notifier or to the user task operator,
 * depending on the app version. Both constructors set the two request objects, so the non-null
 * assertions hold after construction.
 */
package com.heytap.live.business_module.subscribe.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.VersionInfo
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.request.FollowRequest
import com.heytap.live.business_module.subscribe.request.FollowStatusRequest
import com.heytap.live.business_module.user_grade.operator.UpGradeNotifier
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.login.domain.AppLoginHelper
import io.reactivex.functions.Consumer

class FollowActionViewModel {
    private var followRepo: FollowRequest? = null
    private var followStatusRepo: FollowStatusRequest? = null

    @SuppressLint("CheckResult")
    fun follow(task: Byte, anchorId: String,
               extend: String, iFollow: SubscribeCallbacks.FollowResultListener, activity: Activity? = null) {
        val context: Context? = AppContextHolder.getInstance().getAppContext()
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            iFollow.noNetwork()
            return
        }
        // When the user is not logged in, the method returns without calling any listener method,
        // unlike the no-network case.
        if (!AppLoginHelper.checkLogin()) {
            return
        }
        // The result listener is called before the task report below. It receives null both for a
        // null response and for a response whose second value is null.
        followRepo!!.followAnchor(task, anchorId, extend)
                .subscribe(Consumer { response ->
                    if (response != null) {
                        val data = response.second
                        if (data != null) {
                            iFollow.followResult(data)
                        } else {
                            iFollow.followResult(null)
                        }
                    } else {
                        iFollow.followResult(null)
                    }

                    // The version's leading digits are parsed and compared to 7. "6.9.1" gives 6,
                    // which is below 7, so the upgrade notifier runs; "12.0" gives 12 and goes to
                    // the task operator. If the version starts with no digit, the whole string is
                    // compared to "7" as text instead.
                    if (task.toInt() == 1) {
                        // Older versions notify the grade upgrade, newer ones report the follow task
                        if ((VersionInfo.getVersion().takeWhile { it.isDigit() }.toIntOrNull()?.compareTo(7)
                                        ?: VersionInfo.getVersion().compareTo("7")) < 0) {
                            UpGradeNotifier.notifyUpGrade(AppContextHolder.getInstance().appContext, anchorId, "follow")
                        } else {
                            val taskOperator = UserTaskOperator.getInstance()
                            if (taskOperator != null) {
                                taskOperator.followAnchor(anchorId)
                            }
                        }
                    }
                }, Consumer {throwable ->
                    iFollow.followError(throwable)
                })
    }

    @SuppressLint("CheckResult")
    fun queryFollowStatus(anchorId: String, iFollowStatus: SubscribeCallbacks.FollowStatusCallback) {
        // A failed request is passed on as followResult(null), the same as a missing status, so
        // callers cannot tell the two apart.
        followStatusRepo!!.fetchFollowStatus(anchorId)
                .subscribe(Consumer { response ->
                    if (response?.second != null) {
                        iFollowStatus.followResult(response.second)
                    } else {
                        iFollowStatus.followResult(null)
                    }
                }, Consumer {
                    iFollowStatus.followResult(null)
                })
    }

    /**
     * Lets tests supply their own request objects; the no-argument constructor builds the default
     * ones.
     */
    @VisibleForTesting
    internal constructor(followRepo: FollowRequest, followStatusRepo: FollowStatusRequest) {
        this.followRepo = followRepo
        this.followStatusRepo = followStatusRepo
    }

    constructor() {
        followRepo = FollowRequest()
        followStatusRepo = FollowStatusRequest()
    }
}
