package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * App log file directory name.
 *  Default getter, used when the channel flavor matches none of the flavor-specific getters.
 *
 */
@SpdtActual()
class TeldafenLogPathGetter : LogPathGetter {

    /**
     * A bare directory name, not a full path; used when no flavor matches.
     */
    override fun getLogPath(): String {
        return "teldafen"
    }

}
