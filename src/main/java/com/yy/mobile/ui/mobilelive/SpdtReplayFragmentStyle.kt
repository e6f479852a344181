package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: the drawable of the replay screen's seek bar.
 */
@SpdtExpect
interface SpdtReplayFragmentStyle {
    fun getSeekBarBackground(): Int
}
