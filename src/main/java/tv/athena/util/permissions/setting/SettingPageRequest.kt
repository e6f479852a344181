/*
 * Starts the system details page for this app from a fragment, for a result under requestCode. It
 * returns true only when the start call did not throw.
 */
package tv.athena.util.permissions.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import tv.athena.util.log.Logger2
import tv.athena.util.permissions.callback.OverlaySettingPage

/**
 * Opens the app's details page in the system settings, where the user can grant what was denied.
 */
class SettingPageRequest(private val fragment: Fragment) : OverlaySettingPage {
    private val TAG = "permissions_SettingPageRequest"

    override fun start(requestCode: Int): Boolean {
        // No context means the fragment is detached, so false is returned without trying to start
        // anything.
        val context = fragment.context ?: return false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name selects the page for this app rather
        // than a list of apps.
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Exceptions from startActivityForResult are logged under TAG and turned into false.
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            Logger2.e(TAG, "start", e)
            false
        }
    }
}
