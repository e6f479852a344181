/*
 * HTTP error listener that logs a failed rich user config request's message under the MenuBead
 * tag.
 */
package com.yy.mobile.ui.profile.bead

import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.RequestError
import com.yy.mobile.util.log.MLog

internal object RequestErrorLogger : ErrorListener {
    override fun onErrorResponse(error: RequestError) {
        MLog.error("MenuBead", "requestRichUserConfig: error = ${error.message}")
    }
}
