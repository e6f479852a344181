/*
 * Forwards each player SDK callback to the lowercase-named method on playNotify with the same
 * argument; while playNotify is null the callback is dropped.
 */
package com.yy.mobile

class PlayNotifyWrapperImpl : com.yy.mobile.sdkwrapper.yylive.media.ui.PlayNotifyWrapper() {
    override fun OnPlayStart(uid: Long) {
        playNotify?.onPlayStart(uid)
    }

    override fun OnPlayPause(uid: Long) {
        playNotify?.onPlayPause(uid)
    }

    override fun OnPlayEnd() {
        playNotify?.onPlayEnd()
    }

    override fun OnNoFrameCnt(oldFrameCnt: Int) {
        playNotify?.onNoFrameCnt(oldFrameCnt)
    }

    override fun OnPlayResume(uid: Long) {
        playNotify?.onPlayResume(uid)
    }
}
