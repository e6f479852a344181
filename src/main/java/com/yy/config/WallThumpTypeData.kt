package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.garvato.core.CoreFactory
import com.garvato.core.gift.GiftCore

@BssConfig(bssCode = "mobyy-business", name = "wallThumpType")
class WallThumpTypeData {

    /** 1 in the pushed "isOpen" value turns it on; any other value turns it off. */
    var isOpen: Boolean = false

    @BssValue(key = "isOpen", property = "wallThumpType")
    fun parser(isOpen: Int) {
        this.isOpen = isOpen == 1
        // GiftCore sends its wall-thump query only once this has let it.
        CoreFactory.getCore(GiftCore::class.java)?.canQueryWallThumpProtocol(this.isOpen)
    }
}
