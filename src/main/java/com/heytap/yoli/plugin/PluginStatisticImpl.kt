/*
 * Supplies the statistics identity of an installed plugin. It takes the installed version from
 * RePlugin and finds the matching ABTestManager2 bundle. It then returns a PluginPkgInfo holding
 * the bundle's total version as a string, its bundle id and its category id. Empty or null ids
 * give null; uninstalled plugins and bundles missing from the cache are logged and also give null.
 */
package com.heytap.yoli.plugin

import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.logicmanager.ABTestManager2
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginStatistic
import com.heytap.yoli.pluginmanager.plugin_api.bean.PluginPkgInfo
import com.qihoo360.replugin.RePlugin

class PluginStatisticImpl : IPluginStatistic {
    companion object {
        const val TAG = "PluginStatisticImpl"
        const val SEARCH_VIDEO_PACKAGE = "com.heytap.yoli.plugin.searchvideo"

    }

    override fun getPluginStatCategory(packageId: String?): PluginPkgInfo? {
        if (packageId.isNullOrEmpty()) {
            return null
        }
        //检查插件信息
        RePlugin.getPluginInfo(packageId)?.let { pluginInfo ->
            //插件已安装,检查是否是一个有效的插件包
            ABTestManager2.getInstance().findBundle(packageId, pluginInfo.version).let {
                if (it != null) {
                    val total = it.totalVersion
                    // Bundle validity is not checked here, so a bundle that the enable check would
                    // reject still gets stat info.
                    return PluginPkgInfo(total.toString(), it.bundleId, it.categoryId)
                } else {
                    //没有在缓存中找到，那就认为是不可用
                    LogHelper.v(TAG, "getPluginStatCategory func packageId[$packageId] is not find in cache ,so disable")
                }
            }
        } ?: LogHelper.v(TAG, "getPluginStatCategory func packageId[$packageId] is not install ,so is disable")
        return null
    }

}
