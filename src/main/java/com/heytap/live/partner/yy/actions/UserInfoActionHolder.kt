/*
 * Caches the OP2YYUserInfoAction obtained from OPYYSDK, creating it lazily on the first call
 * through the singleton instance.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYUserInfoAction
import com.yy.mobile.heytap.OPYYSDK

class UserInfoActionHolder private constructor() {

    fun getOP2YYUserInfoAction(): OP2YYUserInfoAction? {
        // This is repeated until the SDK supplies a non-null action, and after that the same
        // object is returned on every call.
        if (userInfoAction == null) {
            userInfoAction = OPYYSDK.obtainAction(
                OP2YYUserInfoAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return userInfoAction
    }

    companion object {

        private var userInfoAction: OP2YYUserInfoAction? = null

        val instance = UserInfoActionHolder()
    }
}
