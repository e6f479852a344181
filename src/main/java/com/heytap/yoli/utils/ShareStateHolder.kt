/*
 * Remembers whether the last share succeeded so that the next activity resume shows a success
 * toast on the main thread; onPause then clears the flag, so each successful share shows the toast
 * once. The flag lives in the companion, so every instance shares it.
 */
package com.heytap.yoli.utils

import android.app.Activity
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.R
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker

class ShareStateHolder {

    /**
     * NamedTask whose execute shows the share-success toast on the given activity; the name and
     * args are passed through unchanged.
     */
    private class ShareSuccessTask(
        private val activity: Activity,
        s: String,
        os: Array<Any>) : NamedTask(s, os) {
        override fun execute() {
            ToastUtils.showToast(activity, R.string.share_success, false)
        }
    }
    companion object {
        private var instance: ShareStateHolder? = null
        private var shareSuccess: Boolean = false
        /**
         * Creates the instance on the first call under a class lock and returns that same instance
         * afterwards; the lock is taken only while no instance exists.
         */
        fun getInstance(): ShareStateHolder? {
            if (instance == null) {
                synchronized(PreventDrownChecker::class.java) {
                    if (instance == null) {
                        instance = ShareStateHolder()
                    }
                }
            }
            return instance
        }
    }

    fun setShareResult(success: Boolean) {
        shareSuccess = success
    }

    fun onResume(activity: Activity?) {
        // A null activity skips the toast but leaves the flag set, so a later resume that has an
        // activity still shows it.
        if (activity != null && shareSuccess) {
            AppExecutors.runOnMainThread(ShareSuccessTask(activity, "", arrayOf()))
        }
    }

    fun onPause() {
        if (shareSuccess) {
            shareSuccess = false
        }
    }
}
