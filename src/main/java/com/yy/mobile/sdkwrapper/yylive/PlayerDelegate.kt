/*
 * Declares the player-side hooks that flow management calls into: viewer and audience event
 * handlers, a play-notify wrapper, H.264 decode-render availability, video view removal and frame
 * helpers. Implementations supply every result; the interface itself holds no state and sets no
 * call order.
 */
package com.yy.mobile.sdkwrapper.yylive

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event.ViewerEventHandler
import com.yy.mobile.sdkwrapper.yylive.media.FrameImage
import com.yy.mobile.sdkwrapper.yylive.media.ui.PlayNotifyWrapper
import com.yy.videoplayer.render.YYRenderFrameBuffer
import com.yy.yylivekit.audience.AudienceEventListener
import com.bratevik.message.EventIdMapper.ChannelExtraMessage

/**
 * Player hooks of the AV sdk used by flow management
 */
interface PlayerDelegate {

    fun getViewerEventHandler(): ViewerEventHandler

    fun getAudienceEventHandler(): AudienceEventListener

    fun getPlayNotifyWrapper(): PlayNotifyWrapper

    fun isH264DecRenderAvailable(): Boolean

    fun unSetVideoView()

    fun getCurrentPictureDataRGB565(frameBuffer: YYRenderFrameBuffer, frameImage: FrameImage): Boolean

    fun getLimitEndTime(extraMessage: ChannelExtraMessage): ByteArray
}
