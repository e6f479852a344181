package com.yy.mobile.miapi

/**
 * Earning actions the host asks of the live SDK.
 */
interface MI2YYEarningAction {
    /** Shows the gift panel while in a channel. */
    fun showGiftComponent()
}
