/*
 * Checks a list of permissions with onPass and onFail callbacks that default to doing nothing.
 */
package com.teldafen.mobile.vivo.api

import android.content.Context

interface YY2VVPermissionAction {
    /**
     * 权限关联模块选择
     */
    fun checkPermission(context: Context, permissions: MutableList<String>, onPass: () -> Unit = {}, onFail: () -> Unit = {})
}
