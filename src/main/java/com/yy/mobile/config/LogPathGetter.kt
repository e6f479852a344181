package com.yy.mobile.config

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * The name of the app's root directory (logs, config, downloads) for this flavour; obtained
 * through LogPathGetter_SpdtFactory.
 */
@SpdtExpect
interface LogPathGetter {
    fun getLogPath(): String
}
