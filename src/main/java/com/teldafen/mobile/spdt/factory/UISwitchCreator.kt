/*
 * Provides the UISwitch; with only an else branch, each call returns a new DefaultUISwitch for
 * every flavor and never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.uniondif.uiswitchconfig.DefaultUISwitch
import com.yy.mobile.uniondif.uiswitchconfig.UISwitch

@SpdtIndex(
    clsName = "com.yy.mobile.uniondif.uiswitchconfig.UISwitch"
)
class UISwitchCreator : SpdtFactory<UISwitch> {
    override fun create():UISwitch? {
        return when (ServiceLocator.currentFlavor()::class) {
            else -> DefaultUISwitch()
        }
    }
}
