/*
 * Holds one account's fields without changing them. basicUserInfo is nullable, although the
 * UserCenterApi sentinels pass an empty BasicUserInfo.
 */
package com.heytap.login.usercenter

import com.heytap.usercenter.accountsdk.model.BasicUserInfo

class UserCenterInfo(val token: String,
                     val nickName: String,
                     val fakeUid: String,
                     val region: String,
                     val accountDeviceId: String,
                     val basicUserInfo: BasicUserInfo?)
