/*
 * Fetches third-party user info as a Single, to be called off the main thread.
 */
package com.yy.mobile.base.profile

import androidx.annotation.WorkerThread
import io.reactivex.Single

interface UserInfoPuller<UserInfo> {
    @WorkerThread
    fun pullUserInfo(): Single<UserInfo>
}
