/*
 * Indexed by the SpdtWebViewFragment class name, this factory matches the current flavor's exact
 * class. Flavor236Op gets a new ThemedWebViewFragment on each call, and other flavors get null, so
 * nothing is cached.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.ThemedWebViewFragment
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment

@SpdtIndex(clsName = "com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment")
class WebViewFragmentFactory : SpdtFactory<SpdtWebViewFragment> {
    override fun create(): SpdtWebViewFragment? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return ThemedWebViewFragment()
        }
        return null
    }
}
