/*
 * Lifecycle and slide callbacks that SmallVideoPlayerFragment forwards to it.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import com.yy.mobile.widget.SlideListener

interface SmallVideoPlayerPresenter : SlideListener {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
