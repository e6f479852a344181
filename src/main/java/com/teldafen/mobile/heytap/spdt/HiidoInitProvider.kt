/*
 * Configures the shared HiidoSDK options instance for the Flavor236Op and Flavor245Op flavors.
 */
package com.teldafen.mobile.heytap.spdt

import android.content.Context
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode
import com.yy.mobile.hiido.SpdtHiidoInitOption

@SpdtActual(values = [Flavor236Op::class, Flavor245Op::class])
class HiidoInitProvider : SpdtHiidoInitOption {

    override fun initSdk(context: Context) {
    }

    override fun configureInsideMode() {
        // Chains setters on the singleton's options, so the settings stay in place for later SDK
        // use. OAID use is turned off and the host app is set to a fixed InsideMode value.
        HiidoSDK.instance().options.setUseOaid(false).setHostApp(InsideMode.HostApp.VIVO)
    }
}
