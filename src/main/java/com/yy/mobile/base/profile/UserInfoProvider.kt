/*
 * Supplies user info as a Single that emits one result or an error.
 */
package com.yy.mobile.base.profile

import androidx.annotation.WorkerThread
import io.reactivex.Single

interface UserInfoProvider<UserInfo> {
    @WorkerThread
    fun fetchUserInfo(): Single<UserInfo>
}
