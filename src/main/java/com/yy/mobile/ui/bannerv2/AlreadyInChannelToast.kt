package com.yy.mobile.ui.bannerv2

import tv.athena.util.toast.ToastUtil

// Tells the user they are already in the live room
internal object AlreadyInChannelToast : Runnable {
    /**
     * Posted to the main thread when a banner for the joined channel is tapped.
     */
    override fun run() {
        ToastUtil.showToast("你已在直播间内")
    }
}
