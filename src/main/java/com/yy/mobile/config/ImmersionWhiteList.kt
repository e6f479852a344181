/*
 * Holds one Boolean flag bound under config name ImmersionConf, key whiteList, for the immersion
 * white list.
 */
package com.yy.mobile.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 *描述：  沉浸式白名单
 */
@BssConfig(name = "ImmersionConf", rH = "mobyy-base")
class ImmersionWhiteList {
    /**
     * False by default, so the flag is off until assigned.
     */
    @BssValue(key = "whiteList", rI = "immersionWhiteList")
    var data:Boolean = false

    override fun toString(): String {
        return "ImmersionWhiteList(data=$data)"
    }

}
