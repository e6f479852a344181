/*
 * Extends UserCoreImpl and is registered as the UserInfoCache implementation. The current user's
 * info comes first from OppoProfileSyncer's cached profile, and the base lookup is used only when
 * that cache returns null.
 */
package com.teldafen.mobile.heytap.core

import com.teldafen.mobile.heytap.profile.OppoProfileSyncer
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.user.UserCoreImpl
import com.garvato.core.user.UserInfo
import com.garvato.core.user.UserInfoCache

@DartsRegister(dependent = UserInfoCache::class)
open class OppoUserCoreImpl : UserCoreImpl(), UserInfoCache {
    override fun getCurrentUserInfo(): UserInfo? {
        // A new UserInfo is built on each call. The one avatar URL fills all four icon fields, and
        // any field not set here keeps UserInfo's default.
        val thirdPartUserInfo = OppoProfileSyncer.getCachedUserInfo()?.let {
            UserInfo().apply {
                userId = it.getYyUid()
                nickName = it.nick
                iconUrl = it.avatar
                iconUrl_100_100 = it.avatar
                iconUrl_144_144 = it.avatar
                iconUrl_640_640 = it.avatar
            }
        }
        if (thirdPartUserInfo != null) {
            return thirdPartUserInfo
        } else {
            return super.getCurrentUserInfo()
        }
    }
}
