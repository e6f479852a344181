package com.yy.config.liveconfig.data

import com.teldafen.mobile.heytap.config.data.OppoChatGuideConfig

/**
 * The chat guide config (id, sex, title) is the heytap config repo's OppoChatGuideConfig.
 */
typealias ChatGuideConfig = OppoChatGuideConfig
