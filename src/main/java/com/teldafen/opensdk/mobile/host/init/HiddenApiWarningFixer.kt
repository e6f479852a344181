/*
 * On Android P and later, reflects into framework internals to keep the hidden-API compatibility
 * dialog from showing. It first makes a PackageParser$Package constructor accessible, then sets
 * the current ActivityThread's mHiddenApiWarningShown flag to true. Each step has its own
 * try/catch, so a failure only prints a stack trace and the other step still runs. Earlier
 * versions skip everything.
 */
package com.teldafen.opensdk.mobile.host.init

import android.os.Build
import com.yy.mobile.util.log.MLog

object HiddenApiWarningFixer {
    private var TAG = "FixAndroidP"
    fun fixWarning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MLog.error(TAG,"暂时屏蔽掉AndroidP Detected problems with API compatibility\n" +
                "(visit g.co/dev/appcompat for more info) 弹窗提示");
            //会屏蔽Detected problems with API compatibility警告弹窗
            try {
                val cls = Class.forName("android.content.pm.PackageParser\$Package")
                val declaredConstructor = cls.getDeclaredConstructor(String::class.java)
                declaredConstructor.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val cls = Class.forName("android.app.ActivityThread")
                val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
                declaredMethod.isAccessible = true
                // currentActivityThread is static, hence the null receiver; the result is the
                // instance whose flag is set below.
                val activityThread = declaredMethod.invoke(null)
                val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
                mHiddenApiWarningShown.isAccessible = true
                mHiddenApiWarningShown.setBoolean(activityThread, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
