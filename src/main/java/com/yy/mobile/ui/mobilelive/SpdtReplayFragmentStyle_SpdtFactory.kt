/*
 * Builds an SpdtReplayFragmentStyle by asking each listed factory in order and returning the first
 * non-null instance, or null if none is produced.
 */
package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ReplayFragmentStyleFactory

@SpdtKeep
internal class SpdtReplayFragmentStyle_SpdtFactory : SpdtFactory<SpdtReplayFragmentStyle> {
    override fun create(): SpdtReplayFragmentStyle? {
        // There is a single factory, so whatever ReplayFragmentStyleFactory returns, including
        // null, is the result.
        val factorys = listOf(ReplayFragmentStyleFactory())
        for (factory in factorys) {
            val instance = factory.create()
            if (null != instance) {
                return instance
            }
        }
        return null
    }
}
