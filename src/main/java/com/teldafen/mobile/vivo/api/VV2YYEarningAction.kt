/*
 * Opens the weekly star ranking page; the Activity may be null.
 */
package com.teldafen.mobile.vivo.api

import android.app.Activity

interface VV2YYEarningAction {
    /**
     * 展示周星榜
     *
     * @param context
     */
    fun gotoWeekStarPage(context: Activity?)
}
