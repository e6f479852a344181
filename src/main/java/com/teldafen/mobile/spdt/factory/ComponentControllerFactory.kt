/*
 * Supplies the SpdtComponentController implementation: every flavor gets a new
 * ActualComponentController, so create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.meidabasicvideoview.compat.component.ActualComponentController
import com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController

@SpdtIndex(
        clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController"
)
class ComponentControllerFactory : SpdtFactory<SpdtComponentController> {

    override fun create(): SpdtComponentController? {
        // The flavor's class is read, but no branch tests it. Per-flavor controllers would be
        // added as KClass branches before else, and exact classes only would match.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return ActualComponentController()
        }
    }
}
