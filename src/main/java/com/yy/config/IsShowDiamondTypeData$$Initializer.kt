/*
 * Puts a new IsShowDiamondConfig into the passed map under the IsShowDiamondTypeData class key,
 * replacing any earlier entry.
 */
package com.yy.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `IsShowDiamondTypeData$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[IsShowDiamondTypeData::class.java] = IsShowDiamondConfig()
    }
}
