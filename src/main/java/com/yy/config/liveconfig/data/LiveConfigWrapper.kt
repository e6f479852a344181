package com.yy.config.liveconfig.data

import com.teldafen.mobile.heytap.config.data.OppoLiveConfigWrapper

/**
 * One group of configs in the config response is the heytap config repo's OppoLiveConfigWrapper;
 * its data is read untyped and parsed again by the requested class.
 */
typealias LiveConfigWrapper = OppoLiveConfigWrapper<Any>
