/*
 * Registers a HomeBarrageSwitchConfig instance in the shared config map under the BarrageSwicth
 * class key, replacing any earlier entry for that key.
 */
package com.yy.mobile.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `BarrageSwicth$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[BarrageSwicth::class.java] = HomeBarrageSwitchConfig()
    }
}
