/*
 * Builds a SpdtDeviceInfo by asking each creator in a fixed list, in order, and returning the
 * first non-null result; if every creator returns null, create returns null.
 */
package com.yy.mobile.util

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtDeviceInfoCreator

@SpdtKeep
class SpdtDeviceInfo_SpdtFactory : SpdtFactory<SpdtDeviceInfo> {

  override fun create(): SpdtDeviceInfo? {
    val subCreators = listOf(
        SpdtDeviceInfoCreator()
    )
    for (creator in subCreators) {
      val info = creator.create()
      if (info != null) {
        return info
      }
    }
    return null
  }

}
