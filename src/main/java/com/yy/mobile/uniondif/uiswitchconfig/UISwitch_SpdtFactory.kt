/*
 * Builds a UISwitch by asking each creator in a fixed list, in order, and returning the first
 * non-null instance; if every creator returns null, create returns null.
 */
package com.yy.mobile.uniondif.uiswitchconfig

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.UISwitchCreator

@SpdtKeep
class UISwitch_SpdtFactory : SpdtFactory<UISwitch> {

  override fun create(): UISwitch? {
    val subCreators = listOf(
        UISwitchCreator()
    )
    for (creator in subCreators) {
      val instance = creator.create()
      if (instance != null) {
        return instance
      }
    }
    return null
  }

}
