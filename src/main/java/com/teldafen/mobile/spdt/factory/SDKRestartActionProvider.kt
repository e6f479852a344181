/*
 * Supplies the restart action nested in RestartUnionSDK, chosen by the current flavor's class.
 * Flavor170Mp gets its own action, Flavor193VvAlt and Flavor193Vv share VVYYSDKRestartAction, and
 * any other flavor gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.model.startup.RestartUnionSDK

/**
 * clsName writes the nested type with a dot between RestartUnionSDK and SDKRestartAction, the same
 * form as the type argument below.
 */
@SpdtIndex(clsName = "com.yy.mobile.model.startup.RestartUnionSDK.SDKRestartAction")
class SDKRestartActionProvider : SpdtFactory<RestartUnionSDK.SDKRestartAction> {
    override fun create(): RestartUnionSDK.SDKRestartAction? {
        return when(ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> RestartUnionSDK.MPYYSDKRestartAction()
            Flavor193VvAlt::class -> RestartUnionSDK.VVYYSDKRestartAction()
            Flavor193Vv::class -> RestartUnionSDK.VVYYSDKRestartAction()
            else -> null
        }
    }
}
