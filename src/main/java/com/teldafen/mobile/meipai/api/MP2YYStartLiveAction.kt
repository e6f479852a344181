/*
 * Start-live entry that extends Union2YYStartLiveAction; it takes a Context and the room sid.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context
import com.yy.mobile.baseapi.Union2YYStartLiveAction

interface MP2YYStartLiveAction : Union2YYStartLiveAction{
    /**
     * 开播API
     * @param sid:YY的sid，直播间的标识
     */
    fun gotoStartLiveActivity(context: Context,sid:Long)
}
