/*
 * Acts as the singleton access point for the OP2YYLiveListPageAction: the first getter call asks
 * OPYYSDK for it, and later calls return the cached object held in the companion.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYLiveListPageAction
import com.yy.mobile.heytap.OPYYSDK

class LiveListPageActionHolder private constructor() {

    fun getOP2YYLiveListPageAction(): OP2YYLiveListPageAction? {
        if (liveListPageAction == null) {
            liveListPageAction = OPYYSDK.obtainAction(
                OP2YYLiveListPageAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return liveListPageAction
    }

    companion object {

        /**
         * The field is static to the class, so the cache does not depend on any instance and stays
         * null until a fetch succeeds.
         */
        private var liveListPageAction: OP2YYLiveListPageAction? = null

        val instance = LiveListPageActionHolder()
    }
}
