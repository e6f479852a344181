/*
 * Provides the floating-window action from OPYYSDK, created on first request and cached in a
 * companion field shared by every caller of instance.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYFloatingWindowAction
import com.yy.mobile.heytap.OPYYSDK

/**
 * 悬浮窗口
 */
class FloatingWindowActionHolder private constructor() {

    fun getOP2YYFloatingWindowAction(): OP2YYFloatingWindowAction? {
        // Only the first successful fetch reaches the SDK and later calls return the cached
        // object, while a null result is fetched again next time.
        if (floatingWindowAction == null) {
            floatingWindowAction = OPYYSDK.obtainAction(
                OP2YYFloatingWindowAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return floatingWindowAction
    }

    companion object {

        private var floatingWindowAction: OP2YYFloatingWindowAction? = null

        val instance = FloatingWindowActionHolder()
    }
}
