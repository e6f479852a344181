/*
 * When loadInto is called, puts a new DanmuSwitchDataConfig into the supplied map under the
 * DanmuSwitchData class key.
 */
package com.teldafen.mobile.heytap.barrage.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `DanmuSwitchData$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<out Any?>, BaseConfig<*>>) {
        map[DanmuSwitchData::class.java] = DanmuSwitchDataConfig()
    }
}
