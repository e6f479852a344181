/*
 * Holds the switch value bound by the config annotations: parse receives the oppo_danmu_switch
 * property under key open and stores it in isOpen, which is false until then.
 */
package com.teldafen.mobile.heytap.barrage.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * 弹幕开关
 */
@BssConfig(bssCode = "oppo-union", name = "OPDanmuConfig")
class DanmuSwitchData {
    var isOpen: Boolean = false

    @BssValue(key = "open", property = "oppo_danmu_switch")
    fun parse(config: Boolean) {
        isOpen = config
    }

    override fun toString(): String {
        return "DanmuSwitchData{" +
                "isOpen=" + isOpen +
                '}'
    }
}
