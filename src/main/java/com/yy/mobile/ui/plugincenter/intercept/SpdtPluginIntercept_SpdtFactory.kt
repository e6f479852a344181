/*
 * Creates a SpdtPluginIntercept by asking each factory in the list in turn. It returns the first
 * non-null instance, or null when every factory yields null. The list holds a single
 * SpdtPluginInterceptFactory, so the result is whatever that factory creates.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtPluginInterceptFactory

@SpdtKeep
class SpdtPluginIntercept_SpdtFactory : SpdtFactory<SpdtPluginIntercept> {
    override fun create(): SpdtPluginIntercept? {
        val spdtFactories = listOf(SpdtPluginInterceptFactory())
        for (factory in spdtFactories) {
            val impl = factory.create()
            if (impl != null) {
                return impl
            }
        }
        return null
    }
}
