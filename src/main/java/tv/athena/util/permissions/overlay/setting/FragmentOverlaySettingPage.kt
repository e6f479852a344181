/*
 * Opens a settings screen for overlay permission, launched for a result from the given fragment so
 * that the result reaches that fragment. start tries the launchers in order and stops at the first
 * one that starts without throwing. It returns false only when every launcher fails. Each launcher
 * targets this app by the package name read from the fragment's context.
 */
package tv.athena.util.permissions.overlay.setting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import tv.athena.util.log.Logger2
import tv.athena.util.permissions.callback.OverlaySettingPage
import tv.athena.util.permissions.helper.ManufacturerInfo

/**
 * @des： 上下文的获取是保证对应的 Fragment 对象存在
 */
class FragmentOverlaySettingPage(mFragment: Fragment) : OverlaySettingPage {
    val fragment = mFragment
    /**
     * Read once at construction; the fragment must already be attached, or the !! throws.
     */
    val context: Context = mFragment.context!!
    private val TAG = "permissions_MOverlaySettingPage"

    override fun start(requestCode: Int): Boolean {
        // On Meizu devices the vendor security screen is tried first, then the standard overlay
        // screen, then the app details screen; on other devices only the last two are tried.
        return if (ManufacturerInfo.MANUFACTURER.contains(ManufacturerInfo.MEIZU)) {
            meiZuSetting(requestCode) ||
                    defaultSetting(requestCode) ||
                    appDetailsSetting(requestCode)
        } else {
            defaultSetting(requestCode) ||
                    appDetailsSetting(requestCode)
        }
    }

    /**
     * 魅族特殊处理
     */
    private fun meiZuSetting(requestCode: Int): Boolean {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.putExtra("packageName", context.packageName)
        intent.component = ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            Logger2.e(TAG, "meiZuSetitng", e)
            false
        }
    }

    /**
     * 默认配置页面
     */
    private fun defaultSetting(requestCode: Int): Boolean {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = Uri.fromParts("package", context.packageName, null)
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            Logger2.e(TAG, "defaultSetting", e)
            false
        }
    }

    /**
     * app 设置详情设置页面
     */
    private fun appDetailsSetting(requestCode: Int): Boolean {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Last fallback in start; if this launch also throws, start returns false.
        intent.data = Uri.fromParts("package", context.packageName, null)
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            Logger2.e(TAG, "appDetailsSetting", e)
            false
        }
    }

}
