/*
 * Fetches the OP2YYRichTopAction from OPYYSDK once and hands the cached object to every later
 * caller of instance.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYRichTopAction
import com.yy.mobile.heytap.OPYYSDK

class RichTopActionHolder private constructor() {

    fun getOP2YYRichTopAction(): OP2YYRichTopAction? {
        if (richTopAction == null) {
            // The app context held by AppContextHolder must be an Application, otherwise the cast
            // throws.
            richTopAction = OPYYSDK.obtainAction(
                OP2YYRichTopAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return richTopAction
    }

    companion object {

        private var richTopAction: OP2YYRichTopAction? = null

        val instance = RichTopActionHolder()
    }
}
