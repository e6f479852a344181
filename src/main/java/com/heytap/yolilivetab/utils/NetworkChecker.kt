/*
 * Checks connectivity once and, when offline, shows the unified no-network toast before answering,
 * so callers only need to return early.
 */
package com.heytap.yolilivetab.utils

import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yolilivetab.R
import com.heytap.yoli.app_instance.AppContextHolder

object NetworkChecker {

    /**
     * 网络检测
     *
     * @return true:网络不可用，或者没有网络
     */
    fun checkNetwork(): Boolean {
        val application = AppContextHolder.getInstance().appContext
        if (!NetworkUtils2.isNetworkAvailable(application)) {
            ToastUtils.showToast(
                AppContextHolder.getInstance().appContext, R.string.no_network_unified,
                false
            )
            // True means offline here, the reverse of isNetworkAvailable.
            return true
        }
        return false
    }

}
