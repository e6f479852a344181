package tv.athena.util.permissions.callback

/**
 * Told when the user comes back from a settings page that was opened for a permission.
 */
interface OverlayPermissionCallback {
    fun onFromSettingReturn()
}
