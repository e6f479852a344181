/*
 * Registers a LightTestDataConfig instance under the LightTestData class key in the map passed to
 * loadInto.
 */
package com.teldafen.mobile.heytap.barrage.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class LightTestDataInitializer : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[LightTestData::class.java] = LightTestDataConfig()
    }
}
