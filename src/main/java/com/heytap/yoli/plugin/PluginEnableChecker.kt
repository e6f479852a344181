/*
 * Decides whether an installed plugin may be used, by chaining three checks. RePlugin must report
 * the package as installed. ABTestManager2 must hold a bundle for that package and installed
 * version and judge it valid. Unless the close switch from PluginDownGradeManager is set,
 * UpDownGradeManager must not ask for a downgrade of the bundle's total version. Each failed check
 * logs its reason and returns false at once.
 */
package com.heytap.yoli.plugin

import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.logicmanager.ABTestManager2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginEnableCheck
import com.heytap.yoli.utils.PluginDownGradeManager
import com.heytap.updowngrade.UpDownGradeManager
import com.qihoo360.replugin.RePlugin

class PluginEnableChecker : IPluginEnableCheck {
    companion object {
        const val TAG = "PluginEnableChecker"
    }

    /**
     * Worked case: an installed package whose bundle is found and valid, with the switch open and
     * shouldDowngrade returning true, yields false; the same package with the switch closed yields
     * true.
     */
    override fun isPluginEnable(packageId: String?): Boolean {
        //检查插件信息
        RePlugin.getPluginInfo(packageId)?.let { pluginInfo ->
            //插件已安装,检查是否是一个有效的插件包
            ABTestManager2.getInstance().findBundle(packageId, pluginInfo.version).let {
                if (it != null) {
                    ABTestManager2.getInstance().isBundleValid(it).let { valid ->
                        if (valid) {
                            LogHelper.v(TAG, "packageId[$packageId] status is enable")
                        } else {
                            LogHelper.v(TAG, "packageId[$packageId] status is disable")
                            // An invalid bundle disables the plugin before the downgrade switch is
                            // even read.
                            return false
                        }
                    }

                    //由配置下行控制库 更新降级来检查，返回对应的状态结果
                    if (PluginDownGradeManager.readCloseUpDownGradeConfig()) {
                        // With the switch closed the downgrade check is skipped and control falls
                        // through to the final true.
                        LogHelper.d(TAG, "updownGradeManager server is close!")
                    } else {
                        LogHelper.d(TAG, "updownGradeManager server is open!")
                        // The result is the negation of shouldDowngrade, so true from it disables
                        // the plugin; the version checked is the bundle's totalVersion, not the
                        // RePlugin version used to find the bundle.
                        return UpDownGradeManager.shouldDowngrade(AppContextHolder.getInstance().appContext, packageId, it.totalVersion).not().also { isEnable ->
                            if (!isEnable) {
                                LogHelper.v(TAG, "but packageId[$packageId] status is degrade")
                            }
                        }
                    }
                } else {
                    //没有在缓存中找到，那就认为是不可用
                    LogHelper.v(TAG, "packageId[$packageId] is not find in cache ,so disable")
                    return false
                }
            }
        } ?: run {
            LogHelper.v(TAG, "packageId[$packageId] is not install ,so is disable")
            return false
        }

        return true
    }
}
