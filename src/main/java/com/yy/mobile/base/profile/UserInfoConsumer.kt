/*
 * Stores mapped user info on a worker thread, and implementations may throw.
 */
package com.yy.mobile.base.profile

import androidx.annotation.WorkerThread

interface UserInfoConsumer<UserInfo : Any> {
    @Throws(Exception::class) @WorkerThread
    fun saveUserInfo(userInfo: UserInfo)
}
