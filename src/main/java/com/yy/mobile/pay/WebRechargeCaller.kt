/*
 * Under its flavor, opens recharge as a web view at the wallet list URL via the core navigation
 * API.
 */
package com.yy.mobile.pay

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.UriProvider

@SpdtActual(Flavor170::class)
class WebRechargeCaller:RechargeUICaller {
    override fun showRecharge(context: Context) {
        // Throws unless the API is registered and context is an Activity.
        val navigationApi: NavigationUtilApi =
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)!! as NavigationUtilApi
        navigationApi.toJSSupportedWebView(context as Activity?, UriProvider.WalletListUrl)
    }
}
