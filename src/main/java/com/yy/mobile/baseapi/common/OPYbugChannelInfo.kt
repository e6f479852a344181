/*
 * Returns a constant YBug channel key for the flavor Flavor236Op, as its @SpdtActual mark names.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236Op::class)
class OPYbugChannelInfo : YBugChannelInfo {
    override fun yBugChannelKey(): String = "YOUR_YBUG_OP_KEY"
}
