package tv.athena.util.permissions.checker

import android.content.Context

/**
 * Holds only when both the standard and the strict check hold.
 */
class DoubleChecker : PermissionChecker2 {
    private val standardChecker = StandardChecker()
    private val strictChecker = StrictChecker()

    override fun hasPermission(context: Context, permission: String): Boolean {
        return standardChecker.hasPermission(context, permission) && strictChecker.hasPermission(context, permission)
    }
}
