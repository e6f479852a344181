/*
 * Argument-free pause and resume hooks for audio live playback.
 */
package com.teldafen.mobile.heytap.api

/**
 * 音频直播
 */
interface OP2YYLiveAudioAction {

    fun pauseAudio()

    fun resumeAudio()
}
