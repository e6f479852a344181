/*
 * Gives the long-video module the in-memory user info, or null when LoginManager reports no local
 * login.
 */
package com.heytap.modoulesupport.longvideo.userinfo

import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2

class UserInfoProvider : com.heytap.longvideo.api.user.UserInfoProvider {
    override fun getUserInfo(): UserInfo2? {
        if (LoginManager.getInstance().isLocalLogin().not()) {
            return null
        }
        return LoginManager.getInstance().getUserInfoFromMem()
    }
}
