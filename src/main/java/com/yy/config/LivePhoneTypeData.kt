package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "mobyy-business", name = "livePhoneType")
class LivePhoneTypeData {

    /** 1 in the pushed "isOpen" value turns it on; any other value turns it off. */
    var isOpen: Boolean = false

    @BssValue(key = "isOpen", property = "livePhoneType")
    fun parser(isOpen: Int) {
        this.isOpen = isOpen == 1
    }
}
