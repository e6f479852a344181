/*
 * Creates a YiqiboPluginIntercept by returning the first non-null instance from the listed
 * factories, or null if every factory yields null. The list holds only
 * YiqiboPluginInterceptFactory.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.YiqiboPluginInterceptFactory

@SpdtKeep
class YiqiboPluginIntercept_SpdtFactory : SpdtFactory<YiqiboPluginIntercept> {
    override fun create(): YiqiboPluginIntercept? {
        val spdtFactories = listOf(YiqiboPluginInterceptFactory())
        for (factory in spdtFactories) {
            val impl = factory.create()
            if (impl != null) {
                return impl
            }
        }
        return null
    }
}
