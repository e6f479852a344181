package com.heytap.abt.logicmanager.model

import com.heytap.abt.api.bean.BundleInfo

/**
 * Matched bundles sorted against the local plugins: those not installed yet and those with a newer
 * version than the installed one.
 */
class UpdatePlan {
    val installList = mutableListOf<BundleInfo>()

    val updateList = mutableListOf<BundleInfo>()

    companion object {
        fun logPlan(plan: UpdatePlan?, prefix: String, tag: String) {
            BundleInfo.logList(plan?.installList, "$prefix install:", tag)
            BundleInfo.logList(plan?.updateList, "$prefix update:", tag)
        }
    }
}
