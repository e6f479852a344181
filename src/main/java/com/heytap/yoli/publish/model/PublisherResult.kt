/*
 * Outcome of one video-list page request, posted by queryListById_new into LiveData.
 */
package com.heytap.yoli.publish.model

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

data class PublisherResult(
    val isFirstPage: Boolean,
    val info: List<FeedsVideoInterestInfo>,
    val msg: String?,
    val suceess: Boolean,
    val hasData: Boolean
)
