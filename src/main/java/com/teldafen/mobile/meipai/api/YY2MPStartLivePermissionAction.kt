/*
 * Contract that checks start-live permission and reports the outcome to a GetPermissionListener.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface YY2MPStartLivePermissionAction {

    fun checkStartLivePermission(context: Context, permission: GetPermissionListener)

}
