package com.teldafen.mobile.meipai.api

/**
 * 暂停/启动音乐相关的接口
 **/
interface MP2YYAudioAction {
    /**
     * 暂停音乐播放
     */
    fun stopAudio()

    /**
     * 启动音乐播放
     */
    fun resumeAudio()
}
