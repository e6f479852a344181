/*
 * Puts a new WeekCardTypeConfig into the passed map under the WeekCardTypeData class key,
 * replacing any earlier entry.
 */
package com.yy.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `WeekCardTypeData$$Initializer`: PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[WeekCardTypeData::class.java] = WeekCardTypeConfig()
    }
}
