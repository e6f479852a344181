/*
 * Supplies the player SDK wrapper with its app-side parts. Most calls go straight through to
 * static video decoder and render functions, and the rest hand out handler objects. The notify
 * wrapper and the audience handler are new objects on each call, while the viewer handler is the
 * shared PlayerSingleton.
 */
package com.yy.mobile

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.DefaultAudienceEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event.ViewerEventHandler
import com.yy.mobile.sdkwrapper.yylive.PlayerDelegate
import com.yy.mobile.sdkwrapper.yylive.media.FrameImage
import com.yy.videoplayer.decoder.H264DecRender
import com.yy.videoplayer.render.YYRenderFrameBuffer
import com.yy.yylivekit.audience.AudienceEventListener
import com.bratevik.message.EventIdMapper

/**
 * 封装工具类
 */
class PlayerWrapperImpl : PlayerDelegate {
    override fun getLimitEndTime(detail: EventIdMapper.ChannelExtraMessage): ByteArray {
        // Returns the channel message's extra bytes unchanged, without parsing them.
        return detail.extraData
    }

    override fun getPlayNotifyWrapper(): com.yy.mobile.sdkwrapper.yylive.media.ui.PlayNotifyWrapper {
        return PlayNotifyWrapperImpl()
    }

    override fun isH264DecRenderAvailable(): Boolean {
        return H264DecRender.IsAvailable()
    }

    override fun getCurrentPictureDataRGB565(
        mRenderFrameBuffer: YYRenderFrameBuffer,
        img: FrameImage
    ): Boolean {
        // The image is first converted to an RGB565 image with no row padding; the result is
        // whatever the frame buffer reports after filling it.
        return mRenderFrameBuffer.GetCurrentPictureDataRGB565(
            FrameImage.convertRGB565ImageWithNoPadding(
                img
            )
        )
    }

    override fun unSetVideoView() {
        com.yy.videoplayer.decoder.VideoDecoderCenterExt.UnSetVideoView()
    }

    override fun getAudienceEventHandler(): AudienceEventListener {
        return AudienceEventListenerImpl()
    }

    override fun getViewerEventHandler(): ViewerEventHandler {
        return PlayerSingleton.getInstance()
    }

    class AudienceEventListenerImpl : DefaultAudienceEventHandler()
}
