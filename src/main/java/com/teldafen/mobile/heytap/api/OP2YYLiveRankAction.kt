/*
 * Contract for opening a live rank screen of a chosen type.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context

interface OP2YYLiveRankAction {


    /**
     * type is "week" when the caller omits it.
     */
    fun gotoLiveRank(context: Context, type: String = "week")

}
