/*
 * Implements YyLiveDelegate by handing each call to the player SDK. Readiness comes from
 * H264DecRender.IsAvailable(), and renderFrame returns whatever the buffer's
 * GetCurrentPictureDataRGB565 reports for the picture data taken from MediaParams. Release unsets
 * the decoder center's video view. The media view and audience channel getters build new
 * nested-class instances, while the player state comes from PlayerFlowManagerHolder.getInstance().
 * PlaybackForwarder relays MediaView playback callbacks to playListener.
 */
package com.yy.mobile

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.AudienceEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler.ViewerEventHandler
import com.yy.mobile.sdkwrapper.yylive.YyLiveDelegate
import com.yy.mobile.sdkwrapper.yylive.media.MediaParams
import com.yy.mobile.sdkwrapper.yylive.media.ui.MediaView
import com.yy.videoplayer.decoder.H264DecRender
import com.yy.videoplayer.decoder.VideoDecoderCenterExt
import com.yy.videoplayer.render.YYRenderFrameBuffer
import com.yy.yylivekit.audience.PlayerCallback
import com.bratevik.facade.Messages.ProtoMessage

class PlayerSdkBridge : YyLiveDelegate {

    override fun encodeMessage(evt: ProtoMessage): ByteArray {
        return evt.limit_end_time
    }

    override fun getMediaView(): MediaView {
        // Each call builds a fresh forwarder; nothing is cached here.
        return PlaybackForwarder()
    }

    override fun isReady(): Boolean {
        return H264DecRender.IsAvailable()
    }

    override fun renderFrame(mRenderFrameBuffer: YYRenderFrameBuffer, img: MediaParams): Boolean {
        return mRenderFrameBuffer.GetCurrentPictureDataRGB565(MediaParams.getPictureData(
                img))
    }

    override fun release() {
        VideoDecoderCenterExt.UnSetVideoView()
    }

    override fun getAudienceChannel(): PlayerCallback {
        // Also a new adapter per call.
        return AudienceAdapter()
    }

    override fun getPlayerState(): ViewerEventHandler {
        return PlayerFlowManagerHolder.getInstance()
    }

    class AudienceAdapter : AudienceEventHandler()

    /**
     * Each callback uses a safe call, so events arriving while playListener is null are dropped
     * instead of throwing.
     */
    class PlaybackForwarder : MediaView() {
        override fun OnPlayStart(nPrevTime: Long) {
            playListener?.onPlayStart(nPrevTime)
        }

        override fun OnPlayResume(nCurrTime: Long) {
            playListener?.onPlayResume(nCurrTime)
        }

        override fun OnPlayPause(nPrevTime: Long) {
            playListener?.onPlayPause(nPrevTime)
        }

        override fun OnPlayEnd() {
            playListener?.onPlayEnd()
        }

        /**
         * OnNoFrameCnt maps to onNoFrameCount, with the count passed through unchanged.
         */
        override fun OnNoFrameCnt(nNoFrameCnt: Int) {
            playListener?.onNoFrameCount(nNoFrameCnt)
        }

    }
}
