/*
 * Function object that forwards each publisher-info result and its success flag unchanged to the
 * activity's onInfoChanged.
 */
package com.heytap.yoli.publish.ui

import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo

internal class ProfileInfoCallback(private val activity: PublisherHomeActivity) : (PublisherInfo?, Boolean) -> Unit {

    override fun invoke(info: PublisherInfo?, result: Boolean) {
        activity.onInfoChanged(info, result)
    }
}
