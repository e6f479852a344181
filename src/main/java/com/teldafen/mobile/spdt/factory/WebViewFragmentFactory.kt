package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.heytap.spdt.ThemedWebViewFragment
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment

/**
 * The flavour's own web page look: Flavor236Op gets ThemedWebViewFragment, every other flavour
 * null, so that SpdtWebViewFragmentFactory's classic one is taken.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment")
class WebViewFragmentFactory : SpdtFactory<SpdtWebViewFragment> {
    override fun create(): SpdtWebViewFragment? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return ThemedWebViewFragment()
        }
        return null
    }
}
