/*
 * Supplies the concrete init option: initSdk registers the SDK's activity lifecycle monitor with
 * the given context, and configureInsideMode sets the SDK host app to NONE.
 */
package com.yy.mobile.hiido

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode

@SpdtActual
class HiidoInitOptionActual : SpdtHiidoInitOption {
    override fun initSdk(context: Context) {
        HiidoSDK.instance().registerActivityLifecycleMonitor(context)
    }


    override fun configureInsideMode() {
        HiidoSDK.instance().options.setHostApp(InsideMode.HostApp.NONE)
    }

}
