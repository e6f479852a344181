/*
 * Sends converted user info onward; it is called off the main thread and may throw.
 */
package com.yy.mobile.base.profile

import androidx.annotation.WorkerThread

interface UserInfoPusher<UserInfo> {
    @WorkerThread
    @Throws(Exception::class)
    fun pushUserInfo(userInfo: UserInfo)
}
