/*
 * Supplies customer-service app id 118 for Flavor236Op; the class is open, so a subclass may
 * override the id.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(value = [Flavor236Op::class])
public open class CustomServiceAppId118 : SpdtCustomServiceAppId {
  override val customServiceAppId: Int
    get() = 118
}
