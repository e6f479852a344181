/*
 * Implements PermissionChecker with an AndPermission runtime request. The permission list is
 * converted to an array, and the outcome calls onPass when granted or onFail when denied.
 */
package com.teldafen.mobile.heytap.core

import android.content.Context
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.permission.PermissionChecker

@DartsRegister(dependent = PermissionChecker::class)
class PermissionCheckerImpl: PermissionChecker {
    override fun checkPermission(
        context: Context,
        permissions: List<String>,
        onPass: () -> Unit,
        onFail: () -> Unit
    ) {
        // The granted or denied list handed to each Action is ignored; only the matching callback
        // runs.
        AndPermission.with(context).runtime().permission(permissions.toTypedArray()).onGranted(object : Action<List<String>>  {
            override fun onAction(data: List<String>) {
                onPass.invoke()
            }
        }).onDenied(object : Action<List<String>> {
            override fun onAction(data: List<String>) {
                onFail.invoke()
            }
        }).start()
    }
}
