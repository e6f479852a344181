/*
 * Registers a SignalTestAddressConfig instance in the shared config map under the SignalTestConfig
 * class key, replacing any earlier entry for that key.
 */
package com.yy.mobile.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `SignalTestConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[SignalTestConfig::class.java] = SignalTestAddressConfig()
    }
}
