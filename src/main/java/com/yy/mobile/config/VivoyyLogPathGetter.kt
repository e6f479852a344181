package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor193

/**
 * App log file directory name.
 *  Used if your channel flavor is one of
 *  [Flavor193Alt], [Flavor193]
 */
@SpdtActual(flavors = [Flavor193Alt::class, Flavor193::class])
class VivoyyLogPathGetter : LogPathGetter {

    /**
     * Both Yym193 flavors resolve to this getter, so giving them separate directory names needs a
     * second getter class.
     */
    override fun getLogPath(): String {
        return "vivoyy"
    }

}
