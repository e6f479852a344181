package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "mobyy-business", name = "teldaFenType")
class TeldaFenTypeData {

    /** 1 in the pushed "isOpen" value turns it on; any other value turns it off. */
    var isOpen: Boolean = false

    @BssValue(key = "isOpen", property = "teldaFenType")
    fun parser(isOpen: Int) {
        this.isOpen = isOpen == 1
    }
}
