/*
 * Builds a dialog style by asking each candidate factory in turn and returning the first non-null
 * one. The list holds a single SpdtDialogStyleFactory, so the result is whatever it yields, or
 * null.
 */
package com.yy.live.helper

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtDialogStyleFactory

@SpdtKeep
class SpdtDialogStyle_SpdtFactory:SpdtFactory<SpdtDialogStyle> {
    override fun create(): SpdtDialogStyle? {
        // the first factory that yields a style wins
        for (factory in listOf(SpdtDialogStyleFactory())) {
            val style = factory.create()
            if (style != null) {
                return style
            }
        }
        return null
    }
}
