package com.yy.config.liveconfig.data

import com.teldafen.mobile.heytap.config.data.OppoExtensionConfig

/**
 * The extension slot config is the heytap config repo's OppoExtensionConfig.
 */
typealias ExtensionConfig = OppoExtensionConfig
