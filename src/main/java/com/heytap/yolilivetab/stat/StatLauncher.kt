package com.heytap.yolilivetab.stat

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * Hands a stat event to the live module's LauncherService, which dispatches on the bundle's
 * "service_flag" extra.
 */
object StatLauncher {
    private const val LAUNCHER_SERVICE = "com.heytap.live.business_module.service.LauncherService"

    @JvmStatic
    fun startServiceForStat(bundle: Bundle) {
        val context = AppContextHolder.getInstance().appContext ?: return
        val intent = Intent()
        intent.component = ComponentName(context.packageName, LAUNCHER_SERVICE)
        intent.putExtras(bundle)
        context.startService(intent)
    }
}
