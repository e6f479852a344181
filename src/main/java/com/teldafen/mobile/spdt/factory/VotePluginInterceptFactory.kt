/*
 * Builds the VotePluginIntercept; every flavor gets a new VotePluginInterceptImpl, since the when
 * over the flavor class has nothing but an else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.plugincenter.intercept.VotePluginIntercept
import com.yy.mobile.ui.plugincenter.intercept.VotePluginInterceptImpl

@SpdtIndex(clsName = "com.yy.mobile.ui.plugincenter.intercept.VotePluginIntercept")
class VotePluginInterceptFactory : SpdtFactory<VotePluginIntercept?> {

  override fun create(): VotePluginIntercept? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> VotePluginInterceptImpl()
    }
  }
}
