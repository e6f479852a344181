/*
 * Registers an ImmersionConfig instance in the passed config map under the ImmersionWhiteList
 * class key; a later put for that key would replace it.
 */
package com.yy.mobile.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `ImmersionWhiteList$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map.run {
            put(ImmersionWhiteList::class.java, ImmersionConfig())
        }
    }

}
