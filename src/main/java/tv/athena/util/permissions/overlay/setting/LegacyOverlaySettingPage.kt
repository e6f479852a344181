/*
 * Opens the app's details page in the system settings from the given fragment, for a result under
 * requestCode, and tells whether the page was started.
 */
package tv.athena.util.permissions.overlay.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import tv.athena.util.log.Logger2
import tv.athena.util.permissions.callback.OverlaySettingPage

/**
 * Before API 23 there is no overlay settings page: the app's details page is opened instead.
 */
class LegacyOverlaySettingPage(private val fragment: Fragment) : OverlaySettingPage {
    private val TAG = "permissions_LOverlaySettingPage"

    override fun start(requestCode: Int): Boolean {
        // A fragment that is not attached has no context, so nothing is opened and false is
        // returned.
        val context = fragment.context ?: return false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI naming this app, so the settings show this app's own details page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Any exception from starting the activity is logged under TAG with the "start" message
        // and becomes false, instead of reaching the caller.
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            Logger2.e(TAG, "start", e)
            false
        }
    }
}
