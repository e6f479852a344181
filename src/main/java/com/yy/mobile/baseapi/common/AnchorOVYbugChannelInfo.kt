/*
 * Returns a constant YBug channel key. The @SpdtActual mark ties this class to Flavor193Vv.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor193Vv::class)
class AnchorOVYbugChannelInfo : YBugChannelInfo {
    override fun yBugChannelKey(): String = "YOUR_YBUG_ANCHOR_OV_KEY"
}
