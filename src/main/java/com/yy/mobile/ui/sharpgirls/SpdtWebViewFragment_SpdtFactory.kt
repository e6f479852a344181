/*
 * Builds the SpdtWebViewFragment by asking WebViewFragmentFactory first and
 * SpdtWebViewFragmentFactory second. The first non-null result wins, and null is returned when
 * both give null.
 */
package com.yy.mobile.ui.sharpgirls

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtWebViewFragmentFactory
import com.teldafen.mobile.spdt.factory.WebViewFragmentFactory

@SpdtKeep
class SpdtWebViewFragment_SpdtFactory : SpdtFactory<SpdtWebViewFragment> {
    override fun create(): SpdtWebViewFragment? {
        for (factory in listOf(WebViewFragmentFactory(), SpdtWebViewFragmentFactory())) {
            // The cast throws if a factory returns an object that is not a SpdtWebViewFragment.
            factory.create()?.let { return it as SpdtWebViewFragment }
        }
        return null
    }
}
