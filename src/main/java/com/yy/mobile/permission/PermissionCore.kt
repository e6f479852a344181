/*
 * Permission-check contract that reports results through onPass or onFail callbacks, both
 * defaulting to no-ops.
 */
package com.yy.mobile.permission

import android.content.Context

/**
 * 为基础库提供检测权限的能力
 **/
interface PermissionCore {
    fun checkPermission(context: Context, permissions: List<String>, onPass: () -> Unit = {}, onFail: () -> Unit = {})
}
