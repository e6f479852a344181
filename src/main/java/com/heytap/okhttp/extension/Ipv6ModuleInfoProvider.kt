/*
 * Reports the IPv6 config id paired with -1 for every requested service class and ignores the
 * class argument.
 */
package com.heytap.okhttp.extension

import com.heytap.baselib.cloudctrl.api.ModuleInfoProvider
import com.heytap.okhttp.extension.config.IPv6Config

internal class Ipv6ModuleInfoProvider(private val config: IPv6Config) : ModuleInfoProvider {
    override fun moduleInfo(service: Class<*>): Pair<Long, Int> {
        return config.ipv6ConfigId to -1
    }
}
