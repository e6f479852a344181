/*
 * Supplies the YiqiboPluginIntercept as a new YiqiboPluginInterceptImpl on each call, for any
 * flavor, since the flavor switch has only its else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.plugincenter.intercept.YiqiboPluginIntercept
import com.yy.mobile.ui.plugincenter.intercept.YiqiboPluginInterceptImpl

/**
 * The clsName string matches the fully qualified name of YiqiboPluginIntercept, the type create()
 * returns.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.plugincenter.intercept.YiqiboPluginIntercept")
class YiqiboPluginInterceptFactory : SpdtFactory<YiqiboPluginIntercept?> {

  override fun create(): YiqiboPluginIntercept? {
    return when (ServiceLocator.currentFlavor()::class) {
      else -> YiqiboPluginInterceptImpl()
    }
  }
}
