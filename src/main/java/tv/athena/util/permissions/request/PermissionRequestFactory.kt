/*
 * Picks the request by API level: from M the runtime request, which can prompt the user; below M
 * the plain check, which only reports the current state.
 */
package tv.athena.util.permissions.request

import android.os.Build
import androidx.fragment.app.FragmentActivity

/**
 * @des：PermissionRequest 的工厂
 */
object PermissionRequestFactory {
    fun createRequestFactory(activity: FragmentActivity, mPermissions: Array<String>): PermissionRequest<List<String>> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RuntimePermissionRequest(activity, mPermissions)
        } else {
            NormalPermissionRequest(activity, mPermissions)
        }
    }
}
