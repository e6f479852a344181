/*
 * Supplies customer-service app id 116 as a constant for builds matched by the Flavor193Vv flavor
 * annotation.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(
  values = [Flavor193Vv::class],
)
public class CustomServiceAppId116 : SpdtCustomServiceAppId {
  override val customServiceAppId: Int
    get() = 116
}
