/*
 * Chooses how crash uploads report their version by the current flavor's class, with
 * DefaultLocalNameVersion as the fallback for unlisted flavors.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.crash.CrashSdk

@SpdtIndex(
    clsName = "com.yy.mobile.crash.CrashSdk.CrashUploadVersion"
)
class CrashUploadVersionCreator : SpdtFactory<CrashSdk.CrashUploadVersion> {
    override fun create():CrashSdk.CrashUploadVersion? {
        // Flavor193VvAlt gets FixedVersion and Flavor170Mp gets LocalNameVersion. Because of the
        // else branch, this factory never returns null.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor193VvAlt::class -> CrashSdk.FixedVersion()
            Flavor170Mp::class -> CrashSdk.LocalNameVersion()
            else -> CrashSdk.DefaultLocalNameVersion()
        }
    }
}
