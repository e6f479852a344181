/*
 * Builds the SpdtPluginIntercept; the flavor switch holds only an else branch, so every flavor and
 * every call gets a separate new SpdtPluginInterceptImpl.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.plugincenter.intercept.SpdtPluginIntercept
import com.yy.mobile.ui.plugincenter.intercept.SpdtPluginInterceptImpl

@SpdtIndex(clsName = "com.yy.mobile.ui.plugincenter.intercept.SpdtPluginIntercept")
class SpdtPluginInterceptFactory : SpdtFactory<SpdtPluginIntercept?> {

  override fun create(): SpdtPluginIntercept? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> SpdtPluginInterceptImpl()
    }
  }
}
