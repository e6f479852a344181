/*
 * Queries anchor rank info, or shows it in a dialog, from string arguments, reporting through an
 * optional IAnchorRankCallback.
 */
package com.teldafen.mobile.vivo.api

import android.app.Activity
import android.content.Context

interface YY2VVAnchorRankAction {

    fun queryAnchorRankInfo(context: Context, args: Map<String, String>, anchorRankCallback: IAnchorRankCallback?)

    fun showAnchorRankDialog(activity: Activity, args: Map<String, String>, anchorRankCallback: IAnchorRankCallback?)

}
