/*
 * Opens a live room from a URL with a Context, and closes the current live room.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface YY2MPGoToLiveRoom {
    fun jumpToLiveRoom(url:String,context: Context)
    fun closeLiveRoom()
}
