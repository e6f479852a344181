/*
 * Holds one Boolean flag bound under config name NotchConf, key notch.
 */
package com.yy.mobile.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 *描述：  刘海配置
 */
@BssConfig(name = "NotchConf",rH = "mobyy-base")
class NotchConfig{
    /**
     * Type is inferred as Boolean from the false default.
     */
    @BssValue(key = "notch",rI = "hasNotch")
    var data = false

    override fun toString(): String {
        return "NotchConfig(data=$data)"
    }

}
