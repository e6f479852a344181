/*
 * Exposes QualityManager's next and current quality and its network setting through
 * IGlobalResolution, reading live values on every property access.
 */
package com.heytap.yoli.iface.impl

import com.heytap.mid_kit.common.playback2.QualityManager
import com.heytap.yoli.pluginmanager.plugin_api.api.IGlobalResolution

class GlobalResolutionImpl : IGlobalResolution {
    override val nextQuality: Int
        get() = QualityManager.nextQuality

    override val currentQuality: Int
        get() = QualityManager.currentQuality

    override fun setCurrentNet(net: Int) {
        QualityManager.setCurrentNet(net)
    }
}
