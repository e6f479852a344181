/*
 * The default replay style, which uses the standard video progress drawable as the seek bar
 * background.
 */
package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual
class DefaultReplayFragmentStyle : SpdtReplayFragmentStyle {
    override fun getSeekBarBackground(): Int = R.drawable.mn_video_progress
}
