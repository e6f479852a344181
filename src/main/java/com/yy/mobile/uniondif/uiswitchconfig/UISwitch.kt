/*
 * Declares the two boolean UI switches, share and rotation, that each implementation must answer.
 */
package com.yy.mobile.uniondif.uiswitchconfig

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface UISwitch {
  fun isShareShow(): Boolean
  fun isRotationShow(): Boolean
}
