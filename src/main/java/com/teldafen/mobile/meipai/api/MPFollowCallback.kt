package com.teldafen.mobile.meipai.api

/**
 * mp need to notify yy  when mp follow status changed
 **/
interface MPFollowCallback {
    /**
     * Takes no arguments and only signals that a change happened.
     */
    fun followStatusChange()
}
