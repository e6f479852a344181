/*
 * Declares what a live-video backend gives its callers: a readiness check, the view and callbacks
 * that playback uses, frame rendering with media parameters, encoding of a message into bytes, and
 * teardown through release.
 */
package com.yy.mobile.sdkwrapper.yylive

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler.ViewerEventHandler
import com.yy.mobile.sdkwrapper.yylive.media.MediaParams
import com.yy.mobile.sdkwrapper.yylive.media.ui.MediaView
import com.yy.videoplayer.render.YYRenderFrameBuffer
import com.yy.yylivekit.audience.PlayerCallback
import com.bratevik.facade.Messages.ProtoMessage

interface YyLiveDelegate {

    /**
     * The interface enforces no call order, so implementations decide what the other members do
     * before this returns true.
     */
    fun isReady(): Boolean

    fun getMediaView(): MediaView

    fun getAudienceChannel(): PlayerCallback

    fun renderFrame(buffer: YYRenderFrameBuffer, mediaParams: MediaParams): Boolean

    fun encodeMessage(message: ProtoMessage): ByteArray

    fun getPlayerState(): ViewerEventHandler

    fun release()
}
