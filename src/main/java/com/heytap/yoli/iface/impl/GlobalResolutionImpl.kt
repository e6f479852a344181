package com.heytap.yoli.iface.impl

import com.heytap.mid_kit.common.playback2.QualityManager
import com.heytap.yoli.pluginmanager.plugin_api.api.IGlobalResolution

/**
 * Every call reads or writes the single global quality state held in QualityManager.
 */
class GlobalResolutionImpl : IGlobalResolution {
    override fun getNextQuality(): Int {
        return QualityManager.getNextQuality()
    }

    override fun getCurrentQuality(): Int {
        return QualityManager.getCurrentQuality()
    }

    override fun setCurrentNet(net: Int) {
        QualityManager.setCurrentNet(net)
    }
}
