/*
 * Creates the SpdtCustomServiceAppId by asking each listed factory in order and returning the
 * first non-null result; with only CustomServiceAppIdFactory listed, its create() result passes
 * through unchanged, and null is returned if it gives null.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.CustomServiceAppIdFactory

@SpdtKeep
public class SpdtCustomServiceAppId_SpdtFactory :
    SpdtFactory<SpdtCustomServiceAppId> {
  override fun create(): SpdtCustomServiceAppId? =
      listOf(CustomServiceAppIdFactory()).firstNotNullOfOrNull { it.create() }
}
