/*
 * Sets the login domain environment and the network environment together from one mode number.
 * Modes 0 and 2 map to fixed pairs. Any other mode goes to YoliDomains unchanged and picks the
 * network environment by build type. Modes above 3 also write the default domain config and then
 * load the domain properties.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.abt.logicmanager.net.Environment2
import com.heytap.login.yoli.DomainConfig
import com.heytap.login.yoli.YoliDomains
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

object LoginHelper {
    fun applyLoginMode(mode: Int) {
        when (mode) {
            0 -> {
                YoliDomains.setEnv(0)
                Environment2.setEnvironment(2)
            }

            2 -> {
                YoliDomains.setEnv(2)
                Environment2.setEnvironment(1)
            }

            else -> {
                YoliDomains.setEnv(mode)
                // For example, mode 1 in a debug build sets domains to 1 and Environment2 to 1,
                // and in a release build to 2.
                if (CommonBuildConfig.DEBUG) {
                    Environment2.setEnvironment(1)
                } else {
                    Environment2.setEnvironment(2)
                }
                if (mode > 3) {
                    DomainConfig.writeDefaultConfig(AppContextHolder.getInstance().getAppContext())
                    YoliDomains.getDomainProperties()
                }
            }

        }

    }

    fun setLoginFlag(flag: Boolean) {
        YoliDomains.setAccountEnv(flag)
    }
}
