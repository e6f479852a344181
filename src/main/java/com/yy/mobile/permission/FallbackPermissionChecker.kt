/*
 * Supplies a fallback PermissionChecker that logs an error naming the requested permissions, then
 * reports success.
 */
package com.yy.mobile.permission

import android.content.Context
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog

@DartsRegister(dependent = PermissionChecker::class)
open class FallbackPermissionChecker : PermissionChecker {

    override fun checkPermission(
        context: Context,
        permissions: List<String>,
        onPass: () -> Unit,
        onFail: () -> Unit
    ) {
        MLog.error("AndroidPermission", "No implement found for AndroidPermission. request: $permissions")
        // Calls onPass without checking anything, so callers proceed as if granted; onFail is
        // unused here.
        onPass()
    }
}
