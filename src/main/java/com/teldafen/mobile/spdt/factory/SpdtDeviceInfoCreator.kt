/*
 * Chooses the SpdtDeviceInfo variant from the current flavor. Only Flavor236Op gets
 * NoImeiDeviceInfo; every other flavor, including unlisted ones, gets ImeiEnabledDeviceInfo.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.util.ImeiEnabledDeviceInfo
import com.yy.mobile.util.NoImeiDeviceInfo
import com.yy.mobile.util.SpdtDeviceInfo

@SpdtIndex(
    clsName = "com.yy.mobile.util.SpdtDeviceInfo"
)
class SpdtDeviceInfoCreator : SpdtFactory<SpdtDeviceInfo> {
    override fun create():SpdtDeviceInfo? {
        // Since ImeiEnabledDeviceInfo is the fallback, a new flavor gets it unless a branch is
        // added.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> NoImeiDeviceInfo()
            else -> ImeiEnabledDeviceInfo()
        }
    }
}
