/*
 * Checks overlay permission by requiring both that the base class's test dialog can be shown and
 * that the app-ops mode for system alert windows is allowed, and plugs this check into the base
 * request flow through testOverlay.
 */
package tv.athena.util.permissions.overlay

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Process
import androidx.fragment.app.FragmentActivity

/**
 * @des：判断悬浮窗权限
 */
class AppOpsOverlayRequest(private val activity: FragmentActivity) : BaseOverlayRequest(activity) {

    @TargetApi(VERSION_CODES.KITKAT)
    private fun getAppOpsManager(): AppOpsManager {
        return activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    }

    private fun canDrawOverlays(): Boolean {
        // Below M the app-ops check is skipped and counts as allowed, so only the dialog test
        // decides.
        return Build.VERSION.SDK_INT < VERSION_CODES.M || getAppOpsManager().checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                activity.packageName) == AppOpsManager.MODE_ALLOWED
    }

    override fun testOverlay(): Boolean {
        return tryDisplayDialog(activity) && canDrawOverlays()
    }
}
