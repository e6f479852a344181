/*
 * Maps five flavors each to its own CustomServiceAppId class, and returns null for every other
 * flavor. Flavor193Vv gets CustomServiceAppId116, Flavor193VvAlt gets CustomServiceAppId115,
 * Flavor245Op gets CustomServiceAppId119, Flavor236Op gets CustomServiceAppId118, and Flavor170Mp
 * gets CustomServiceAppId113.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.utils.dialog.CustomServiceAppId113
import com.yy.mobile.ui.utils.dialog.CustomServiceAppId115
import com.yy.mobile.ui.utils.dialog.CustomServiceAppId116
import com.yy.mobile.ui.utils.dialog.CustomServiceAppId118
import com.yy.mobile.ui.utils.dialog.CustomServiceAppId119
import com.yy.mobile.ui.utils.dialog.SpdtCustomServiceAppId

@SpdtIndex(
        clsName = "com.yy.mobile.ui.utils.dialog.SpdtCustomServiceAppId"
)
class CustomServiceAppIdFactory : SpdtFactory<SpdtCustomServiceAppId> {

    override fun create(): SpdtCustomServiceAppId? {
        // This when has no else, so it is only a statement. A flavor whose exact class matches
        // none of the five branches leaves it without returning.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor193Vv::class -> return CustomServiceAppId116()
            Flavor193VvAlt::class -> return CustomServiceAppId115()
            Flavor245Op::class -> return CustomServiceAppId119()
            Flavor236Op::class -> return CustomServiceAppId118()
            Flavor170Mp::class -> return CustomServiceAppId113()
        }
        // Reached by unlisted flavors and by subclasses of listed ones. Callers of create() then
        // get null instead of an app id object.
        return null
    }
}
