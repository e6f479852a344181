/*
 * Lazily gets a report action from OPYYSDK on first request and caches it in companion state, so
 * later calls reuse the same instance.
 */
package com.heytap.live.partner.yy.report

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYDataReportAction
import com.yy.mobile.heytap.OPYYSDK

class DataReportActionHolder {
    companion object {
        private var reportAction: OP2YYDataReportAction? = null

        fun obtainReportAction(): OP2YYDataReportAction? {
            // A null result from the SDK leaves the cache empty, so the next call tries again.
            if (reportAction == null) {
                // obtain action
                val appContextHolder = AppContextHolder.getInstance()
                val appContext = appContextHolder.getAppContext()
                val action = OPYYSDK.obtainAction(
                    OP2YYDataReportAction::class.java,
                    appContext as Application,
                    null,
                    true
                )
                reportAction = action
            }
            return reportAction
        }
    }
}
