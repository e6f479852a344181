package com.yy.mobile.uniondif.uiswitchconfig

import com.teldafen.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface UISwitch {
  fun isShareShow(): Boolean
  fun isRotationShow(): Boolean
}
