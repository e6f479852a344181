/*
 * Checks connectivity and, when offline, shows the no-network toast before returning false, so
 * callers can stop without showing their own message.
 */
package com.heytap.live.utils

import android.content.Context
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils

class NetworkUtil2 {
    companion object {
        fun isNetworkAvailable(context: Context): Boolean {
            return if (NetworkUtils2.isNetworkAvailable(context)) {
                true
            } else {
                ToastUtils.showToast(
                    context, R.string.live_no_network_check, false
                )
                false
            }
        }
    }
}
