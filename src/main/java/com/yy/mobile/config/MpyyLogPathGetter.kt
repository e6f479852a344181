package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170

/**
 * App log file directory name.
 *  Used if your channel flavor is [Flavor170].
 *
 */
@SpdtActual(Flavor170::class)
class MpyyLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, chosen only for Flavor170 builds.
     */
    override fun getLogPath(): String {
        return "mpyy"
    }

}
