/*
 * Shows a share-success toast after sharing. setShareSuccessEnabled(true) sets the flag, the next
 * onResume posts a ShareSuccessTask to the main thread, and onPause clears the flag. The flag
 * lives in the companion, so every instance shares it, and getInstance lazily creates one instance
 * using double-checked locking.
 */
package com.heytap.yoli.utils

import android.app.Activity
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker

class ShareToastManager {

    fun setShareSuccessEnabled(isEnable: Boolean) {
        shareSuccessEnabled = isEnable
    }

    fun onResume(activity: Activity?) {
        if (activity != null && shareSuccessEnabled) {
            AppExecutors.runOnMainThread(
                ShareSuccessTask(
                    activity,
                    "",
                    *emptyArray()
                )
            )
        }
    }

    fun onPause() {
        if (shareSuccessEnabled) {
            shareSuccessEnabled = false
        }
    }

    companion object {
        private var sInstance: ShareToastManager? = null
        private var shareSuccessEnabled = false

        fun getInstance(): ShareToastManager? {
            if (sInstance == null) {
                synchronized(PreventDrownChecker::class.java) {
                    if (sInstance == null) {
                        sInstance = ShareToastManager()
                    }
                }
            }
            return sInstance
        }
    }
}
