/*
 * Provides the SpdtTerminateProtocol; with only an else branch in the flavor switch, each call
 * returns a new TerminateProtocolActual whatever the flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.treasurechest.spdt.SpdtTerminateProtocol
import com.yy.mobile.ui.treasurechest.spdt.TerminateProtocolActual

@SpdtIndex(clsName = "com.yy.mobile.ui.treasurechest.spdt.SpdtTerminateProtocol")
class SpdtTerminateProtocolFactory : SpdtFactory<SpdtTerminateProtocol?> {

  override fun create(): SpdtTerminateProtocol? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> TerminateProtocolActual()
    }
  }
}
