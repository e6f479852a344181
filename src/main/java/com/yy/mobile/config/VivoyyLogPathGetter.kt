package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor
import com.teldafen.mobile.spdt.annotation.Yym193Flavor

/**
 * App log file directory name.
 *  Used if your channel flavor is one of
 *  [Yym193AltFlavor], [Yym193Flavor]
 */
@SpdtActual(flavors = [Yym193AltFlavor::class, Yym193Flavor::class])
class VivoyyLogPathGetter : LogPathGetter {

    /**
     * Both Yym193 flavors resolve to this getter, so giving them separate directory names needs a
     * second getter class.
     */
    override fun getLogPath(): String {
        return "vivoyy"
    }

}
