/*
 * Pauses and resumes live audio while the user is in a channel. It mutes or unmutes the media
 * engine's live audio and switches the media core's voice off or on.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYLiveAudioAction
import com.yy.mobile.sdkwrapper.yylive.media.MediaEngine
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState

class OP2YYLiveAudioActionImpl : OP2YYLiveAudioAction {
    override fun pauseAudio() {
        MLog.info(TAG, "pauseAudio")

        // Outside a channel the call does nothing apart from logging.
        if (isWatching()) {
            MLog.info(TAG, "pauseAudio, isWatching")
            MediaEngine.MediaEngineHolder.get().vodMuteLiveAudio(true)
            CoreManagerBase.getMediaCore().switchVoice(false)
        }
    }

    override fun resumeAudio() {
        MLog.info(TAG, "resumeAudio")

        if (isWatching()) {
            MLog.info(TAG, "resumeAudio, isWatching")
            MediaEngine.MediaEngineHolder.get().vodMuteLiveAudio(false)
            CoreManagerBase.getMediaCore().switchVoice(true)
        }
    }

    /**
     * True only when a channel link core exists and its state is not No_Channel; a null core
     * counts as not watching.
     */
    private fun isWatching(): Boolean {
        val channelLinkCore = CoreManagerBase.getChannelLinkCore()
        val channelState = channelLinkCore?.getChannelState()
        val ret = channelLinkCore != null && channelState != ChannelState.No_Channel
        MLog.info(TAG, "isInChannel: $ret")
        return ret
    }

    companion object {
        const val TAG = "OP2YYLiveAudioActionImpl"
    }
}
