/*
 * On one device flavor only, switches a view's night mode by calling a setNightMode(int) method
 * through reflection, choosing the class that declares it by Android API level; on other flavors
 * or below API 28 nothing happens.
 */
package com.yy.mobile.util

import android.os.Build
import android.view.View
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.mobile.util.log.MLog
import kotlin.jvm.JvmStatic

object DeepColorUtils {

    @JvmStatic
    fun setNightMode(view: View?, value: Int) {
        if(ServiceLocator.currentFlavor() is Flavor193VvAlt) {
            try {
                if(Build.VERSION.SDK_INT < 28) return // OS9以下都不开启
                // === OS9.0
                if(Build.VERSION.SDK_INT == 28) {
                    val clazzVivoBaseView = Class.forName("android.view.VivoBaseView")
                    val method = clazzVivoBaseView.getMethod("setNightMode", Int::class.java)?:return
                    // Any reflection failure, such as a missing class or method or a null view
                    // used as the receiver, throws and is caught below, so it is logged instead of
                    // reaching the caller.
                    method.invoke(view, value)
                }else {
                    // 高于OS9.0的统一处理
                    val clazzVivoBaseView = Class.forName("android.view.View")
                    val method = clazzVivoBaseView.getMethod("setNightMode", Int::class.java)?:return
                    method.invoke(view, value)
                }
            } catch (e: Exception) {
                MLog.error("DeepColorUtils", e)
            }
        }
    }
}
