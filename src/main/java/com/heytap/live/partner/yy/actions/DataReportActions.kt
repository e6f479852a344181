/*
 * Caches an OP2YYDataReportAction fetched from OPYYSDK on first use; unlike the holders, there is
 * no instance, and callers reach the getter through the companion.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYDataReportAction
import com.yy.mobile.heytap.OPYYSDK

class DataReportActions {

    companion object accessor {

        private var dataReportAction: OP2YYDataReportAction? = null

        fun getOP2YYDataReportAction(): OP2YYDataReportAction? {
            // This fetch is retried on each call until the SDK returns a non-null action.
            if (dataReportAction == null) {
                dataReportAction = OPYYSDK.obtainAction(
                    OP2YYDataReportAction::class.java,
                    AppContextHolder.getInstance().appContext as Application,
                    null,
                    true
                )
            }
            return dataReportAction
        }
    }
}
