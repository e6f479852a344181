/*
 * Reports two version events through ModelStat: an update to a new version and a startup of a
 * version. Both use the same category, put the version name under the package-name key and an int
 * under the version-code key, then fire at once. They differ only in stat id and in which version
 * code is sent.
 */
package com.heytap.mid_kit.common.stat_impl

import com.heytap.abt.api.PluginConstants
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.ModelStat

/**
 * 版本相关统计工具类, 包含版本升级和首次启动
 */
class VersionStats {
    companion object {
        private var category = "10016"

        fun getCategory(): String {
            return category
        }

        @JvmStatic
        fun reportVersionUpdate(versionName: String, oldVersionCode: Int) {
            ModelStat.create(
                AppContextHolder.getInstance().getAppContext()
            ).setStatId("20180209")
                .setCategory(getCategory())
                .putParam(PluginConstants.getPkgNameKey(), versionName)
                .putInt(PluginConstants.getVersionCodeKey(), oldVersionCode)
                .fire()
        }

        @JvmStatic
        fun reportVersionStartup(versionName: String, versionCode: Int) {
            ModelStat.create(
                AppContextHolder.getInstance().getAppContext()
            ).setStatId("20180210")
                .setCategory(getCategory())
                .putParam(PluginConstants.getPkgNameKey(), versionName)
                .putInt(PluginConstants.getVersionCodeKey(), versionCode)
                .fire()
        }
    }
}
