/*
 * Answers PermissionCore's runtime-permission checks through AndPermission, calling exactly one of
 * the two given callbacks for each request.
 */
package com.teldafen.mobile.heytap.core

import android.content.Context
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.permission.PermissionCore

@DartsRegister(dependent = PermissionCore::class)
@Suppress("unused")
class PermissionChecker2 : PermissionCore {
    override fun checkPermission(context: Context, permissions: List<String>, onPass: () -> Unit, onFail: () -> Unit) {
        // The list becomes an array for AndPermission; a grant runs onPass and a denial runs
        // onFail.
        AndPermission.with(context).runtime()
            .permission(permissions.toTypedArray())
            .onGranted(Action {
                onPass()
            })
            .onDenied(Action {
                onFail()
            })
            .start()
    }
}
