/*
 * Holds an integer bound from the oppo_light_left_margin config property through parse; left stays
 * 0 until parse is called.
 */
package com.teldafen.mobile.heytap.barrage.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "oppo-union", name = "OpLightTestDataConfig")
class LightTestData {

    var left: Int = 0

    @BssValue(key = "left", property = "oppo_light_left_margin")
    fun parse(config: Int) {
        left = config
    }

    override fun toString(): String {
        return "LightTestData{" +
                "left=" + left +
                '}'
    }
}
