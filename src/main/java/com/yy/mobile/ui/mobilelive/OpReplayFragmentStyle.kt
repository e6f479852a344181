/*
 * The replay style picked for the Flavor236Op flavor through its SpdtActual argument, which
 * supplies its own progress drawable for the seek bar background.
 */
package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual(Flavor236Op::class)
class OpReplayFragmentStyle : SpdtReplayFragmentStyle {
    override fun getSeekBarBackground(): Int = R.drawable.mn_video_progress_op
}
