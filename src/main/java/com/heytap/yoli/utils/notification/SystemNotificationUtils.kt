/*
 * Reports and opens this app's notification permission. isSystemNotifyEnabled picks a source by
 * the version code from SystemFeature: below 6 it defers to isNotificationEnabled, otherwise it
 * reads per-package switches from a content provider and requires all three to be on.
 * isNotificationEnabled asks NotificationManager on API 24 and up and otherwise calls
 * AppOpsManager.checkOpNoThrow through reflection. openNotification launches a vendor settings
 * screen and switches to the standard Android app-notification settings only when that launch
 * throws SecurityException.
 */
package com.heytap.yoli.utils.notification

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.SystemFeature
import com.heytap.yoli.R
import java.lang.reflect.InvocationTargetException

object SystemNotificationUtils {
    private var TAG = "SystemNotificationUtils"
    private var CHECK_OP_NO_THROW = "checkOpNoThrow"
    private var OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"
    private val NOTIFICATION_URI = Uri.parse("content://com.oppo.notification_center/powers")

    @JvmStatic
    @SuppressLint("Recycle")
    fun isSystemNotifyEnabled(context: Context): Boolean {
        val coOSVersionCode = SystemFeature.getCoOSVersionCode(context)
        if (coOSVersionCode < 6) {
            return isNotificationEnabled(context)
        }
        var isNotificationOpen = false
        try {
            // Selects the rows whose pkg column equals this app's package name; a null cursor
            // leaves isNotificationOpen false, and use closes the cursor even on the early return
            // below.
            context.contentResolver.query(
                NOTIFICATION_URI,
                null,
                "pkg=?",
                listOf(context.packageName).toTypedArray(),
                null
            )?.use { cursor ->
                if (cursor.count != 1) {
                    // Zero rows and duplicate rows for the package both count as disabled.
                    return false
                }
                cursor.moveToFirst()
                val notifyInApp =
                    cursor.getInt(cursor.getColumnIndex("notification_user"))
                val isLockScreenOpen =
                    cursor.getInt(cursor.getColumnIndex("lockscreen_user"))
                val isBannerOpen =
                    cursor.getInt(cursor.getColumnIndex("banner_user"))
                // Each column must hold exactly 1; for example, values 1, 1, 0 (banner off) give
                // false.
                isNotificationOpen = notifyInApp == 1 && isLockScreenOpen == 1 && isBannerOpen == 1
            }
        } catch (e: Exception) {
            // Any failure in the query or the column reads is logged and reported as disabled
            // rather than thrown.
            CommonLog.e(TAG, "isSystemNotifyEnabled exception:" + e.message)
            return false
        }
        return isNotificationOpen
    }

    /**
     * 打开指定应用对应的通知设置页
     * @param context 上下文
     */
    @JvmStatic
    fun openNotification(context: Context) {
        try {
            val localIntent = Intent()
            // The intent carries the package name, display name and uid so the target screen can
            // show this app.
            localIntent.action = "com.coloros.notificationmanager.app.detail"
            localIntent.addCategory(Intent.CATEGORY_DEFAULT)
            localIntent.putExtra("pkg_name", context.packageName)
            localIntent.putExtra("app_name", context.resources.getString(R.string.app_name))
            localIntent.putExtra("uid", context.applicationInfo.uid)
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(localIntent)
        } catch (e: ActivityNotFoundException) {
            // No fallback screen is tried for this case; the error is only logged.
            CommonLog.e(TAG, "openNotification exception:" + e.message)
            e.printStackTrace()
        } catch (e: SecurityException) {
            // The fallback targets the standard settings action with app_package and app_uid
            // extras; this second startActivity is not wrapped, so its exceptions reach the
            // caller.
            val localIntent = Intent()
            localIntent.action =
                "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("app_package", context.packageName)
            localIntent.putExtra("app_uid", context.applicationInfo.uid)
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(localIntent)
        }
    }

    /**
     * 适配所有机型
     * @param context Context
     * @return Boolean
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        // On API 24 and up the NotificationManager answer is final; a null manager drops through
        // to the reflection path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (manager != null) {
                return manager.areNotificationsEnabled()
            }
        }
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val info: ApplicationInfo = context.applicationInfo
        val applicationContext: Context = context.applicationContext
        val pkg: String = applicationContext.packageName
        val uid: Int = info.uid
        try {
            // checkOpNoThrow(int, int, String) and the OP_POST_NOTIFICATION constant are looked up
            // by name through reflection rather than called directly.
            val appOpsClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = appOpsClass.getMethod(
                CHECK_OP_NO_THROW,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)
            // Field.get ignores its argument for a static field, so passing Int::class.java just
            // reads the constant's value.
            val value = opPostNotificationValue[Int::class.java] as Int
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Reached when any listed reflection step fails, so a failed check means disabled.
        return false
    }
}
