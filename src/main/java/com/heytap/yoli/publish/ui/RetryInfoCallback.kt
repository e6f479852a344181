/*
 * Function-typed callback that hands the nullable info and its result flag directly to the
 * activity's onInfoChanged.
 */
package com.heytap.yoli.publish.ui

import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo

internal class RetryInfoCallback(private val activity: PublisherHomeActivity) : (PublisherInfo?, Boolean) -> Unit {

    override fun invoke(info: PublisherInfo?, result: Boolean) {
        activity.onInfoChanged(info, result)
    }
}
