/*
 * Builds a SpdtComponentController by asking ComponentControllerFactory and then
 * SpdtComponentControllerCreator, returning the first non-null result. The return inside let exits
 * create, so the second is asked only when the first yields null, and null comes back if both do.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ComponentControllerFactory
import com.teldafen.mobile.spdt.factory.SpdtComponentControllerCreator

@SpdtKeep
class SpdtComponentController_SpdtFactory: SpdtFactory<SpdtComponentController> {

    override fun create(): SpdtComponentController? {
        val factories: List<SpdtFactory<SpdtComponentController>> = listOf(
                ComponentControllerFactory(),
                SpdtComponentControllerCreator()
        )
        factories.forEach {
            it.create()?.let { result -> return result }
        }
        return null
    }
}
