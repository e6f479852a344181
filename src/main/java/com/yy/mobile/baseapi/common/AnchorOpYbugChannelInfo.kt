/*
 * Returns a constant YBug channel key. The @SpdtActual mark ties this class to Flavor245Op.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor245Op::class)
class AnchorOpYbugChannelInfo : YBugChannelInfo {
    override fun yBugChannelKey(): String = "YOUR_YBUG_ANCHOR_OP_KEY"
}
