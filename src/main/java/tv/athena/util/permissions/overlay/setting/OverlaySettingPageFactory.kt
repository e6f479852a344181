/*
 * Chooses how to open the overlay settings by API level: from M the fragment-based settings page,
 * below M the legacy page, both built from the same permission fragment.
 */
package tv.athena.util.permissions.overlay.setting

import android.os.Build
import androidx.fragment.app.Fragment
import tv.athena.util.permissions.callback.OverlaySettingPage

/**
 * @des：提供悬浮窗权限设置页的 启动方法
 */
object OverlaySettingPageFactory {
    fun createOverlaySettingPage(permissionFragment: Fragment): OverlaySettingPage {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FragmentOverlaySettingPage(permissionFragment)
        } else {
            LegacyOverlaySettingPage(permissionFragment)
        }
    }
}
