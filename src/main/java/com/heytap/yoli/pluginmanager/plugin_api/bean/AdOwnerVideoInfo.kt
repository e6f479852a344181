package com.heytap.yoli.pluginmanager.plugin_api.bean

/**
 * 广告转自建视频后的其他参数
 */
data class AdOwnerVideoInfo(val vidDocID: String?,
                            val vidSource: String?,
                            val vidDevID: String?)
