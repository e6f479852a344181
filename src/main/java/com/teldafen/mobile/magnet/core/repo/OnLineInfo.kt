/*
 * Wraps the list of online entries that requestOnLineLoginInfo emits for a uid.
 */
package com.teldafen.mobile.magnet.core.repo

data class OnLineInfo(
    val onLineItems: List<OnlineItem>
)
