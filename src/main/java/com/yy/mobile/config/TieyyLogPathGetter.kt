package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor141

/**
 * App log file directory name.
 *  Used if your channel flavor is [Flavor141].
 *
 */
@SpdtActual(Flavor141::class)
class TieyyLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, chosen only for Flavor141 builds.
     */
    override fun getLogPath(): String {
        return "tieyy"
    }

}
