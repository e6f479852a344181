package com.yy.mobile.liveapi.necklace

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Where the necklace loads its bead configs (BeadsConfig list) from; each flavor gives its URL.
 */
@SpdtExpect
interface SpdtBeadsConfig {

    fun getConfigUrl(): String
}
