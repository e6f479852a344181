/*
 * Marked @SpdtActual with no flavor, this implementation answers false, so PrimaryInitializer
 * gives non-host processes logger setup only.
 */
package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DisabledInitProcess : SpdtInitProcess {
    override fun canInitInOtherProcess(): Boolean = false
}
