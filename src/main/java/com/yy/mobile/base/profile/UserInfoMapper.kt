/*
 * Converts third-party user info into this app's type on a worker thread, and implementations may
 * throw.
 */
package com.yy.mobile.base.profile

import androidx.annotation.WorkerThread

interface UserInfoMapper<ThirdPartyUserInfo : Any, OurUserInfo : Any> {
    @Throws(Exception::class) @WorkerThread
    fun mapUserInfo(thirdPartyUserInfo: ThirdPartyUserInfo): OurUserInfo
}
