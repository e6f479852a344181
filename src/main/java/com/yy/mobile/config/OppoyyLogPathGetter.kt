package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245

/**
 * App log file directory name.
 *  Used if your channel flavor is one of
 *  [Flavor236], [Flavor245]
 */
@SpdtActual(flavors = [Flavor236::class, Flavor245::class])
class OppoyyLogPathGetter : LogPathGetter {

    /**
     * Both listed flavors resolve to this getter, so their logs share one directory name.
     */
    override fun getLogPath(): String {
        return "oppoyy"
    }

}
