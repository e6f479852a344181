/*
 * Opens a command page for a URL from an Activity.
 */
package com.teldafen.mobile.vivo.api

import android.app.Activity

interface VV2YYCommandAction {
    fun openCommandPage(context: Activity, url: String)
}
