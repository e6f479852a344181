/*
 * Returns a constant YBug channel key for the flavor Flavor170Mp, as its @SpdtActual mark names.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor170Mp::class)
class MPYbugChannelInfo : YBugChannelInfo {
    override fun yBugChannelKey(): String = "YOUR_YBUG_MP_KEY"
}
