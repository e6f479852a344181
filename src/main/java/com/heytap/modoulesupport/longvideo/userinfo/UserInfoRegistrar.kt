/*
 * Registers a fresh UserInfoProvider with UserFacade whenever init is called.
 */
package com.heytap.modoulesupport.longvideo.userinfo

import com.heytap.longvideo.api.user.UserFacade

class UserInfoRegistrar {
    companion object {
        fun init() {
            UserFacade.init(UserInfoProvider())
        }
    }
}
