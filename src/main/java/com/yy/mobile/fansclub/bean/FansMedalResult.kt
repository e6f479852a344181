/*
 * Result wrapper holding mixed ViewTypeProvider rows, tip strings and an end marker.
 */
package com.yy.mobile.fansclub.bean

import com.yy.mobile.fansclub.common.ViewTypeProvider
import com.yy.mobile.yyprotocol.core.Uint32

class FansMedalResult {

    /**
     * Starts as Uint32(1), not zero, until it is set.
     */
    var end: Uint32 = Uint32(1)

    var medalsData: MutableList<ViewTypeProvider> = mutableListOf()

    var tips: MutableList<String> = mutableListOf()

    companion object {
        const val NONE: Int = 0
    }
}
