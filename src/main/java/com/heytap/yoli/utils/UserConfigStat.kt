/*
 * Gathers user settings into one string map and sends it as a single stat event. Each run calls
 * newMap to start a fresh LinkedHashMap in statMap, chains get* steps that add keys, and ends in
 * fire. The steps dereference statMap with !!, so newMap must come first. postStat defers the run
 * to the main looper and adds server config, while asyncStat runs on the calling thread without
 * it.
 */
package com.heytap.yoli.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationManagerCompat
import com.heytap.baselib.appcompat.PermissionChecker
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.bean.AutoPlaySetting
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.yoli.R
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager

class UserConfigStat {

    /**
     * Null until the first newMap. Each run replaces it, so keys from an earlier run never carry
     * over.
     */
    private var statMap: MutableMap<String, String>? = null

    /**
     * Returns at once, and the map is built and sent later on the main thread.
     */
    fun postStat(mContext: Context?) {
        if (mContext==null){
            return
        }
        Handler(Looper.getMainLooper()).post {
            newMap()
                    .getMoreChecks(mContext)
                    .getVideoSettings(mContext)
                    .getNotificationProperties(mContext)
                    .getGrantedPermissions(mContext)
                    .fire(mContext)
        }
    }

    /**
     * Builds and sends on the caller's thread. The duration log is written even when the context
     * is null.
     */
    fun asyncStat(mContext: Context?) {
        val startTime = System.currentTimeMillis()
        if (mContext != null) {
            newMap()
                .getMoreChecks(mContext)
                .getNotificationProperties(mContext)
                .getGrantedPermissions(mContext)
                .fire(mContext)
        }
        CommonLog.w("AppUserConfigs", "tn:${Thread.currentThread().name} syncStat dur:${System.currentTimeMillis() - startTime}")


    }

    private fun newMap(): UserConfigStat {
        // LinkedHashMap keeps keys in the order the steps added them, which the debug log shows.
        statMap = LinkedHashMap()
        return this
    }

    /**
     * Keys come from string resources with a _client suffix. The push switch value is the same
     * check getNotificationProperties later stores as notificationStatus.
     */
    private fun getMoreChecks(mContext: Context): UserConfigStat {
        statMap!!.apply {
            //1-0往流量表存流量自动播放配置
            put(mContext.resources.getString(R.string.autoplay_setting) + "_client", "${AutoPlaySetting.instance.isOpenAutoPlay}")
            //1-1往流量表存要鉴权的推送权限,
            put(mContext.resources.getString(R.string.setting_push_switch) + "_client", "${NotificationManagerCompat.from(mContext).areNotificationsEnabled()}")
            //1-2往流量表存青少年模式开关,未登录时记为false
            val loginManager = LoginManager.getInstance()
            // Reports false unless the user is locally logged in with a non-empty uid, so for
            // logged-out users the youth preference is never read.
            val openYouthStatusFromPref = if (loginManager.isLocalLogin() && !TextUtils.isEmpty(loginManager.uid)) {
                YouthUserSettingManager.getOpenYouthStatusFromPref(loginManager.uid).toString()
            } else {
                false.toString()
            }
            put(mContext.resources.getString(R.string.youth_mode) + "_client", openYouthStatusFromPref)
        }
        return this
    }

    private fun otherProperties(mContext: Context): UserConfigStat {
        return this
    }

    /**
     * Copies every server config entry with _server appended, so a key x becomes x_server. A null
     * config map adds nothing.
     */
    private fun getVideoSettings(mContext: Context): UserConfigStat {
        //往流量表存服务端下发的配置,key加_server后缀
        val instance = ServerConfigManager.getInstance(mContext)
        instance.getConfigs()?.apply {
            this.forEach { (t, u) -> statMap!!.put("${t}_server", u) }
        }
        return this
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun getNetworkProperties(mContext: Context): UserConfigStat {
        //API 21有这个需求,
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        // 暂未统计网络属性
        allNetworks?.run {
            for (networkInfo in allNetworks) {
            }
        }

        return this
    }

    private fun getNotificationProperties(mContext: Context): UserConfigStat {
        //1-1往流量表存要鉴权的推送权限字段
        var notificationManager = NotificationManagerCompat.from(mContext)
        // This is the app-wide switch, and each channel value below is this AND the channel's
        // importance not being IMPORTANCE_NONE.
        val notificationStatus = notificationManager.areNotificationsEnabled()
        statMap!!.apply {
            put("notificationStatus", notificationStatus.toString())
            // Channels exist from API 26, so older devices report only notificationStatus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // 有渠道分组时按分组和渠道统计,否则只按渠道统计
                if (notificationManager.notificationChannelGroups?.isNullOrEmpty() == false) {
                    // Keys take the form "<groupId>_<channelId>_status" and "_dot". When any group
                    // exists, only channels inside groups are reported.
                    notificationManager.notificationChannelGroups.forEach { notificationGroup: NotificationChannelGroup ->
                        notificationGroup.channels?.forEach { notificationChannel: NotificationChannel ->
                            put(notificationGroup.id + "_" + notificationChannel.id + "_status", notificationStatus.and(notificationChannel.importance != NotificationManager.IMPORTANCE_NONE).toString())
                            put(notificationGroup.id + "_" + notificationChannel.id + "_dot", notificationStatus.and(notificationChannel.importance != NotificationManager.IMPORTANCE_NONE).toString())
                        }
                    }
                } else {
                    // Example: with notifications on, a channel news at IMPORTANCE_NONE yields
                    // news_status=false and news_dot=false. The _dot key always mirrors _status.
                    notificationManager.notificationChannels?.forEach { channel ->
                        put(channel.id + "_status", notificationStatus.and(channel.importance != NotificationManager.IMPORTANCE_NONE).toString())
                        put(channel.id + "_dot", (notificationStatus && channel.importance != NotificationManager.IMPORTANCE_NONE).toString())
                    }
                }

            }
        }

        return this
    }

    /**
     * Stores the checker's raw return values as text under phonePermission and storagePermission.
     */
    private fun getGrantedPermissions(mContext: Context): UserConfigStat {
        //往流量表存要鉴权的permission
        var grantedPermissions = PermissionChecker.androidPreSMPermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
        var writeExternalStorage = PermissionChecker.androidPreSMPermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        statMap!!.apply {
            put("phonePermission", "$grantedPermissions")
            put("storagePermission", "$writeExternalStorage")
        }
        return this
    }


    /**
     * Sends nothing if newMap was never called, but still logs in debug builds.
     */
    fun fire(mContext: Context) {
        statMap?.let {
            ModelStat.newStat(mContext, "8006", -1, "-1", -1)
                    .category("10013")
                    .statId("20180049")
                    .with(it).fire()
        }
        if (CommonBuildConfig.DEBUG) {
            CommonLog.w("AppUserConfigs", "syncStat:$statMap")
        }
    }
}
