/*
 * Poll task that gathers and reports user preference statistics. runImpl first syncs
 * UserConfigStats, then reports one event for each installed plugin that ABTestManager2 maps to a
 * named bundle. It then reports the youth mode state for the logged-in uid, whether system
 * notifications are enabled, and the auto-play setting. Every call uses the application context
 * from AppContextHolder, which is also the context given to the poll task's constructor.
 */
package com.heytap.yoli.utils

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import com.heytap.abt.api.PluginConstants
import com.heytap.abt.logicmanager.ABTestManager2
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mid_kit.common.bean.VideoConfig
import com.heytap.mid_kit.common.stat_impl.EnterStatReporter
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager
import com.qihoo360.replugin.RePlugin
import com.utils.OneDayPollTask

@SuppressLint("StaticFieldLeak")
object PreferenceReportTask :
    OneDayPollTask(AppContextHolder.getInstance().appContext, "VideoPreferenceReport") {
    private const val CATEGORY = "10013"
    private const val NOTIFICATION_STATUS_KEY = "notificationStatus"
    override fun runImpl() {
        //用户偏好上报
        val userConfigStats = UserConfigStats()
        userConfigStats.syncStats(AppContextHolder.getInstance().appContext)
        reportPluginBundles()
        val loginManagerDelegate = LoginManagerDelegate.getInstance()
        val youthState =
            YouthUserSettingManager.getOpenYouthStatusFromPref(loginManagerDelegate.uid)
        val areNotificationsEnabled =
            NotificationManagerCompat.from(AppContextHolder.getInstance().appContext)
                .areNotificationsEnabled()
        EnterStatReporter.reportModeSettings(
            AppContextHolder.getInstance().appContext,
            youthState,
            areNotificationsEnabled,
            VideoConfig.instance.isAutoPlay
        )
    }

    /**
     * A plugin is skipped when its package name and version have no bundle, or when the bundle has
     * no name. Each match reports the bundle's bundleId and totalVersion, not the plugin's own
     * package name and version. A null plugin list reports nothing.
     */
    fun reportPluginBundles() {
        RePlugin.getPluginInfoList()?.forEach {
            val bundleInfo = ABTestManager2.getInstance().findBundle(it.packageName, it.version)
            if (bundleInfo?.bundleName != null) {
                ModelStat.createWithPage(
                    AppContextHolder.getInstance().appContext,
                    "8006", -1, "-1", -1
                ).setCategory("10016")
                    .setStatId("20180200")
                    .putParam(PluginConstants.getPkgNameKey(), bundleInfo.bundleId)
                    .putLong(PluginConstants.getVersionCodeKey(), bundleInfo.totalVersion)
                    .fire()
            }
        }
    }
}
