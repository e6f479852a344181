/*
 * Contract for loading one user's UserInfo by id, returned as an RxJava Single that emits one
 * result or an error.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model

import com.yy.android.sniper.api.event.EventCompat
import com.garvato.core.user.UserInfo

import io.reactivex.Single

interface UserInfoRepo : EventCompat {
    fun requestUserInfo(userId: Long): Single<UserInfo>
}
