/*
 * Fallback PermissionCore that grants every request: it logs the requested permissions as an
 * error, then calls onPass and never onFail.
 */
package com.yy.mobile.permission

import android.content.Context
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog

/**
 * 默认实现，打印日志后直接放行。
 **/
@DartsRegister(dependent = PermissionCore::class)
class NoPermissionImpl : PermissionCore {
    override fun checkPermission(context: Context, permissions: List<String>, onPass: () -> Unit, onFail: () -> Unit) {
        MLog.error("AndroidPermission", "No implement found for AndroidPermission. request: $permissions")
        onPass()
    }
}
