/*
 * Collects the user's client settings, notification state and permission grants into one string
 * map and sends it as a single statistics event. The steps share `statsMap`, and `initStatsMap`
 * must run first, because every add step dereferences it with `!!`. Each add step returns `this`,
 * so the steps chain, and `fireStats` ends the chain by handing the map to `ModelStat`.
 * `postSyncStats` runs the chain later on the main thread and also records server config entries.
 * `syncStats` runs it at once on the calling thread, skips the server configs, and logs how long
 * it took.
 */
package com.heytap.yoli.utils

import android.Manifest
import android.annotation.TargetApi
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
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mid_kit.common.bean.VideoConfig
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.preferences.AwardLocalStore
import com.heytap.yoli.R
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager

class UserConfigStats {
    /**
     * The map keeps insertion order and stays null until `initStatsMap` runs. Each run replaces
     * it, so keys from an earlier run never leak into the next event.
     */
    private var statsMap: MutableMap<String, String>? = null

    /**
     * The call returns before anything is collected, because the work is posted to the main
     * looper. A null context posts nothing. Client keys end in "_client" and server keys in
     * "_server", so the two groups cannot overwrite each other.
     */
    fun postSyncStats(context: Context?) {
        if (context != null) {
            Handler(Looper.getMainLooper()).post {
                initStatsMap()
                addClientSettings(context)
                addServerConfigs(context)
                addNotificationStats(context)
                addPermissionStats(context)
                fireStats(context)
            }
        }
    }

    /**
     * The duration is logged even when the context is null, in which case it only measures the
     * null check.
     */
    fun syncStats(context: Context?) {
        val start = System.currentTimeMillis()
        if (context != null) {
            initStatsMap()
                .addClientSettings(context)
                .addNotificationStats(context)
                .addPermissionStats(context)
                .fireStats(context)
        }
        val end = System.currentTimeMillis()
        val tn = Thread.currentThread().name
        CommonLog.w("AppUserConfigs", "tn:$tn syncStat dur:${end - start}")
    }

    /**
     * `apply` returns this instance, so the add steps can chain straight off the fresh map.
     */
    private fun initStatsMap(): UserConfigStats =
        apply {
            statsMap = LinkedHashMap()
        }

    /**
     * Keys are the text of string resources plus "_client", so the key names follow the device
     * language.
     */
    private fun addClientSettings(context: Context): UserConfigStats {
        statsMap!!.also { map ->
            //自动播放
            map[context.resources.getString(R.string.autoplay_setting) + "_client"] =
                VideoConfig.getInstance().isAutoPlay.toString()
            //推送
            map[context.resources.getString(R.string.setting_push_switch) + "_client"] =
                NotificationManagerCompat.from(context).areNotificationsEnabled().toString()
            //青少年模式
            map[context.resources.getString(R.string.youth_mode) + "_client"] =
                run {
                    val loginCallback = LoginManagerDelegate.getInstance()
                    // The youth mode value is read from preferences only for a logged-in user with
                    // a non-empty uid; every other case records "false".
                    if (loginCallback.isLoggedIn && !TextUtils.isEmpty(loginCallback.uid)) {
                        YouthUserSettingManager.getOpenYouthStatusFromPref(
                            loginCallback.uid
                        )
                    } else {
                        false
                    }
                }.toString()
            //边看边赚
            map[context.resources.getString(R.string.setting_award_video) + "_client"] =
                AwardLocalStore.getInstance(context).actionIsOpen.toString()
        }
        return this
    }

    private fun addServerConfigs(context: Context): UserConfigStats {
        // A null result from `all` adds nothing. Otherwise each entry is copied unchanged under
        // its key plus "_server".
        ServerConfigManager.getInstance(context).all?.let {
            for (mutableMapEntry in it) {
                statsMap!![mutableMapEntry.key + "_server"] = mutableMapEntry.value
            }
        }
        return this
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    private fun addNetworkStats(context: Context): UserConfigStats {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No per-network stats are recorded
        cm.allNetworks?.forEach { network ->
        }
        return this
    }

    /**
     * Each channel's value is "true" only when app notifications are on and the channel's
     * importance is not NONE. For example, notifications off with a HIGH channel gives "false".
     * Below API 26, only "notificationStatus" is recorded.
     */
    private fun addNotificationStats(context: Context): UserConfigStats {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        //检查通知栏设置-总开关
        val notificationEnabled = notificationManagerCompat.areNotificationsEnabled()
        statsMap!!.also { map ->
            map["notificationStatus"] = notificationEnabled.toString()
            //Api [26，+]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // When channel groups exist, only the channels inside groups are listed, with keys
                // of the form "groupId_channelId_status". Otherwise every channel is listed by its
                // own id.
                if (notificationManagerCompat.notificationChannelGroups?.isNotEmpty() == true) {
                    notificationManagerCompat.notificationChannelGroups.forEach {
                        it.channels?.forEach { channel ->
                            //检查通知栏设置分组设置
                            map["${it.id}_${channel.id}_status"] =
                                notificationEnabled.and(channel.importance != NotificationManager.IMPORTANCE_NONE).toString()
                            map["${it.id}_${channel.id}_dot"] =
                                notificationEnabled.and(channel.importance != NotificationManager.IMPORTANCE_NONE).toString()
                        }
                    }
                } else {
                    notificationManagerCompat.notificationChannels?.forEach {
                        //检查通知栏设置通道设置
                        map["${it.id}_status"] =
                            notificationEnabled.and(it.importance != NotificationManager.IMPORTANCE_NONE).toString()
                        map["${it.id}_dot"] =
                            notificationEnabled.and(it.importance != NotificationManager.IMPORTANCE_NONE).toString()
                    }
                }
            }
        }
        return this
    }


    /**
     * Both values are the integer results from `PermissionChecker`, stored as text, with no
     * mapping to granted or denied.
     */
    private fun addPermissionStats(context: Context): UserConfigStats {
        /*检查手机信息权限是否授权*/
        val phonePermission: Int = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        /*
        * 检查存储空间权限
        * */
        val storagePermission: Int = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        statsMap!!.also {
            it["phonePermission"] = phonePermission.toString()
            it["storagePermission"] = storagePermission.toString()
        }
        return this
    }

    /**
     * This method is public, so it can run before any map exists. In that case no event is sent,
     * but the debug log still prints null.
     */
    fun fireStats(context: Context) {
        val pv = statsMap
        pv?.let {
            ModelStat.createWithPage(
                context,
                "8006",
                -1,
                "-1",
                -1
            ).setCategory("10013").setStatId("20180049")
                .putAll(pv).fire()
        }
        if (CommonBuildConfig.DEBUG) {
            CommonLog.w("AppUserConfigs", "syncStat:$statsMap")
        }
    }

    private fun skipStats(context: Context): UserConfigStats {
        return this
    }
}
