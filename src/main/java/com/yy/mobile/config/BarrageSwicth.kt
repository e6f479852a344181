/*
 * Holds one integer value bound under config name HomeBarrageSwicth.
 */
package com.yy.mobile.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(name = "HomeBarrageSwicth", rH = "mobyy-base")
class BarrageSwicth {
    /**
     * Stays 0 unless something assigns it; toString reports it as open.
     */
    @BssValue(key = "switch", rI = "hp_barrage_switch")
    var open : Int = 0

    override fun toString(): String {
        return "BarrageSwicth(open=$open)"
    }

}
