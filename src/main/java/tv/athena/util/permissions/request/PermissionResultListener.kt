/*
 * Receives the grant results of a runtime permission request, with one result per permission.
 */
package tv.athena.util.permissions.request

/**
 * permissions 接受类
 */
interface PermissionResultListener {
    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)
}
