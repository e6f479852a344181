package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym170Flavor

/**
 * App log file directory name.
 *  Used if your channel flavor is [Yym170Flavor].
 *
 */
@SpdtActual(Yym170Flavor::class)
class MpyyLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, chosen only for Yym170Flavor builds.
     */
    override fun getLogPath(): String {
        return "mpyy"
    }

}
