package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym236Flavor
import com.teldafen.mobile.spdt.annotation.Yym245Flavor

/**
 * App log file directory name.
 *  Used if your channel flavor is one of
 *  [Yym236Flavor], [Yym245Flavor]
 */
@SpdtActual(flavors = [Yym236Flavor::class, Yym245Flavor::class])
class OppoyyLogPathGetter : LogPathGetter {

    /**
     * Both listed flavors resolve to this getter, so their logs share one directory name.
     */
    override fun getLogPath(): String {
        return "oppoyy"
    }

}
