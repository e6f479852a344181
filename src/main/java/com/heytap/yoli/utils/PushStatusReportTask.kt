/*
 * Once-a-day poll task that reports the user's feature switches. Each run first starts an async
 * user config stat. It then reads the youth-mode flag for the logged-in uid, the push switch state
 * and the auto-play setting, and passes all three to MineStatReporter. The push state comes from
 * the "push" preferences on three specific OS version codes and from the system notification
 * setting on every other device.
 */
package com.heytap.yoli.utils

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import com.heytap.browser.tools.SystemFeature
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.bean.AutoPlaySetting
import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.sp.SharedPrefsManager
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager
import com.tencent.mmkv.MMKV
import com.utils.OneDayPollTask

/**
 * As an object it holds the application context, not an activity, for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
object PushStatusReportTask : OneDayPollTask(
    AppContextHolder.getInstance().appContext,
    "VideoPreferenceReport"
) {

    private const val CATEGORY = "10013"
    private const val NOTIFICATION_STATUS_KEY = "notificationStatus"

    private var sharedPreferences = SharedPrefsManager.getSharedPreferences("push", MMKV.MULTI_PROCESS_MODE)

    private fun getPushSwitchStatus(): Boolean {
        // The default is true, so a device with no stored switch value reports push as on.
        return sharedPreferences.getBoolean("switch_status", true)
    }

    override fun runImpl() {
        UserConfigStat().asyncStat(AppContextHolder.getInstance().appContext)
        val youthStatus =
            YouthUserSettingManager.getOpenYouthStatusFromPref(LoginManager.getInstance().uid)

        val pushSwitchStatus =
            if (isColorOS3()) getPushSwitchStatus() else NotificationManagerCompat.from(
                AppContextHolder.getInstance().appContext
            ).areNotificationsEnabled()

        MineStatReporter.funcitionSwitchStatus(
            AppContextHolder.getInstance().appContext,
            youthStatus,
            pushSwitchStatus,
            AutoPlaySetting.instance.stateValue
        )
    }

    /**
     * The version code is fetched again for each comparison, so one check can make up to three
     * calls; only codes 6, 7 and 8 select the preference path.
     */
    private fun isColorOS3(): Boolean =
        SystemFeature.getCoOSVersionCode(AppContextHolder.getInstance().appContext) == 6
                || SystemFeature.getCoOSVersionCode(AppContextHolder.getInstance().appContext) == 7
                || SystemFeature.getCoOSVersionCode(AppContextHolder.getInstance().appContext) == 8
}
