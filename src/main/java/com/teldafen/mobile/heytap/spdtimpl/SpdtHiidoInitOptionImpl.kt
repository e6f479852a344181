/*
 * Sets up the Hiido statistics SDK for the Flavor236 and Flavor245 builds through the HiidoSDK
 * singleton.
 */
package com.teldafen.mobile.heytap.spdtimpl

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode
import com.yy.mobile.hiido.SpdtHiidoInitOption

@SpdtActual(flavors = [Flavor236::class, Flavor245::class])
class SpdtHiidoInitOptionImpl : SpdtHiidoInitOption {

    override fun initSdk(context: Context) {
        HiidoSDK.instance().initialize(context);
    }

    override fun configureInsideMode() {
        // Changes the singleton's options object through chained setters, turning off OAID use and
        // setting the host app mode.
        HiidoSDK.instance().getOptions().setUseOaid(false).setHostApp(InsideMode.HostApp.VIVO);
    }


}
