/*
 * Defines a permission check that reports its outcome through onPass or onFail, each defaulting to
 * a no-op.
 */
package com.yy.mobile.permission

import android.content.Context

interface PermissionChecker {

    fun checkPermission(
        context: Context,
        permissions: List<String>,
        onPass: () -> Unit = {},
        onFail: () -> Unit = {}
    )
}
