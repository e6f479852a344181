package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236

/**
 * For Flavor236, every process gets full initialization, not just the host.
 */
@SpdtActual(Flavor236::class)
class EnabledInitProcess : SpdtInitProcess {
    override fun canInitInOtherProcess(): Boolean = true
}
