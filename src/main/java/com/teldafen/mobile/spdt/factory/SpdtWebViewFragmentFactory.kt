/*
 * Creates the SpdtWebViewFragment, which is a ClassicsWebViewFragment for every flavor because the
 * flavor switch contains only an else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.sharpgirls.ClassicsWebViewFragment
import com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment

@SpdtIndex(clsName = "com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment")
class SpdtWebViewFragmentFactory : SpdtFactory<SpdtWebViewFragment?> {

  override fun create(): SpdtWebViewFragment? {
    // A new fragment is built on every call.
    return when (ServiceLocator.currentFlavor()::class) {
      else -> ClassicsWebViewFragment()
    }
  }
}
