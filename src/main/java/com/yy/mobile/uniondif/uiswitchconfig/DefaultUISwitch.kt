/*
 * Implements UISwitch with the share and rotation switches both fixed on; each getter returns its
 * constant true field.
 */
package com.yy.mobile.uniondif.uiswitchconfig

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultUISwitch : UISwitch {
  private val shareShow = true
  private val rotationShow = true
  override fun isShareShow() = shareShow
  override fun isRotationShow() = rotationShow
}
