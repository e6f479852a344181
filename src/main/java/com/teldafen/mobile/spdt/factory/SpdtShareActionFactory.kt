/*
 * Returns the SpdtShareAction for the current flavor, MeipaiShareAction for one flavor class and
 * DefaultShareAction otherwise, creating a new object each time create() runs.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.utils.share.DefaultShareAction
import com.yy.mobile.ui.utils.share.MeipaiShareAction
import com.yy.mobile.ui.utils.share.SpdtShareAction

/**
 * The clsName string spells out the fully qualified name of SpdtShareAction, the type this factory
 * produces.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.utils.share.SpdtShareAction")
class SpdtShareActionFactory : SpdtFactory<SpdtShareAction?> {

  override fun create(): SpdtShareAction? {
    return when (ServiceLocator.currentFlavor()::class) {
      // Exact-class match: only Flavor170 gets MeipaiShareAction; subclasses and all other
      // flavors get DefaultShareAction.
      Flavor170::class -> MeipaiShareAction()

      else -> DefaultShareAction()
    }
  }
}
