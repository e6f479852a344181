package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym236Flavor

/**
 * For Yym236Flavor, every process gets full initialization, not just the host.
 */
@SpdtActual(Yym236Flavor::class)
class EnabledInitProcess : SpdtInitProcess {
    override val isEnabled: Boolean
        get() = true
}
