/*
 * Picks the overlay request by API level: from M the app-ops check is added to the dialog test,
 * below M only the dialog test is used.
 */
package tv.athena.util.permissions.overlay

import android.os.Build
import androidx.fragment.app.FragmentActivity
import tv.athena.util.permissions.request.PermissionRequest

/**
 * @des：提供 Request 的工厂类
 */
object OverlayRequestFactory {
    fun createOverlayRequest(activity: FragmentActivity): PermissionRequest<Unit> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsOverlayRequest(activity)
        } else {
            DialogOverlayRequest(activity)
        }
    }
}
