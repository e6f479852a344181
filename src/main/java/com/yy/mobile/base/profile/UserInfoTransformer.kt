/*
 * Converts third-party user info into the app's own type off the main thread, and may throw.
 */
package com.yy.mobile.base.profile

import androidx.annotation.WorkerThread

interface UserInfoTransformer<ThirdPartyUserInfo, OurUserInfo> {
    @WorkerThread
    @Throws(Exception::class)
    fun transform(userInfo: ThirdPartyUserInfo): OurUserInfo
}
