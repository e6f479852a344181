package com.yy.mobile.baseapi.common

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * The bug-report project of the running flavor: YBugWrapper starts YBug with this key.
 */
@SpdtExpect
interface YBugChannelInfo {
    fun yBugChannelKey(): String
}
