/*
 * Supplies customer-service app id 119 as a constant for builds matched by the Flavor245Op flavor
 * annotation.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(
  values = [Flavor245Op::class],
)
public class CustomServiceAppId119 : SpdtCustomServiceAppId {
  override val customServiceAppId: Int
    get() = 119
}
