/*
 * Returns a constant YBug channel key for Flavor193VvAlt, a different flavor from the one the
 * AnchorOV class uses.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor193VvAlt::class)
class OVYbugChannelInfo : YBugChannelInfo {
    override fun yBugChannelKey(): String = "YOUR_YBUG_OV_KEY"
}
