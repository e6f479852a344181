/*
 * Tells whether the app holds permissions. Each implementation supplies the single-permission
 * check, and the list form builds on it.
 */
package tv.athena.util.permissions.checker

import android.content.Context

/**
 * Tells whether the app holds a permission now.
 */
interface PermissionChecker2 {
    fun hasPermission(context: Context, permission: String): Boolean

    fun hasPermission(context: Context, permissions: List<String>): Boolean {
        // Stops at the first permission that fails. An empty list has nothing to fail, so it
        // holds.
        for (permission in permissions) {
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }
}
