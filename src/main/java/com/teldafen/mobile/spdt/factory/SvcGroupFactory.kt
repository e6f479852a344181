/*
 * Supplies SpdtSvcGroup for every flavor as a new SvcGroupActual on each call, so create() never
 * returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup
import com.yy.mobile.ui.treasurechest.spdt.SvcGroupActual

@SpdtIndex(
        clsName = "com.yy.mobile.ui.treasurechest.spdt.SpdtSvcGroup"
)
class SvcGroupFactory : SpdtFactory<SpdtSvcGroup> {

    override fun create(): SpdtSvcGroup? {
        // No branch tests the flavor class, so all flavors, known or not, get SvcGroupActual.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return SvcGroupActual()
        }
    }
}
