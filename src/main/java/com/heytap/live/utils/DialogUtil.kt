/*
 * Dismisses a dialog on the main thread, directly when already there and otherwise by posting the
 * dismissal; a null dialog is ignored.
 */
package com.heytap.live.utils

import android.content.DialogInterface
import com.heytap.struct.webservice.executor.AppExecutors

object DialogUtil {
    fun dismiss(di: DialogInterface?) {
        if (di == null) {
            return
        }
        if (AppExecutors.isMainThread()) {
            doDismiss(di)
        } else {
            AppExecutors.runOnMainThread { doDismiss(di) }
        }
    }

    private fun doDismiss(di: DialogInterface?) {
        di?.dismiss()
    }
}
