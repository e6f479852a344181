package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139

/**
 * App log file directory name.
 *  Used if your channel flavor is [Flavor139].
 *
 */
@SpdtActual(Flavor139::class)
class MiyyLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, chosen only for Flavor139 builds.
     */
    override fun getLogPath(): String {
        return "miyy"
    }

}
