/*
 * Registers a NotchSettingsConfig instance in the shared config map under the NotchConfig class
 * key, overwriting any previous entry for that key.
 */
package com.yy.mobile.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `NotchConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[NotchConfig::class.java] = NotchSettingsConfig()
    }
}
