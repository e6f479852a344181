/*
 * On API 28 and later, logs an error and then uses reflection to set the private
 * mHiddenApiWarningShown field of the current ActivityThread to true. Each reflective block sits
 * in its own try, so a failure is only printed and the rest still runs. Below API 28, nothing
 * happens.
 */
package com.teldafen.opensdk.mobile.host.init

import android.os.Build
import com.yy.mobile.util.log.MLog

/**
 * 高版本运行低版本SDK弹窗
 */
object HiddenApiFixer {
    private var TAG = "FixAndroidP"

    /**
     * fix 9.0重的这些warnning
     * Detected problems with API compatibility
     */
    fun fixHiddenApiWarning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MLog.error(TAG, "暂时屏蔽掉AndroidP Detected problems with API compatibility\n" +
                    "(visit g.co/dev/appcompat for more info) 弹窗提示")
            try { //Android 9.0+
                val cls = Class.forName("android.content.pm.PackageParser\$Package")
                val declaredConstructor = cls.getDeclaredConstructor(String::class.java)
                declaredConstructor.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val clazz = Class.forName("android.app.ActivityThread")
                val currentActivityThread = clazz.getDeclaredMethod("currentActivityThread")
                currentActivityThread.isAccessible = true
                // currentActivityThread is static, so it is invoked with a null receiver.
                val activityThread = currentActivityThread.invoke(null)
                val mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown")
                mHiddenApiWarningShown.isAccessible = true
                mHiddenApiWarningShown.setBoolean(activityThread, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
