/*
 * Registers a BitrateInfo object under the YYPServiceTypesConfigData class key in the config
 * center's class-to-config map.
 */
package com.garvato.core.config.model

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `YYPServiceTypesConfigData$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[YYPServiceTypesConfigData::class.java] = BitrateInfo()
    }
}
