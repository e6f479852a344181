package tv.athena.util.permissions.checker

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * The check for systems without runtime permissions: the permission must be declared by the app
 * and granted to its process.
 */
class StrictChecker : PermissionChecker2 {
    override fun hasPermission(context: Context, permission: String): Boolean {
        val declared = try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            info.requestedPermissions?.contains(permission) ?: false
        } catch (e: Exception) {
            false
        }
        return declared && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
    }
}
