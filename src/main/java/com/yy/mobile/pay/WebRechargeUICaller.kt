/*
 * Recharge UI tagged for the Flavor170Mp flavor: opens the wallet list page in a
 * JavaScript-capable web view through the navigation API.
 */
package com.yy.mobile.pay

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.UriProvider

@SpdtActual(values = [Flavor170Mp::class])
class WebRechargeUICaller : RechargeUICaller {
    override fun showRecharge(context: Context) {
        val jsSupportedWebView =
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)!!
        // The context must be an Activity and the navigation API must be registered, or this
        // throws.
        jsSupportedWebView.toJSSupportedWebView(context as Activity, UriProvider.WalletListUrl)
    }
}
