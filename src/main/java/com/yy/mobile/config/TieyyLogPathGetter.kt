package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym141Flavor

/**
 * App log file directory name.
 *  Used if your channel flavor is [Yym141Flavor].
 *
 */
@SpdtActual(Yym141Flavor::class)
class TieyyLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, chosen only for Yym141Flavor builds.
     */
    override fun getLogPath(): String {
        return "tieyy"
    }

}
