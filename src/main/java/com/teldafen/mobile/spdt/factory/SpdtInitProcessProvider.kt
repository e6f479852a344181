/*
 * Chooses the SpdtInitProcess by flavor: Flavor236Op gets OtherProcessInitProcess and all other
 * flavors get NoOtherProcessInitProcess, so create() always returns an instance.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.opensdk.mobile.host.init.NoOtherProcessInitProcess
import com.teldafen.opensdk.mobile.host.init.OtherProcessInitProcess
import com.teldafen.opensdk.mobile.host.init.SpdtInitProcess

@SpdtIndex(clsName = "com.teldafen.opensdk.mobile.host.init.SpdtInitProcess")
class SpdtInitProcessProvider : SpdtFactory<SpdtInitProcess> {
    override fun create(): SpdtInitProcess? {
        return when(ServiceLocator.currentFlavor()::class) {
            // A flavor class that merely extends Flavor236Op does not match here, because KClass
            // values are compared by equality; it falls through to NoOtherProcessInitProcess.
            Flavor236Op::class -> OtherProcessInitProcess()
            else -> NoOtherProcessInitProcess()
        }
    }
}
