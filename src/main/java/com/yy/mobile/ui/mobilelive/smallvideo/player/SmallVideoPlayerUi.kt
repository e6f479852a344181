/*
 * Lists the views, the player and the optional host Activity that a small-video player screen
 * exposes to the code driving playback. Both programInfoUI and activity may be null.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.yy.mobile.sdkwrapper.player.vod.BaseSmallVideoPlayer
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.ProgramInfoUI

interface SmallVideoPlayerUi {
    val seekBar: SeekBar
    val descTextView: TextView
    val programInfoUI: ProgramInfoUI?
    val loadingView: View
    val snapshotImageView: ImageView
    val videoPlayer: BaseSmallVideoPlayer
    val activity: Activity?
    val liveStatusBtn: View
}
