/*
 * Implements SpdtHiidoInitOption by delegating to the HiidoSDK singleton: one call initializes it
 * with a context, and the other sets its host-app option to NONE.
 */
package com.yy.mobile.hiido

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode

@SpdtActual
class HiidoInitActual : SpdtHiidoInitOption {
    override fun initSdk(context: Context) {
        HiidoSDK.instance().initialize(context)
    }

    override fun configureInsideMode() {
        HiidoSDK.instance().getOptions().setHostApp(InsideMode.HostApp.NONE)
    }
}
