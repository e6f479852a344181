package com.heytap.baselib.appcompat

import android.content.Context

/**
 * Permission checks for the app's reports. androidPreSMPermissionChecker also reads the
 * permission's app-op, which is how a grant is withdrawn before Android M; androidx's
 * PermissionChecker does both checks.
 */
object PermissionChecker {

    val androidPreSMPermissionChecker = AppOpsPermissionChecker

    object AppOpsPermissionChecker {
        /** PERMISSION_GRANTED, PERMISSION_DENIED or PERMISSION_DENIED_APP_OP. */
        fun checkSelfPermission(context: Context, permission: String): Int =
            androidx.core.content.PermissionChecker.checkSelfPermission(context, permission)
    }
}
