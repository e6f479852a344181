/*
 * Headless fragment that starts runtime permission requests and settings-page launches, then
 * routes each result back to the listener registered for it. Every request takes a new code from
 * the shared counter, and its listener is stored in requestList under that code. The matching
 * result callback looks the code up and invokes the listener only if it has the expected type. It
 * then drops the entry.
 */
package tv.athena.util.permissions.helper

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import tv.athena.util.permissions.overlay.setting.OverlaySettingPageFactory
import tv.athena.util.permissions.request.PermissionResultListener
import tv.athena.util.permissions.callback.OverlayPermissionCallback
import tv.athena.util.permissions.setting.SettingPageRequest

internal class PermissionsFragment : Fragment() {
    // Pending listeners keyed by the request code they were started with
    private var requestList = SparseArray<Any>()

    companion object {
        private var requestCode: Int = 128

        // Hands out a fresh request code on every call
        fun getRequsetCode(): Int {
            return requestCode++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps requestList across configuration changes, so results that
        // arrive after a rotation still find their listener.
        retainInstance = true
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissions(
        permissions: Array<String>,
        permissionRequestListener: PermissionResultListener
    ) {
        val requsetCode = getRequsetCode()
        requestPermissions(permissions, requsetCode)
        // Registering after starting the request works because the outcome comes back later
        // through onRequestPermissionsResult.
        requestList.append(requsetCode, permissionRequestListener)
    }

    fun requestSettingPage(context: Context, settingListener: OverlayPermissionCallback) {
        val settingPageRequest = SettingPageRequest(this)
        val requsetCode = getRequsetCode()
        // The listener is stored only when the page actually starts, so a failed launch leaves no
        // entry behind.
        if (settingPageRequest.start(requsetCode)) {
            requestList.append(requsetCode, settingListener)
        }
    }

    fun requestOverlayPermission(context: Context, settingListener: OverlayPermissionCallback) {
        val settingRequest = OverlaySettingPageFactory.createOverlaySettingPage(this)
        val requsetCode = getRequsetCode()
        if (settingRequest.start(requsetCode)) {
            requestList.append(requsetCode, settingListener)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val obj = requestList.get(requestCode)
        if (obj is PermissionResultListener) {
            // Unknown codes and listeners of another type are skipped, but the entry is removed
            // either way, so each code is dispatched at most once.
            obj.onRequestPermissionsResult(permissions as Array<String>, grantResults)
        }
        requestList.remove(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val obj = requestList.get(requestCode)
        // resultCode and data are ignored; the callback is only told that the user came back from
        // the settings page, whatever they chose there.
        if (obj is OverlayPermissionCallback) {
            obj.onFromSettingReturn()
        }
        requestList.remove(requestCode)
    }
}
