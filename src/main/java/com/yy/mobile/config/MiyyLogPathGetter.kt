package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym139Flavor

/**
 * App log file directory name.
 *  Used if your channel flavor is [Yym139Flavor].
 *
 */
@SpdtActual(Yym139Flavor::class)
class MiyyLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, chosen only for Yym139Flavor builds.
     */
    override fun getLogPath(): String {
        return "miyy"
    }

}
