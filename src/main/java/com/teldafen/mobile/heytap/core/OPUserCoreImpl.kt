/*
 * Prefers the profile held in OPProfileSyncer.syncInfo as the cached logged-in user, and falls
 * back to UserCoreImpl's cache only when syncInfo is null.
 */
package com.teldafen.mobile.heytap.core

import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.user.UserCoreImpl
import com.garvato.core.user.UserInfo
import com.garvato.core.user.UserInfoCore

@DartsRegister(dependent = UserInfoCore::class)
@Suppress("unused")
class OPUserCoreImpl : UserCoreImpl(), UserInfoCore {
    override fun getCacheLoginUserInfo(): UserInfo? {
        val userInfo = OPProfileSyncer.syncInfo
        return if (userInfo != null) {
            UserInfo().also {
                it.userId = userInfo.yyUid
                it.nickName = userInfo.nick
                it.iconUrl = userInfo.avatar
                // The synced profile has one avatar URL, so the plain icon field and all three
                // sized icon fields get the same value.
                it.iconUrl_100_100 = userInfo.avatar
                it.iconUrl_144_144 = userInfo.avatar
                it.iconUrl_640_640 = userInfo.avatar
            }
        } else {
            super.getCacheLoginUserInfo()
        }
    }
}
