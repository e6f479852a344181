/*
 * Lazily obtains and caches the OP2YYUserTaskAction from OPYYSDK, exposed through the single
 * private-constructor instance.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYUserTaskAction
import com.yy.mobile.heytap.OPYYSDK

/**
 * 任务中心
 */
class UserTaskActionHolder private constructor() {

    fun getOP2YYUserTaskAction(): OP2YYUserTaskAction? {
        if (userTaskAction == null) {
            userTaskAction = OPYYSDK.obtainAction(
                OP2YYUserTaskAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return userTaskAction
    }

    companion object {

        /**
         * The field lives in the companion, so the fetched action is shared process-wide, and it
         * stays null and is refetched while the SDK returns null.
         */
        private var userTaskAction: OP2YYUserTaskAction? = null

        val instance = UserTaskActionHolder()
    }
}
