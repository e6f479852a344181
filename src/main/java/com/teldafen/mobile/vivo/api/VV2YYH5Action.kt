/*
 * Opens H5 pages from an Activity and supplies the staff service URL.
 */
package com.teldafen.mobile.vivo.api

import android.app.Activity

interface VV2YYH5Action {
    fun openH5Page(context: Activity, url: String)
    fun getStaffServiceUrl(): String
}
