package tv.athena.util.permissions.checker

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

/**
 * The runtime-permission check: granted to the app, and from API 23 also allowed by its app-op
 * where the permission has one.
 */
class StandardChecker : PermissionChecker2 {
    override fun hasPermission(context: Context, permission: String): Boolean {
        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val op = AppOpsManager.permissionToOp(permission) ?: return true
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return true
        return appOps.checkOpNoThrow(op, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    }
}
