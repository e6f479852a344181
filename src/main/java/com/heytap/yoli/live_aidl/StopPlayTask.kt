/*
 * A stateless singleton Runnable that stops WindowLive playback when run.
 */
package com.heytap.yoli.live_aidl

import com.heytap.yolilivetab.home_list.view.WindowLive

object StopPlayTask : Runnable {

    override fun run() {
        WindowLive.stopPlay()
    }
}
