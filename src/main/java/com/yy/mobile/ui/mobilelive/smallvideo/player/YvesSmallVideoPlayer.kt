/*
 * Player that keeps its message handler attached to the media video only during playback. initData
 * detaches it, and playUrl attaches it before starting. stopPlayer detaches it and releases the
 * stream after the base stop, then returns the base result.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.content.Context
import android.util.AttributeSet
import com.yy.mobile.sdkwrapper.player.vod.BaseSmallVideoPlayer
import com.yy.mobile.sdkwrapper.player.vod.VideoPlayer2

open class YvesSmallVideoPlayer : BaseSmallVideoPlayer {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, styleDef: Int): super(context, attrs, styleDef)

    override fun initData() {
        super.initData()
        mIMediaVideo?.removeMsgHandler(mYYHandler)
    }

    override fun playUrl(url: String?) {
        // Added before starting, so messages from the start of playback reach the handler.
        mIMediaVideo?.addMsgHandler(mYYHandler)
        super.playUrl(url)
    }

    override fun stopPlayer(): VideoPlayer2 {
        val player = super.stopPlayer()
        mIMediaVideo?.removeMsgHandler(mYYHandler)
        releaseStream()
        return player
    }
}
