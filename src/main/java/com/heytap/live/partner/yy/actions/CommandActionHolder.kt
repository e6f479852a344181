/*
 * Lazily obtains one OP2YYCommandAction from OPYYSDK and caches it in a companion field, so every
 * caller going through the single instance gets the same object.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYCommandAction
import com.yy.mobile.heytap.OPYYSDK

class CommandActionHolder private constructor() {

    fun getOP2YYCommandAction(): OP2YYCommandAction? {
        // A null result from the SDK leaves the cache empty, so the next call asks the SDK again.
        if (commandAction == null) {
            commandAction = OPYYSDK.obtainAction(
                OP2YYCommandAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return commandAction
    }

    companion object {

        private var commandAction: OP2YYCommandAction? = null

        val instance = CommandActionHolder()
    }
}
